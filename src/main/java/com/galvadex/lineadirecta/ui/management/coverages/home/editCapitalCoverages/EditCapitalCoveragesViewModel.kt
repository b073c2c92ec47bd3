/*
 * Edits the two insured capitals of a home policy, continent and contents, and submits them from
 * the toolbar save button. On first start the presentation values in the data state decide which
 * capitals are editable. Each text change toggles the save button and, when the text is non-empty,
 * writes the parsed amount into the data state. Saving checks for zero amounts and sends the
 * update request. Depending on the response it then shows a dialog, moves to a confirmation screen
 * or confirms the supplement directly. Dialogs are selected by the integer carried in EmaExtraData
 * for each alternative state.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home.editCapitalCoverages

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.CapitalModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestState
import es.babel.easymvvm.android.extension.toDateFormat
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The analytics use case goes only to the base class, and resourceManager is public while the
 * other use cases stay private.
 */
class EditCapitalCoveragesViewModel(
        private val updateHomeUseCase: UpdateHomeUseCase,
        val resourceManager: ResourceManager,
        private val confirmSuplementHomeUseCase: ConfirmSuplementHomeUseCase,
        private val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
        logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<EditCapitalCoveragesState, ManagementNavigator.Navigation>(
        logAnalyticsEventUseCase
) {

    /**
     * These codes travel in EmaExtraData so the view knows which dialog an alternative state
     * means; the success dialog uses the literal 11 instead.
     */
    companion object {
        const val DIALOG_LOADING: Int = 0
        const val DIALOG_ATTENTION: Int = 1
        const val DIALOG_ERROR: Int = 2
    }

    override val initialViewState = EditCapitalCoveragesState()

    /**
     * The toolbar keeps its other fields and gets the capitals title plus an exit button labelled
     * with the save text, whose tap runs onActionSave.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar { toolbar ->
            toolbar.copy(
                    title = resourceManager.getManagementCapitalTitle(),
                    exitButton = ToolbarModel.ExitButton(
                            resourceManager.getSave(),
                            this::onActionSave,
                            12f,
                            false
                    )
            )
        }
    }

    /**
     * Runs once, reading the data state through checkDataState and writing only stateEdition into
     * the normal state.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState { state ->
            updateToNormalState { emaState ->
                val capital = state.capitalModel?.toPresentationModel()
                // The formatted strings are compared, so a home value shown as "0,00 €" gives
                // ONLY_CONTINENT; otherwise a furniture value of "0,00 €" gives ONLY_COVERGES;
                // anything else, including a null capitalModel, gives BOTH.
                val stateEdition = if (capital?.home == "0,00 €") {
                    EditCapitalCoveragesState.EnableCapitalCoverages.ONLY_CONTINENT
                } else if (capital?.furniture == "0,00 €") {
                    EditCapitalCoveragesState.EnableCapitalCoverages.ONLY_COVERGES
                } else {
                    EditCapitalCoveragesState.EnableCapitalCoverages.BOTH
                }
                emaState.copy(stateEdition = stateEdition)
            }
        }
    }

    /**
     * Base screen name handed to the base view model for its analytics.
     */
    override fun baseScreenName(): String = "_miPoliza"

    override fun onStartAnalytic() {
        sendAnalyticsStart()
    }

    /**
     * This only toggles the toolbar save button. The label stays resourceManager.getSave() either way.
     */
    fun enableSaveButton() =
            mainToolbarsVm.onActionEnableExitButton(true, resourceManager.getSave())

    /**
     * Same call as enableSaveButton with false, so the label stays the save text.
     */
    fun disableSaveButton() =
            mainToolbarsVm.onActionEnableExitButton(false, resourceManager.getSave())

    /**
     * The tap is logged before any check runs, so a save that later fails is still counted as a
     * click.
     */
    private fun onActionSave() {
        sendAnalyticsSaveToolbarClicked()
        // Both amounts are truncated by toInt, so a home value of 1500.9 is sent as 1500 and a
        // furniture value of 0.4 becomes 0.
        checkDataState { state ->
            executeUseCaseWithException(
                    block = {
                        val homeCapitals = state.capitalModel?.home?.value?.toInt()
                        val furnitureCapitals = state.capitalModel?.furniture?.value?.toInt()
                        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                        val enableSaveCoverage = if ((
                                    state.stateEdition == EditCapitalCoveragesState.EnableCapitalCoverages.ONLY_CONTINENT ||
                                    state.stateEdition == EditCapitalCoveragesState.EnableCapitalCoverages.BOTH
                                ) && furnitureCapitals == 0) {
                            // With ONLY_CONTINENT or BOTH and contents truncating to 0, the save
                            // is refused and DIALOG_ERROR is shown.
                            false
                        } else if ((
                                state.stateEdition == EditCapitalCoveragesState.EnableCapitalCoverages.ONLY_COVERGES ||
                                state.stateEdition == EditCapitalCoveragesState.EnableCapitalCoverages.BOTH
                                ) && homeCapitals == 0) {
                            // With ONLY_COVERGES or BOTH and continent truncating to 0, the save
                            // is refused the same way; for example, BOTH with home 0 and furniture
                            // 2000 reaches this branch.
                            false
                        } else true
                        if (enableSaveCoverage) {
                            // A null capitalModel or a missing value makes an amount null, which
                            // leads to the attention dialog instead of a request.
                            if (homeCapitals != null && furnitureCapitals != null) {
                                // The request carries both truncated amounts, the policy
                                // identifiers from the state and the entry date formatted as
                                // dd/MM/yyyy, or null when no date is set.
                                val response = updateHomeUseCase.execute(
                                        RequestUpdateHomeManagementModel(
                                                polRef = state.polRef,
                                                numsecVar = state.numsecVar,
                                                numsecRenov = state.numsecRenov,
                                                fechaEntradaVigor = state.dateEntryVigor?.toDateFormat("dd/MM/yyyy"),
                                                modificarCapitalesYCoberturas = true,
                                                impContinenteSeleccionado = homeCapitals,
                                                impContenidoSeleccionado = furnitureCapitals
                                        )
                                )
                                // A false codResponse means the update was not accepted, so only
                                // the attention dialog is shown.
                                if (!response.codResponse) {
                                    updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                                } else if ((response.indShowDigital != null) || (response.indShowPostal != null)) {
                                    // The digital flag wins when both are true; if the flags are
                                    // non-null but neither is true, nothing navigates and the flow
                                    // falls through to the normal state.
                                    if (response.indShowDigital == true) {
                                        // Confirmation by phone or email for a home policy, tagged
                                        // with the capitals analytics code.
                                        navigate(
                                                ManagementNavigator.Navigation.ConfirmModifications(
                                                        ConfirmChangesRequestState(
                                                                type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL,
                                                                typePolice = PoliceModel.Type.HOME,
                                                                codeAnalytics = "_miPoliza_detalle_Edicion_Capitales"
                                                        )
                                                )
                                        )
                                    } else if (response.indShowPostal == true) {
                                        // Confirmation by postal address, used only when the
                                        // digital flag is not true.
                                        navigate(
                                                ManagementNavigator.Navigation.ConfirmModifications(
                                                        ConfirmChangesRequestState(
                                                                type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS,
                                                                typePolice = PoliceModel.Type.HOME,
                                                                codeAnalytics = "_miPoliza_detalle_Edicion_Capitales"
                                                        )
                                                )
                                        )
                                    }
                                } else {
                                    // With neither flag present, the change is confirmed at once
                                    // inside a session use case, whose failure block shows the
                                    // attention dialog.
                                    executeSessionUseCaseWithException(
                                            {
                                                // The loading dialog is set again because this block
                                                // runs as a separate use case call.
                                                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                                                val responseSuplement = confirmSuplementHomeUseCase.execute(
                                                        Unit
                                                )
                                                // A false confirmation is turned into a generic
                                                // error state rather than a dialog code.
                                                if (responseSuplement) {
                                                    val responseClient = getClientForceUpdateUseCase.execute(
                                                            Unit
                                                    )
                                                    // The refreshed client is stored as a result under
                                                    // the key 11 before the success dialog opens.
                                                    addResult(responseClient, 11)
                                                    showDialogSuccess()
                                                } else {
                                                    updateToErrorState(Exception())
                                                }
                                            },
                                            {
                                                // Any exception from the confirmation or the client
                                                // refresh ends in the attention dialog.
                                                updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                                            }
                                    )
                                }
                            } else {
                                updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                                // Returning here skips the final updateToNormalState, so the
                                // dialog state stays on screen.
                                return@executeUseCaseWithException
                            }
                        } else {
                            updateToAlternativeState(EmaExtraData(DIALOG_ERROR))
                            // The same early return keeps DIALOG_ERROR visible.
                            return@executeUseCaseWithException
                        }
                        updateToNormalState()
                    },
                    exceptionBlock = {
                        updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                    }
            )
        }
    }

    /**
     * Empty text disables save and leaves the stored value unchanged; any non-empty text, even one
     * that cannot be parsed, enables save before parsing is tried.
     */
    fun onActionContinentChange(text: String) {
        val isValid = if (text.isEmpty()) {
            disableSaveButton()
            false
        } else {
            enableSaveButton()
            true
        }
        if (isValid) {
            changeContinent(text)
        }
    }

    /**
     * Same rule as onActionContinentChange, applied to the contents amount.
     */
    fun onActionContentChange(text: String) {
        val isValid = if (text.isEmpty()) {
            disableSaveButton()
            false
        } else {
            enableSaveButton()
            true
        }
        if (isValid) {
            changeContent(text)
        }
    }

    /**
     * Text such as "1500.5" is stored as 1500.5 with the raw text kept as its representation. Text
     * that toFloat rejects, such as "1.500,5", throws NumberFormatException, which is caught here
     * and only printed. A null capitalModel stays null.
     */
    private fun changeContinent(value: String) {
        try {
            updateDataState { dataState ->
                dataState.copy(
                        capitalModel = dataState.capitalModel?.copy(
                                home = CapitalModel.CapitalRepresentationModel(
                                        value = value.toFloat(),
                                        valueRepresentation = value
                                )
                        )
                )
            }
        } catch (cast: NumberFormatException) {
            cast.printStackTrace()
        }
    }

    /**
     * Mirrors changeContinent but replaces the furniture value, so the home value is kept.
     */
    private fun changeContent(value: String) {
        try {
            updateDataState { dataState ->
                dataState.copy(
                        capitalModel = dataState.capitalModel?.copy(
                                furniture = CapitalModel.CapitalRepresentationModel(
                                        value = value.toFloat(),
                                        valueRepresentation = value
                                )
                        )
                )
            }
        } catch (cast: NumberFormatException) {
            cast.printStackTrace()
        }
    }

    /**
     * The success event is logged first, then the dialog opens through extra data 11.
     */
    private fun showDialogSuccess() {
        sendAnalyticsShowSuccessDialog()
        updateToAlternativeState(EmaExtraData(11))
    }

    /**
     * Page view sent when the screen's analytics start.
     */
    private fun sendAnalyticsStart() =
            sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.analytic(
                            AnalyticEventModel("Pageview"),
                            AnalyticParameterModel.EventLabel("Pageview")
                    )
            )

    /**
     * Sent only from showDialogSuccess, after the supplement is confirmed and the client is
     * refreshed.
     */
    private fun sendAnalyticsShowSuccessDialog() =
            sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                            AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Capitales"),
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Poliza_Editar_OK")
                    )
            )

    /**
     * Records the save tap under the capitals screen name with its own event label.
     */
    private fun sendAnalyticsSaveToolbarClicked() =
            sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                            AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Capitales"),
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("MiVivienda_Edicion_Guardar")
                    )
            )

    /**
     * Public so the view can report when the check-data dialog appears; the event is sent from
     * inside checkDataState.
     */
    fun sendAnalyticsCheckDataDialog() {
        checkDataState {
            sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog
                            .myPoliceCheckDataDialogInsuredVehicleAnalytics(
                                    screenName = "_miPoliza_detalle_Edicion_Capitales"
                            )
            )
        }
    }

    /**
     * Reported by the view for the cannot-make-change dialog, wrapped in checkDataState like the
     * check-data event.
     */
    fun sendAnalyticsCannotMakeChangeDialog() {
        checkDataState {
            sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog
                            .myPoliceCannotMakeChangeDialogAnalytics(
                                    screenName = "_miPoliza_detalle_Edicion_Capitales"
                            )
            )
        }
    }

    /**
     * Unlike the dialog events, this is sent straight away without reading the data state.
     */
    fun onServerErrorAnalyticEditCapitalCoverages() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = "_miPoliza_detalle_Edicion_Capitales"
            )
        )
    }
}
