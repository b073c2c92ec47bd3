/*
 * Backs the fuel-bonus advantage screen inside the policy renewal flow. On first start it loads
 * the client's personal data into the state while a loading dialog shows. The promotions action
 * then fetches a motor renewal indicator for non-home policies and opens promotions with the
 * policy, the personal data and that indicator. The web actions request a token URI for the policy
 * reference and open it in a browser, or open an empty URL when there is no reference or the
 * request fails. Every action reads the current state through checkDataState, and dialog buttons
 * report analytics through integer action codes.
 */
package com.galvadex.lineadirecta.ui.renewal.cepsaAdvantage

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.data.net.model.addYourPromotionParams
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.AdvantageNavigator.Navigation
import com.galvadex.lineadirecta.navigation.AdvantageNavigator.Navigation.GoToPromotionsFromCepsa
import com.galvadex.lineadirecta.navigation.AdvantageNavigator.Navigation.GoWebBrowser
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.promotions.PromotionsState
import es.babel.easymvvm.core.state.EmaExtraData

class CepsaAdvantageViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase
) : BaseToolbarsViewModel<CepsaAdvantageState, Navigation>(logAnalyticsEventUseCase) {

    /**
     * SHOW_DIALOG_LOADING is wrapped in EmaExtraData whenever the screen enters its alternative
     * state during a load, so the view can tell that this state means the loading dialog.
     */
    companion object {
        const val SHOW_DIALOG_LOADING = 1
        const val DIALOG_MY_RENEWAL = 3
    }

    override val initialViewState = CepsaAdvantageState()

    /**
     * The same literal is sent as the screen name in onServerErrorAnalyticCepsaAdvantage, so both
     * must change together.
     */
    override fun baseScreenName(): String = "_miPoliza_detalle_miRenovacion_Misventajas_BonoCombustible"

    /**
     * The page view uses the screen name from getAnalyticsScreenName, which depends on
     * cepsaAdvantageType in the state, and falls back to an empty string when that lookup gives
     * null.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview"),
            AnalyticParameterModel.ScreenName(getAnalyticsScreenName().orEmpty())
        ))
    }

    fun onServerErrorAnalyticCepsaAdvantage(){
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = "_miPoliza_detalle_miRenovacion_Misventajas_BonoCombustible"
            )
        )
    }


    /**
     * Personal data is loaded once here so that getPromotions can later pass it into
     * PromotionsState without fetching it again.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        getPersonalData()
    }

    /**
     * The error state is cleared before navigating back, so the error is not still on show if the
     * screen is shown again.
     */
    fun onActionErrorAccepted() {
        updateToNormalState()
        navigate(Navigation.Back)
    }

    /**
     * The back handler is replaced with one that just delegates to the main toolbar's own
     * back-click action.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = { mainToolbarsVm.onActionBackClicked() }
            )
        }
    }

    /**
     * isRenew picks both the endpoint and the parameter appender. True gives "lMiRenovacion" with
     * addRenewParams, and false (the default) gives "lRecibos" with addYourPromotionParams.
     */
    private fun goToWeb(isRenew: Boolean = false) {
        checkDataState {
            val ref = it.police?.ref
            if (ref != null) {
                // The first lambda does the request and navigates on success. The second runs when
                // the use case throws, so a failure still opens the browser, just with an empty
                // URL.
                executeSessionUseCaseWithException({
                    val uri =
                        getUriTokenWebUseCase.execute(
                            GetUriTokenWebUseCase.Input(
                                refPolice = ref,
                                customEndPoint = if (isRenew) "lMiRenovacion"
                                else "lRecibos"
                            )
                        )
                    navigate(
                        GoWebBrowser(
                            url = if (isRenew) uri.addRenewParams() else uri.addYourPromotionParams()
                        )
                    )
                },
                    {
                        navigate(GoWebBrowser(url = ""))
                    })
            } else navigate(GoWebBrowser(url = ""))
        }
    }

    fun onActionPromotionsDialogBack() {
        updateToNormalState()
    }

    /**
     * Confirming the promotions dialog takes the non-renew web path, then returns the screen to
     * its normal state to dismiss the dialog.
     */
    fun onActionPromotionsDialogConfirm() {
        goToWeb()
        updateToNormalState()
    }

    /**
     * Does the same work as goToWeb(isRenew = true), always using the renewal endpoint and
     * addRenewParams, with the same empty-URL fallbacks.
     */
    fun goToWebRenewalAccept() {
        checkDataState {
            val ref = it.police?.ref
            if (ref != null) {
                executeSessionUseCaseWithException({
                    val uri =
                        getUriTokenWebUseCase.execute(
                            GetUriTokenWebUseCase.Input(
                                refPolice = ref,
                                customEndPoint = "lMiRenovacion"
                            )
                        )
                    navigate(
                        GoWebBrowser(
                            url = uri.addRenewParams()
                        )
                    )
                },
                    {
                        navigate(GoWebBrowser(url = ""))
                    })
            } else navigate(GoWebBrowser(url = ""))
        }
    }

    /**
     * Action codes map to events. 7 continues to web and is logged as Operativa_OK, 8 closes and 9
     * continues in the app, both logged as Operativa_KO. Any other value sends nothing.
     */
    fun dialogPayInWebAnalytics(action: Int) {
        when (action) {
            7 -> {
                sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("ModalContinuaPagoWeb_ContinuarWeb")
                ))
            }

            8 -> {
                sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                    AnalyticEventModel("Operativa_KO"),
                    AnalyticParameterModel.EventLabel("ModalContinuaPagoWeb_Cerrar")
                ))
            }

            9 -> {
                sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                    AnalyticEventModel("Operativa_KO"),
                    AnalyticParameterModel.EventLabel("Modal_ContinuarApp")
                ))
            }
        }
    }

    /**
     * Uses the same 7/8/9 codes as dialogPayInWebAnalytics, but logs Navegacion events whose
     * screen name equals the event label.
     */
    fun dialogPromotionsAnalytics(action: Int) {
        when (action) {
            7 -> {
                sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                    AnalyticEventModel("Navegacion"),
                    AnalyticParameterModel.EventLabel("Modal_ContinuarWeb"),
                    "Modal_ContinuarWeb"
                ))
            }

            8 -> {
                sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                    AnalyticEventModel("Navegacion"),
                    AnalyticParameterModel.EventLabel("Modal_Cerrar"),
                    screenName = "Modal_Cerrar"
                ))
            }

            9 -> {
                sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                    AnalyticEventModel("Navegacion"),
                    AnalyticParameterModel.EventLabel("Modal_ContinuarApp"),
                    screenName = "Modal_ContinuarApp"
                ))
            }
        }
    }

    /**
     * Both the promotions load and its analytic event run inside the same state check.
     */
    fun goToPromotions() {
        checkDataState {
            getPromotions()
            sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesCepsaFuelToPromotionsAnalytic())
        }
    }


    /**
     * The loading dialog is shown from inside the use-case block, and the response is copied into
     * personalData when the screen switches back to normal. A failure lands in the error state,
     * which onActionErrorAccepted later clears by navigating back.
     */
    private fun getPersonalData() {
        executeSessionUseCaseWithException({
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
            val response = getMyPersonalDataUseCase.execute(Unit)
            updateToNormalState { copy(personalData = response) }
        }, {
            updateToErrorState(it)
        })
    }

    /**
     * If the state holds no police, the let block is skipped and nothing happens: no loading, no
     * navigation and no error.
     */
    private fun getPromotions() {
        checkDataState {
            it.police?.let { police ->
                executeSessionUseCaseWithException({
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                    // Home policies have no motor renewal indicator
                    val ind = if (police.type == PoliceModel.Type.HOME) null
                        else getMotorInsurance(police)

                    // The normal state is restored before navigating, so the loading dialog is
                    // closed when promotions opens.
                    updateToNormalState()
                    // Each police type fills one field. CAR and MOTORBIKE go into policeVehicleModel and HOME
                    // into policeModel, so these casts rely on the type matching the subclass. Any
                    // other type leaves both null.
                    navigate(
                        GoToPromotionsFromCepsa(
                            PromotionsState(
                                policeVehicleModel = if (police.type == PoliceModel.Type.CAR || police.type == PoliceModel.Type.MOTORBIKE) police as PoliceVehicleModel
                                else null,
                                policeModel = if (police.type == PoliceModel.Type.HOME) police as PoliceHomeModel
                                else null,
                                personalData = it.personalData,
                                motorInsurance = ind
                            )
                        )
                    )
                },
                    {
                        // A failure in either the motor insurance call or building the navigation
                        // leaves the screen in the error state.
                        updateToErrorState(it)
                    })
            }
        }
    }

    /**
     * Builds the motor-management request from the policy's date, type, renewal and variation
     * sequence numbers, reference and cleaned state code, with the language fixed to "ES". It
     * returns the renewal indicator from the response's vehicle data, which may be null.
     */
    private suspend fun getMotorInsurance(police: PoliceModel): String? {
        val param = RequestManagementMotorModel(
            sessionDate = police.date,
            language = "ES",
            type = police.type,
            numsecRenov = police.numsecRenov,
            numsecVar = police.numSecVar,
            refInsurance = police.ref,
            contract = police.stateCodeClean
        )

        return getInsuranceManagementMotorUseCase.execute(param).vehicleData.indRenovacion
    }

    /**
     * Maps each of the two CepsaTypes to its own analytics screen name, FUEL_FIDELITY_RENEWED to
     * the renewal variant and FUEL_FIDELITY_PENDING to the plain one. The result type is nullable,
     * so callers must handle a missing name.
     */
    private fun getAnalyticsScreenName(): String? = checkDataState {
        when (it.cepsaAdvantageType) {
            CepsaAdvantageState.CepsaTypes.FUEL_FIDELITY_RENEWED ->
                "_miPoliza_detalle_miRenovacion_Misventajas_ChequeCepsaRenovacion"

            CepsaAdvantageState.CepsaTypes.FUEL_FIDELITY_PENDING ->
                "_miPoliza_detalle_miRenovacion_Misventajas_ChequeCepsa"
        }
    }
}
