/*
 * Drives the Suma accept-conditions screen: continuing loads the client's personal data, combines
 * it with the policy held in the current data state into a DocuSign request, and stores the
 * returned URL in the screen state. A separate call, navigateToDocuSign, then sends the continue
 * analytic and navigates with a given URL and that same policy. The toolbar setup binds back to
 * navigateBack and hides the tab bar.
 */
package com.galvadex.lineadirecta.ui.suma.acceptsConditions

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.RequestSumaDocuSignDomainModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSumaDocuSignUseCase
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.docusign.DocusignState

class SumaAcceptsConditionsViewModel(
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val postSumaDocuSignUseCase: PostSumaDocuSignUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseToolbarsViewModel<SumaAcceptsConditionsState, SumaNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    override val initialViewState = SumaAcceptsConditionsState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaAcceptConditionsShowAnalytic())
    }

    fun onServerErrorAnalyticSumaAcceptsConditions() {
        // Server errors are tagged with their own suffix, which differs from the name
        // baseScreenName returns.
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_suma_informacion_condiciones"
            )
        )
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = ::navigateBack,
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    // Loads the client's personal data and requests the DocuSign URL with it
    private fun useCaseGetUrlDocuSignUseCase() {
        checkDataState { data ->
            executeSessionUseCaseWithException({
                // The state leaves normal before the two calls, and each outcome brings it back,
                // through normal state on success or error state on an exception.
                updateToAlternativeState()

                val user = getClientDataMyPersonalDataUseCase.execute(Unit)
                // A null policy sends a null ref and renewal number, and a null beanNotificacion
                // sends null email and mobile; none of these stop the request.
                val policyResponse = data.police

                // The arguments are positional, so their order must match the model's constructor.
                val docuSign = RequestSumaDocuSignDomainModel(
                    policyResponse?.ref,
                    policyResponse?.numsecRenov,
                    user.beanNotificacion?.emailNormal,
                    user.beanNotificacion?.movilNormal,
                    user.nombre,
                    user.apellido1,
                    user.apellido2,
                )

                val urlDocusign = postSumaDocuSignUseCase.execute(docuSign)

                // A null or empty URL returns the screen to the normal state without setting a URL.
                if (!urlDocusign.url.isNullOrEmpty()) {
                    updateToNormalState {
                        copy(
                            url = urlDocusign.url,
                        )
                    }
                } else {
                    // Passing this back unchanged keeps every earlier field, including any URL
                    // stored by a previous successful call.
                    updateToNormalState { this }
                }

            }, { exception ->
                updateToErrorState(exception)
            })
        }
    }

    fun onActionContinue() {
        useCaseGetUrlDocuSignUseCase()
    }

    fun navigateToDocuSign(url: String) {
        // The continue-click analytic is sent here, on navigation, not in onActionContinue.
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaAcceptConditionsContinueClickedAnalytic())
        // The URL comes from the parameter, not from the url field in the state, while the policy
        // is read from the state.
        checkDataState { data ->
            navigate(
                SumaNavigator.Navigation.FromAcceptConditionsToDocusign(
                    state = DocusignState(
                        url = url,
                        policeModel = data.police
                    )
                )
            )
        }
    }

    override fun baseScreenName(): String = "_suma_condiciones_aceptar"
}
