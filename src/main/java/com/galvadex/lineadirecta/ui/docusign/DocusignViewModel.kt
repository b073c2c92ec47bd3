/*
 * Drives a screen where the user signs the Suma program conditions. On first start it shows a
 * loading dialog and joins the program. checkRedirectNavigation looks for a signing-complete
 * marker in a URL; on a match it updates the Suma status, records a refresh result for home and
 * then either activates a promotion campaign and goes back, or opens the Suma card. A back press
 * shows an exit dialog: closing it records non-acceptance and leaves, while accepting only
 * dismisses it. Use case failures move the screen to the error state.
 */
package com.galvadex.lineadirecta.ui.docusign

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.AcceptSumaConditionsUseCase
import com.galvadex.lineadirecta.domain.usecase.ActiveCampaignUseCase
import com.galvadex.lineadirecta.domain.usecase.JoinSumaProgramUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.NoAcceptSumaConditionsUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateSumaStatusUseCase
import com.galvadex.lineadirecta.navigation.DocuSignNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.home.HomeViewModel
import com.galvadex.lineadirecta.ui.suma.card.SumaCardState
import es.babel.easymvvm.core.state.EmaExtraData

class DocusignViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val activeCampaignUseCase: ActiveCampaignUseCase,
    private val updateSumaStatusUseCase: UpdateSumaStatusUseCase,
    private val joinSumaProgramUseCase: JoinSumaProgramUseCase,
    private val acceptSumaConditionsUseCase: AcceptSumaConditionsUseCase,
    private val noAcceptSumaConditionsUseCase: NoAcceptSumaConditionsUseCase
) :
    BaseToolbarsViewModel<DocusignState, DocuSignNavigator.Navigation>(
        logAnalyticsEventUseCase
    ) {

    override val initialViewState = DocusignState()

    fun onServerErrorAnalyticDocusign() {
        // Uses the same suffix that baseScreenName returns, so server errors are tagged with this
        // screen's name.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_suma_condiciones_aceptar"))
    }

    /**
     * Both the toolbar back button and the system back go to onActionBackClick, so either one
     * opens the exit dialog instead of leaving the screen.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = ::onActionBackClick,
                backVisibility = true
            )
        }
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = ::onActionBackClick
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // The join block never returns to the normal state itself; the loading dialog stays until
        // a later transition, such as updateState, replaces it.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        checkDataState {
            // A failed join moves the screen to the error state.
            executeUseCaseWithException({
                joinSumaProgramUseCase.execute(Unit)
            }, { e ->
                updateToErrorState(e)
            })
        }
    }

    fun createOperative() {
        checkDataState {
            executeUseCaseWithException({
                acceptSumaConditionsUseCase.execute(Unit)
            }, { e ->
                updateToErrorState(e)
            })
        }
    }

    /**
     * Returns the branch result from checkDataState: true when the URL is a signing-complete
     * redirect that this view model now handles, otherwise false.
     */
    fun checkRedirectNavigation(url: String): Boolean =
        checkDataState {
            // The match is a case-insensitive substring test, so a URL ending in
            // "?event=Signing_Complete" matches. The promotions flow then chains the campaign
            // activation after the status update.
            if (SIGNING_COMPLETE.any { url.contains(it, ignoreCase = true) } && it.isFromPromotions) {
                updateSumaStatus {
                    updatePromotionStatus(it.listadoPromocionesModel)
                }
                true
            } else if (SIGNING_COMPLETE.any { url.contains(it, ignoreCase = true) } && !it.isFromPromotions) {
                updateSumaStatus {
                    navigateToDocuSign()
                }
                true
            } else false
        }

    private fun updatePromotionStatus(listadoPromocionesModel: ListadoPromocionesModel?) {
        checkDataState { dataState ->
            executeUseCaseWithException({
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                // Falls back from the promotion's polRef to the vehicle policy and then the
                // general policy, and may end up null. With no promotion and a vehicle ref "V1",
                // polRef is "V1".
                val polRef = listadoPromocionesModel?.polRef ?: dataState.policeVehicleModel?.ref
                ?: dataState.policeModel?.ref

                activeCampaignUseCase.execute(
                    BeanPromocionesFromAppModel(
                        polRef = polRef,
                        clvCampana = listadoPromocionesModel?.clvCampana,
                        tipoCampana = listadoPromocionesModel?.tipoCampana,
                        estadoCampana = listadoPromocionesModel?.estadoCampana,
                        estadoPlastico = dataState.obtainPromotionsModel?.datosSuma?.estadoPlastico
                            ?: "",
                        tipoPoliza = dataState.policeModel?.type?.name
                            ?: dataState.policeVehicleModel?.type?.name
                    )
                )
                updateToNormalState()
                // Navigation happens only after the campaign call returns without error; a failure
                // leaves the screen in the error state.
                navigate(DocuSignNavigator.Navigation.GoBack)
            }, { e ->
                updateToErrorState(e)
            })
        }
    }

    /**
     * Update Suma status value of the card
     */
    private fun updateSumaStatus(callback: () -> Unit) {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaDocuSignFinished())
        checkDataState { dataState ->
            executeUseCaseWithException({
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                // Picks the consumer from the app variant reported by isPenelope.
                val consumer = if (isPenelope()) Consumer.PG5 else Consumer.LDA
                // Checks the promotion first, then the home, vehicle and general policies. orEmpty
                // makes the last fallback an empty string, so the reference is never null.
                val policyRef =
                    dataState.listadoPromocionesModel?.polRef ?: dataState.policeHomeModel?.ref
                    ?: dataState.policeVehicleModel?.ref ?: dataState.policeModel?.ref.orEmpty()
                updateSumaStatusUseCase.execute(
                    UpdateSumaStatusUseCase.Input(consumer = consumer, policyReference = policyRef)
                )
                // Records a true result under HomeViewModel.REFRESH_SUMA before the callback runs.
                addResult(true, HomeViewModel.REFRESH_SUMA)
                updateToNormalState()
                // The callback runs only after the status update succeeds. On error, neither the
                // campaign activation nor the Suma card navigation happens.
                callback()
            }, { error ->
                updateToErrorState(error)
            })
        }
    }

    private fun navigateToDocuSign() {
        checkDataState { dataState ->
            navigate(
                DocuSignNavigator.Navigation.FromDocuSignToSumaCard(
                    SumaCardState(
                        policeModel = dataState.policeModel ?: dataState.policeVehicleModel
                            ?: dataState.policeHomeModel,
                        isFromDocuSign = true
                    )
                )
            )
        }
    }

    fun updateState() {
        updateToNormalState()
    }

    private fun onActionBackClick() {
        checkDataState {
            // Sends the show-dialog event that matches the flow the screen was opened from.
            if (it.isFromPromotions) sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaPromotionsDialogShowAnalytic())
            else sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaAcceptConditionsDialogShowAnalytic())
        }
        updateToAlternativeState(EmaExtraData(EXIT_DIALOG))
    }

    fun onActionExitDialogClose() {
        checkDataState {
            updateToNormalState()
            // Errors from recording non-acceptance are ignored by the empty handler, and the
            // navigation below runs whether or not that call fails.
            executeUseCaseWithException({
                noAcceptSumaConditionsUseCase.execute(Unit)
            }, {})
            if (it.isFromPromotions) {
                sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaPromotionsDialogCancelClickedAnalytic())
                navigate(DocuSignNavigator.Navigation.GoBack)
            } else {
                sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaAcceptConditionsDialogCancelClickedAnalytic())
                // Outside promotions, cancelling takes the user home rather than back.
                navigate(DocuSignNavigator.Navigation.DocusignToHome)
            }
        }
    }

    fun onActionExitDialogAccept() {
        checkDataState {
            if (it.isFromPromotions) sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaPromotionsDialogAcceptClickedAnalytic())
            else sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaAcceptConditionsDialogAcceptClickedAnalytic())
        }
        // Dismisses the exit dialog and keeps the user on the signing screen.
        updateToNormalState()
    }

    fun onWebViewPositionReached(position: Int) {
        // Forwards the scroll position to analytics unchanged.
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaDocuSignScrollPosition(position))
    }

    fun loadedFirstView() {
        // Marks that the first page has been shown; the flag lives in the data state.
        updateDataState { it.copy(firstLoaded = true) }
    }

    /**
     * Left empty, so no screen-view event is sent from here on start.
     */
    override fun onStartAnalytic() {}

    companion object {
        /**
         * Codes carried in EmaExtraData to tell the view which alternative state to show.
         */
        const val EXIT_DIALOG = 1
        const val DOCUSIGN_URL = 2
        const val SHOW_DIALOG_LOADING = 3

        /**
         * Markers checked by substring in checkRedirectNavigation; adding an entry widens what
         * counts as a completed signing.
         */
        val SIGNING_COMPLETE = arrayOf("signing_complete")
    }

    override fun baseScreenName() = "_suma_condiciones_aceptar"
}
