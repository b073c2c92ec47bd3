/*
 * Turns the hire-insurance card taps into analytics events and browser navigation. Each action
 * first sends a ContratarOtroSeguro event labelled with the product. The "other" action then opens
 * a fixed address directly. The car, motorbike and home actions instead ask GetUriTokenWebUseCase
 * for a URI for a type key, add tracking query text to it through addRenewParamsFromContact, and
 * navigate there. If that fetch fails, they navigate to GoWebBrowser with a blank string.
 */
package com.galvadex.lineadirecta.ui.tabbar.hireinsurance

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParamsFromContact
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.HireInsuranceState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

/**
 * Class responsible for processing events in the HireInsurance ViewModel view.
 */
class HireInsuranceViewModel(
    private val resourceManager: ResourceManager,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<HireInsuranceState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {
    override val initialViewState: HireInsuranceState = HireInsuranceState()
    /**
     * The same literal is passed as the server-error screen name in
     * onServerErrorAnalyticHireInsurance, so changing one without the other splits this screen's
     * analytics.
     */
    override fun baseScreenName(): String = "_home_contratarOtroSeguro"

    /**
     * Sends a Pageview event, labelled Pageview, when the base class starts analytics for the
     * screen.
     */
    override fun onStartAnalytic() {
        AnalyticFeatureFactory.Home.hireInsuranceAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        ).let(::sendAnalyticEvent)
    }
    fun onServerErrorAnalyticHireInsurance() {
        AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
            "_home_contratarOtroSeguro"
        ).let(::sendAnalyticEvent)
    }

    /**
     * checkDataState runs the block with the current state as `it`. copy() then replaces only the
     * tab bar's visibility with the state's value and leaves all other tab bar fields as they are.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState {
            mainToolbarsVm.onActionUpdateTabbar { tabbar ->
                tabbar.copy(visibility = it.tabbarModel.visibility)
            }
        }
    }

    /**
     *  Action contract insurance cars on click
     */
    fun onActionInsuranceCar() {
        AnalyticFeatureFactory.Home.hireInsuranceAnalytic(
            AnalyticEventModel("ContratarOtroSeguro"),
            AnalyticParameterModel.EventLabel("SeguroCoche")
        ).let(::sendAnalyticEvent)
        // The second argument is tracking text whose utm_content and utm_campaign values mark the
        // car product. The motorbike and home actions differ only in these values, the type key
        // and the event label.
        manageTransitionToWebBrowser("lCotiCoches", "&utm_source=enruta&utm_medium=app&utm_content=coche&app_client=APP&utm_campaign=app_appenruta_c_")
    }

    /**
     *  Action contract insurance moto on click
     */
    fun onActionInsuranceMoto() {
        AnalyticFeatureFactory.Home.hireInsuranceAnalytic(
            AnalyticEventModel("ContratarOtroSeguro"),
            AnalyticParameterModel.EventLabel("SeguroMoto")
        ).let(::sendAnalyticEvent)
        manageTransitionToWebBrowser("lCotiMotos", "&utm_source=enruta&utm_medium=app&utm_content=moto&app_client=APP&utm_campaign=app_appenruta_m_")
    }

    /**
     *  Action contract insurance home on click
     */
    fun onActionInsuranceHome() {
        AnalyticFeatureFactory.Home.hireInsuranceAnalytic(
            AnalyticEventModel("ContratarOtroSeguro"),
            AnalyticParameterModel.EventLabel("SeguroHogar")
        ).let(::sendAnalyticEvent)
        manageTransitionToWebBrowser("lCotiHogar", "&utm_source=enruta&utm_medium=app&utm_content=hogar&app_client=APP&utm_campaign=app_appenruta_h_")
    }

    /**
     *  Action contract others insurance on click
     */
    fun onActionInsuranceOther() {
        AnalyticFeatureFactory.Home.hireInsuranceAnalytic(
            AnalyticEventModel("ContratarOtroSeguro"),
            AnalyticParameterModel.EventLabel("OtrosSeguros")
        ).let(::sendAnalyticEvent)
        // This action skips the token fetch and the session wrapper, so it navigates at once to a
        // fixed address and has no fallback.
        navigate(HomeNavigator.Navigation.GoWebBrowser("https://www.insurer.example/otros-seguros/marcas2/"))
    }

    /**
     *  Fetches the tokenized web uri for the given type and opens it in the web browser
     */
    private fun manageTransitionToWebBrowser(type: String, params: String) {
        // Any exception thrown by the use case or the navigation inside block goes to
        // exceptionBlock. As a result, every tap leads to exactly one GoWebBrowser navigation,
        // either to the fetched URI with the tracking text added or to a blank string.
        executeSessionUseCaseWithException(
            block = {
                val uri =
                    getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input("", type))
                navigate(
                    HomeNavigator.Navigation.GoWebBrowser(
                        uri.addRenewParamsFromContact(params)
                    )
                )
            },
            exceptionBlock = {
                navigate(HomeNavigator.Navigation.GoWebBrowser(""))
            }
        )
    }
}
