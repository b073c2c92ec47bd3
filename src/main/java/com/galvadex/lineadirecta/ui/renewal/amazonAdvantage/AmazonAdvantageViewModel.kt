/*
 * Drives the Amazon advantages screen of the renewal flow. It logs an analytics event for each
 * user action and opens promotions either on the web or inside the app. The in-app path reads the
 * policy from the current state and fetches personal data. For non-home policies it also fetches a
 * motor renewal indicator, then navigates with a PromotionsState built from these results. The web
 * path exchanges the policy ref for a tokenised URI, and loading, normal and error states bracket
 * the remote calls.
 */
package com.galvadex.lineadirecta.ui.renewal.amazonAdvantage

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.data.net.model.addYourPromotionParams
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.MyRenewal
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.Receipt
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.ServerError
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.ScreenName
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.AdvantageNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.promotions.PromotionsState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The web URI use case is exposed as a public property, while the personal-data and motor use
 * cases stay private. The analytics use case is handed straight to the base class.
 */
class AmazonAdvantageViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase
) : BaseToolbarsViewModel<AmazonAdvantageState, AdvantageNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    companion object {
        /**
         * Code carried in EmaExtraData to mark the alternative state as the loading dialog.
         */
        const val SHOW_DIALOG_LOADING = 1
        const val DIALOG_PROMOTIONS: Int = 2
    }

    override val initialViewState: AmazonAdvantageState = AmazonAdvantageState()

    /**
     * The same screen-name literal is repeated in every analytic event of this class, so renaming
     * the screen means changing each of those literals too.
     */
    override fun baseScreenName(): String {
        return "_miPoliza_detalle_miRenovacion_Misventajas_Amazon"
    }

    /**
     * Logs a server-error event under this screen name; nothing inside this class invokes it.
     */
    fun onServerErrorAnalyticAmazonAdvantage(){
        sendAnalyticEvent(ServerError.generateServerErrorAnalytic(
            "_miPoliza_detalle_miRenovacion_Misventajas_Amazon"
        ))
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Loading is shown first, and updateData switches straight back to the normal state, so
        // first start triggers no remote request.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        updateData()
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            MyRenewal.myLocalAdvantagesAnalytic(
                AnalyticEventModel("Pageview"),
                EventLabel("Pageview"),
                ScreenName("_miPoliza_detalle_miRenovacion_Misventajas_Amazon")
            )
        )
    }

    private fun updateData() {
        updateToNormalState()
    }

    /**
     * Leaves the error state that getPromotions sets on failure and pops back out of the screen.
     */
    fun onActionErrorAccepted() {
        updateToNormalState()
        navigate(AdvantageNavigator.Navigation.Back)
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Replaces the back handler so the toolbar back button runs the main toolbar's own back
        // action.
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = {
                mainToolbarsVm.onActionBackClicked()
            })
        }
    }

    /**
     * Only logs the tap and changes no state.
     */
    fun onActionSelectMyPromotions() {
        sendAnalyticEvent(
            MyRenewal.myLocalAdvantagesAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("TusPromociones"),
                ScreenName("_miPoliza_detalle_miRenovacion_Misventajas_Amazon"))
        )
    }

    /**
     * Staying in the app clears the alternative state and logs Modal_ContinuarApp.
     */
    fun onActionPromotionsDialogLater() {
        updateToNormalState()
        sendAnalyticEvent(
            MyRenewal.myLocalAdvantagesAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("Modal_ContinuarApp"),
                ScreenName("_miPoliza_detalle_miRenovacion_Misventajas_Amazon"))
        )
    }

    fun onActionPromotionsDialogBack() {
        updateToNormalState()
        sendAnalyticEvent(
            MyRenewal.myLocalAdvantagesAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("Modal_Cerrar"),
                ScreenName("_miPoliza_detalle_miRenovacion_Misventajas_Amazon"))
        )
    }

    /**
     * Passes false, so goToWeb requests the lRecibos target and applies the promotion params. This
     * event uses myAdvantagesAnalytic with a plain string rather than a ScreenName, unlike the
     * other handlers.
     */
    fun onActionPromotionsDialogConfirm() {
        goToWeb(false)
        sendAnalyticEvent(
            MyRenewal.myAdvantagesAnalytic(
                AnalyticEventModel("Navegacion"),
                EventLabel("Modal_ContinuarWeb"),
                "Modal_ContinuarWeb"
            )
        )
        updateToNormalState()
    }

    /**
     * Needs a policy ref from the current state, which the block receives as it. A failure of the
     * token call still opens the browser, but with an empty URL.
     */
    private fun goToWeb(isRenew: Boolean = false) {
        checkDataState {
            val ref = (it.police?.ref)
            if (ref != null) {
                executeSessionUseCaseWithException(
                    block = {
                        val uri = getUriTokenWebUseCase.execute(
                            GetUriTokenWebUseCase.Input(
                                ref,
                                if (isRenew) "lMiRenovacion"
                                else "lRecibos",
                            )
                        )
                        navigate(AdvantageNavigator.Navigation.GoWebBrowser(
                            if (isRenew) uri.addRenewParams()
                            else uri.addYourPromotionParams()
                        ))
                    },
                    exceptionBlock = {
                        navigate(AdvantageNavigator.Navigation.GoWebBrowser(""))
                    }
                )
            }else {
                // A missing ref gives the same empty-URL navigation as a failed token request.
                navigate(AdvantageNavigator.Navigation.GoWebBrowser(""))
            }
        }
    }

    /**
     * The event is sent in the same block that calls getPromotions. It is therefore logged even
     * when the state holds no policy and nothing is requested.
     */
    fun goToPromotions() {
        checkDataState {
            getPromotions()
            sendAnalyticEvent(
                Receipt.receiptRefundsAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    EventLabel("Modal_Promociones")
                )
            )
        }
    }

    /**
     * With no policy in the state, nothing happens. Otherwise loading is shown and the remote
     * calls run. On any exception the error state replaces loading, and onActionErrorAccepted then
     * leaves the screen.
     */
    private fun getPromotions() {
        checkDataState { state ->
            val police = state.police
            if (police != null) {
                executeSessionUseCaseWithException(
                    {
                        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                        // Home policies skip the motor request, so motorInsurance is null for them;
                        // every other type, including ones that get no policy model below, still
                        // triggers it.
                        val ind = if (police.type == PoliceModel.Type.HOME) null else {
                            getMotorInsurance(police)
                        }
                        val myData = getMyPersonalDataUseCase.execute(
                            Unit
                        )
                        // Loading is cleared only after both calls have returned, just before
                        // navigating.
                        updateToNormalState()

                        // Example: a CAR policy yields policeVehicleModel = police, policeModel =
                        // null and motorInsurance from the motor call. A HOME policy yields the
                        // reverse, with motorInsurance null. Any other type passes both models as
                        // null.
                        navigate(
                            AdvantageNavigator.Navigation.GoToPromotionsFromAmazon(
                                PromotionsState(
                                    policeVehicleModel =
                                    if (police.type == PoliceModel.Type.CAR
                                        || police.type == PoliceModel.Type.MOTORBIKE)
                                        police as PoliceVehicleModel?
                                    else null,
                                    policeModel =
                                    if (police.type == PoliceModel.Type.HOME)
                                        police as PoliceHomeModel?
                                    else null,
                                    personalData = myData,
                                    motorInsurance = ind
                                )
                            )
                        )
                    },
                    exceptionBlock = {
                        updateToErrorState(it)
                    }
                )
            }
        }
    }

    /**
     * Builds the motor request from the policy's own fields, mapping stateCodeClean to contract
     * and date to sessionDate. Of the response, only the renewal indicator from the vehicle data
     * is returned.
     */
    private suspend fun getMotorInsurance(police: PoliceModel): String? {

        val ref = police.ref
        val numSecRenov = police.numsecRenov
        val numSecVar = police.numSecVar
        val pol = police.stateCodeClean
        val polTyp = police.type
        val date = police.date

        // The policy's numsecRenov goes into numsecRenov, and the language is fixed to "ES".
        val output =  getInsuranceManagementMotorUseCase.execute(
            RequestManagementMotorModel(
                sessionDate = date,
                language = "ES",
                type = polTyp,
                numsecRenov = numSecRenov,
                numsecVar = numSecVar,
                refInsurance = ref,
                contract = pol
            )
        )
        // The return type allows null, and the caller passes this value through unchanged as
        // motorInsurance.
        return output.vehicleData.indRenovacion
    }
}
