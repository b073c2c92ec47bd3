/*
 * Drives the screen where a user attaches files to a policy document request and sends them.
 * Sending shows a loading dialog, logs analytics and hands off to an upload action. Given a
 * document list response, processWithListOfDocuments stores it, registers it as a result for the
 * send screen and refreshes the client through updateClient, which then either picks a
 * confirmation dialog in showDialogByType or navigates back. Dialogs and results are keyed by the
 * integer codes in the companion object. Most other methods only choose analytics labels,
 * branching on whether the clicked item is a cancellation request and whether the policy's c3n3 is
 * cancelled.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.manager.SupportPhoneManager
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.Cell
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.unAccent
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostUploadDocumentationUseCase
import com.galvadex.lineadirecta.model.FileUpdateDocumentation
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailViewModel
import com.galvadex.lineadirecta.ui.documentation.send.DocumentationSendState

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The updateClient property and the private updateClient method share a name: updateClient.execute
 * refers to the use case, while updateClient(state, ...) calls the method.
 */
class IncludeDocumentationToSendViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    internal val listOfDocumentToUploadUseCase: ListOfDocumentToUploadUseCase,
    internal val postUploadDocumentationUseCase: PostUploadDocumentationUseCase,
    private val supportPhoneManager: SupportPhoneManager,
    private val phoneManager: PhoneManager,
    internal val updateClient: GetClientForceUpdateUseCase
) : BaseToolbarsViewModel<IncludeDocumentationToSendState, UpdateDocumentationNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Integer codes passed as the first EmaExtraData value to select alternative states, and used
     * by addResult as result keys (BACK_TO_SEND_DOCUMENTATION, BACK_TO_UPDATE_CLIENT).
     * analyticWhenShowDialog also reuses some of them, plus the literal 1, only to choose an
     * analytics label.
     */
    companion object {
        const val SHOW_DIALOG_LOADING = 0
        const val SHOW_STORAGE_DIALOG = 2
        const val DIALODIALOG_SEND_CORRECTLY = 3
        const val BACK_TO_SEND_DOCUMENTATION = 4
        const val DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_DOCS_PENDIENTES = 5
        const val DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY = 7
        const val DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_TIPO_RESCISION = 8
        const val DIALOG_SEND_DOCUMENTATION_FAILED = 9
        const val DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_CANCELLATION = 10
        const val DIALOG_SEND_DOCUMENTATION_ERROR_CANCELLATION = 11
        const val DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_NO_RENEWAL = 12
        const val BACK_TO_UPDATE_CLIENT = 13
    }

    /**
     * Has to be assigned from outside before checkCameraPermission runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: PermissionManager

    // Setting pushes the value into the normal state; the getter keeps the initial instance
    var data: IncludeDocumentationToSendState = IncludeDocumentationToSendState()
        set(value) {
            updateToNormalState { value }
        }

    fun onServerErrorAnalyticIncludeDocumentationToSend() {
        // Only logs the event; no state changes and no dialog is shown.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_miPoliza_detalle_documentacion_subirDocumento"))
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
            event = AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview")
        ))
        // Besides the generic pageview above, cancellation requests get a second pageview: the
        // cancellation one when police.c3n3 is cancelled, otherwise the no-renewal one. A null
        // police or c3n3 falls to no-renewal because the check compares with true.
        checkDataState {
            when {
                it.itemClicked.isCancellationRequest() -> when {
                    it.police?.c3n3?.cancelled == true -> sendShowCancellationPageAnalytic()
                    else -> sendShowNoRenewalPageAnalytic()
                }
            }
        }
    }

    /**
     * Starting state for the base view model; it is a different instance from the one the data
     * field starts with.
     */
    override val initialViewState = IncludeDocumentationToSendState()

    /**
     * The screen name is computed from the current state by
     * IncludeDocumentationToSendViewModelBaseScreenName1.
     */
    override fun baseScreenName(): String = checkDataState(IncludeDocumentationToSendViewModelBaseScreenName1)

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState {
            // A null descTipoDoc gives an empty title instead of failing.
            mainToolbarsVm.setTitle(it.itemClicked.descTipoDoc.orEmpty())
        }
        // Back never leaves directly. It refreshes the client first and only navigates once that
        // succeeds.
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = { navigateBackUpdatingClient(mainToolbarsVm) })
        }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = { navigateBackUpdatingClient(mainToolbarsVm) })
        }
    }

    /**
     * Hands the current state to updateClient with navigateBack set, so the screen only closes
     * once the client refresh succeeds; a refresh failure shows the send-failed dialog and the
     * screen stays.
     */
    internal fun navigateBackUpdatingClient(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState {
            updateClient(it, navigateBack = true)
        }
    }

    private fun uploadDocumentation() {
        // The upload runs inside UploadDocumentationAction, which receives this view model and the
        // current state.
        checkDataState(UploadDocumentationAction(this))
    }


    internal fun showDocumentationErrorDialog() {
        // Code 9. This is also the failure branch of updateClient, so a failed client refresh
        // shows up as a failed send.
        updateToAlternativeState(EmaExtraData(DIALOG_SEND_DOCUMENTATION_FAILED))
    }

    fun checkCameraPermission(action: () -> Unit) {
        // The check goes to checkStoragePermission; a refusal shows the storage dialog (code 2)
        // and the action is not run.
        permissionManager.checkStoragePermission { granted ->
            if (granted) action() else updateToAlternativeState(EmaExtraData(SHOW_STORAGE_DIALOG))
        }
    }

    fun deleteFileFromAdapter(
        itemToDelete: FileUpdateDocumentation,
        fileUpdateList: MutableList<FileUpdateDocumentation>
    ) {
        // remove drops the first element equal to itemToDelete and does nothing if none matches.
        // The caller's list instance then becomes the state's fileUpdate, so later changes the
        // caller makes to it also change the state.
        fileUpdateList.remove(itemToDelete)
        updateToNormalState { copy(fileUpdate = fileUpdateList) }
        analyticsDeleteDocumentInclude()
    }

    fun call() {
        // With no policy in state getSupportPhone yields an empty string, and that is what the
        // phone intent receives.
        phoneManager.launchPhoneIntent(getSupportPhone())
    }

    fun navigateBackWithError() {
        // Same path as the toolbar back: refresh the client, then navigate back; if the refresh
        // fails the send-failed dialog appears instead of leaving.
        checkDataState { updateClient(it, navigateBack = true) }
    }

    fun sendDocumentationCorrectly() {
        // Loading dialog first so progress is visible, then the send analytic, then the upload.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        analyticsSendDocumentInclude()
        uploadDocumentation()
    }

    /**
     * && binds tighter than ||, so this reads PENDING_CANCELLATION, or ACTIVE with noRenewalMark
     * true. Example: ACTIVE with noRenewalMark false gives false; PENDING_CANCELLATION gives true
     * whatever the mark; a null police gives false.
     */
    private fun isAbleToCancel(police: PoliceModel?) =
        police?.stateCode == PoliceModel.StateCode.PENDING_CANCELLATION ||
                police?.stateCode == PoliceModel.StateCode.ACTIVE && police?.noRenewalMark == true

    fun updateItemList(toMutableList: List<FileUpdateDocumentation>) {
        checkDataState {
            // addAll grows the fileUpdate list already held in state in place;
            // updateToNormalState() with no change block is then called so the modified state is
            // set as normal state.
            it.fileUpdate.addAll(toMutableList)
            updateToNormalState()
        }
    }

    fun copyStateData(data: IncludeDocumentationToSendState) {
        // Replaces the stored state wholesale with the given instance through updateDataState,
        // unlike the data setter, which goes through updateToNormalState.
        updateDataState { data }
    }

    private fun analyticsSendDocumentInclude() {
        // The label Enviar goes to the cancellation or no-renewal feature for cancellation
        // requests, chosen by police.c3n3 cancelled, and to the generic upload feature for every
        // other item.
        checkDataState {
            when {
                it.itemClicked.isCancellationRequest() -> when {
                    it.police?.c3n3?.cancelled == true -> sendCancellationSendAnalytic()
                    else -> sendNoRenewalSendAnalytic()
                }
                else -> sendAnalyticEvent(
                    AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("Enviar")
                    )
                )
            }

        }

    }

    fun analyticsAddOtherDocumentInclude() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("AnadirOtroArchivo")
            )
        )

    }

    private fun analyticsDeleteDocumentInclude() {
        // Same branching as the send analytic, but the label depends on the feature:
        // EliminarDocumento for cancellation and no-renewal, Eliminar for the generic upload.
        checkDataState {
            sendAnalyticEvent(
                when {
                    it.itemClicked.isCancellationRequest() -> when {
                        it.police?.let { police -> police.c3n3?.cancelled == true } == true ->
                            AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel("EliminarDocumento")
                            )
                        else -> AnalyticFeatureFactory.Documentation.getNoRenewalDialogAnalytic(
                            event = AnalyticEventModel("Operativa_OK"),
                            label = AnalyticParameterModel.EventLabel("EliminarDocumento")
                        )
                    }
                    else -> AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("Eliminar")
                    )

                }
            )
        }
    }

    fun analyticsAttachedDocument(name: String) {
        // The label uses the name trimmed, with every space removed and then passed through
        // unAccent. For example ' Carta de baja ' becomes Cartadebaja before unAccent runs, and
        // the result follows DocumentoAdjuntable_.
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(
                    "DocumentoAdjuntable_%s".format(
                        name.trim().replace(" ", "").unAccent()
                    )
                )
            )
        )
    }

    internal fun getListOfDocument(police: PoliceModel) {
        // The lookup runs in IncludeDocumentationToSendViewModelGetListOfDocument1, built with
        // this view model and the given policy.
        checkDataState(IncludeDocumentationToSendViewModelGetListOfDocument1(this, police))
    }

    fun getSupportPhone() = checkDataState<String> {
        // Only the policy in state is used to ask supportPhoneManager; with no policy the result
        // is an empty string.
        it.police?.let { policy -> supportPhoneManager.getPhone(policy) }.orEmpty()
    }

    internal fun processWithListOfDocuments(
        police: PoliceModel, response: BeanListadosDocumentosDescargaEnvioModel,
        state: IncludeDocumentationToSendState
    ) {
        // Applies only to renewing home policies and drops the three listed codes from the
        // other-documents list. Codes match as exact strings, so each is written padded to six
        // digits. A null list stays null, and the response object itself is modified.
        if (police.indRenew && police.type == PoliceModel.Type.HOME) {
            response.listaDocsOtros = response.listaDocsOtros?.filterNot { document ->
                document.codigoDocumento == "000006" ||
                        document.codigoDocumento == "000007" ||
                        document.codigoDocumento == "000014"
            }
        }
        // The filtered response is stored first because the next block reads it back from state to
        // build the result.
        updateDataState { copy(beanListadosDocumentosDescargaEnvioModel = response) }
        checkDataState {
            // Registers the document list and the state's police under BACK_TO_SEND_DOCUMENTATION
            // for the send screen.
            addResult(
                DocumentationSendState(
                    beanListadoDocumentos = it.beanListadosDocumentosDescargaEnvioModel, police = it.police
                ),
                BACK_TO_SEND_DOCUMENTATION
            )
        }
        updateToNormalState()
        // The name falls back to labelPosiblesOtro when descTipoDoc is null or empty; for example
        // an empty descTipoDoc with labelPosiblesOtro Otros gives Otros. It is read from the state
        // argument, not from the state just updated.
        showSuccess(
            if (state.itemClicked.descTipoDoc.isNullOrEmpty())
                state.itemClicked.labelPosiblesOtro
            else
                state.itemClicked.descTipoDoc
        )
    }

    /**
     * Picks the home or motor management use case by police.isHome() and returns only the renewal
     * indicator from the response. Being suspend, it has to be called from a coroutine.
     */
    internal suspend fun getInsuranceRenewal(police: PoliceModel) =
        if (police.isHome()) {
            val request = RequestManagementHomeModel(
                sessionDate = police.date, numsecRenov = police.numsecRenov,
                numsecVar = police.numSecVar, refInsurance = police.ref
            )
            getInsuranceManagementHomeUseCase.execute(request).indRenovacion
        } else {
            // Unlike the home request, the motor one also sends a fixed language ES, the policy
            // type, and stateCodeClean as the contract.
            val request = RequestManagementMotorModel(
                sessionDate = police.date, language = "ES", type = police.type,
                contract = police.stateCodeClean, numsecRenov = police.numsecRenov,
                numsecVar = police.numSecVar, refInsurance = police.ref
            )
            getInsuranceManagementMotorUseCase.execute(request).vehicleData.indRenovacion
        }


    private fun showSuccess(fileName: String?) {
        // fileName is only carried into updateClient for the dialog and analytics chosen after the
        // client refresh.
        checkDataState {
            updateClient(it, fileName)
        }
    }

    /**
     * Branches are checked in order, so a cancellation request wins over an OTHERS rescission
     * document, which wins over pending uploads. For cancellation, isAbleToCancel picks cancelled
     * (10) or no-renewal (12) success by c3n3 cancelled, else 11, with c3n3 pending as the extra;
     * no analytic is sent there. Example: ACTIVE, noRenewalMark true, c3n3 not cancelled gives 12.
     */
    private fun IncludeDocumentationToSendState.showDialogByType(fileName: String?) {
        when {
            itemClicked.isCancellationRequest() -> {
                updateToAlternativeState(
                    EmaExtraData(
                        when {
                            isAbleToCancel(police) -> if (police?.c3n3?.cancelled == true)
                                DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_CANCELLATION
                            else
                                DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_NO_RENEWAL
                            else -> DIALOG_SEND_DOCUMENTATION_ERROR_CANCELLATION
                        },
                        police?.c3n3?.isPending() == true
                    )
                )
            }
            // Rescission letter under OTHERS: code 8 when cancellable, else 11, with the policy
            // type as the extra. The key passed to analyticWhenShowDialog here only selects the
            // CartaRescision label.
            itemClicked.cellType == Cell.OTHERS && documentIsTypeRescision == true -> {
                updateToAlternativeState(
                    EmaExtraData(
                        when {
                            isAbleToCancel(police) -> DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_TIPO_RESCISION
                            else -> DIALOG_SEND_DOCUMENTATION_ERROR_CANCELLATION
                        },
                        police?.type
                    )
                )
                analyticWhenShowDialog(
                    DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_DOCS_PENDIENTES
                )
            }
            // Pending uploads: dialog 5, then two analytics, DocumentoSubido_Solicitado with the
            // trimmed file name and DocumentoSubido_Solicitado without it.
            hayDocsSubidaPendientes == true -> {
                updateToAlternativeState(EmaExtraData(DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_DOCS_PENDIENTES))
                analyticWhenShowDialog(DIALODIALOG_SEND_CORRECTLY, fileName)
                analyticWhenShowDialog(BACK_TO_SEND_DOCUMENTATION)
            }
            else -> {
                // Default: dialog 7, then DocumentoSubido_ plus the name (key 1) and plain
                // DocumentoSubido (key 2).
                updateToAlternativeState(EmaExtraData(DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY))
                analyticWhenShowDialog(1, fileName)
                analyticWhenShowDialog(SHOW_STORAGE_DIALOG)
            }
        }
    }

    /**
     * alternativeStateCode only chooses an analytics label here; nothing is shown, and a code
     * without a branch sends nothing. In the formatted labels a null name becomes the text null,
     * since %s formats null that way.
     */
    private fun analyticWhenShowDialog(alternativeStateCode: Int, nameOfDocument: String? = null) {
        val nameOfDocumentTrim = nameOfDocument?.trim()
        when (alternativeStateCode) {
            1 ->
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel(
                            "DocumentoSubido_%s".format(
                                nameOfDocumentTrim
                            )
                        )
                    )
                )
            SHOW_STORAGE_DIALOG ->
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("DocumentoSubido")
                    )
                )
            DIALODIALOG_SEND_CORRECTLY ->
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel(
                            "DocumentoSubido_Solicitado_%s".format(
                                nameOfDocumentTrim
                            )
                        )
                    )
                )
            DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_DOCS_PENDIENTES ->
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("DocumentoSubido_CartaRescision")
                    )
                )
            BACK_TO_SEND_DOCUMENTATION ->
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Documentation.documentationUploadAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("DocumentoSubido_Solicitado")
                    )
                )
        }


    }

    fun sendShowNoRenewalAnalytic() {
        // The label comes from getShowTagLabelAnalytic, computed from the current state.
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getNoRenewalDialogAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(getShowTagLabelAnalytic())
            )
        )
    }

    fun sendShowCancellationAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(getShowTagLabelAnalytic())
            )
        )
    }

    fun sendShowCancellationErrorAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("MostrarModal_LlamadaNecesaria")
            )
        )
    }

    fun sendCloseCancellationErrorAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("CerrarModal_LlamadaNecesaria")
            )
        )
    }

    fun sendAcceptCancellationErrorAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("LlamarModal_LlamadaNecesaria")
            )
        )
    }

    fun sendAcceptCancellationNoRenewalAnalytic() {
        checkDataState {
            // The feature is chosen by police.c3n3 cancelled; in both cases the label is computed
            // from state by getAcceptEventLabelDialogAnalytic.
            val analyticFeature = when {
                it.police?.c3n3?.cancelled == true -> AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel(getAcceptEventLabelDialogAnalytic())
                )
                else -> AnalyticFeatureFactory.Documentation.getNoRenewalDialogAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel(getAcceptEventLabelDialogAnalytic())
                )
            }
            sendAnalyticEvent(analyticFeature)
        }
    }

    fun sendCloseCancellationNoRenewalAnalytic() {
        checkDataState {
            // Same choice as the accept analytic, with the label from
            // getCloseEventLabelDialogAnalytic.
            val analyticFeature = when {
                it.police?.c3n3?.cancelled == true -> AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel(getCloseEventLabelDialogAnalytic())
                )
                else -> AnalyticFeatureFactory.Documentation.getNoRenewalDialogAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel(getCloseEventLabelDialogAnalytic())
                )
            }
            sendAnalyticEvent(analyticFeature)
        }
    }

    fun sendAttachDocumentAnalytic() {
        checkDataState {
            // Items that are not cancellation requests send nothing from this method.
            if (it.itemClicked.isCancellationRequest()) {
                val c3n3 = it.police?.c3n3
                sendAnalyticEvent(
                    when {
                        c3n3?.cancelled == true -> AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("AdjuntarArchivo")
                        )
                        else -> AnalyticFeatureFactory.Documentation.getNoRenewalDialogAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("AdjuntarArchivo")
                        )
                    }
                )
            }

        }
    }

    private fun getCloseEventLabelDialogAnalytic(): String =
        checkDataState(IncludeDocumentationToSendViewModelGetCloseEventLabelDialogAnalytic1)

    private fun getAcceptEventLabelDialogAnalytic(): String =
        checkDataState(IncludeDocumentationToSendViewModelGetAcceptEventLabelDialogAnalytic1)

    private fun getShowTagLabelAnalytic(): String =
        checkDataState(IncludeDocumentationToSendViewModelGetShowTagLabelAnalytic1)

    /**
     * Shared by send success and back navigation. Inside executeUseCaseWithException the loading
     * dialog goes up, the client is fetched, and UpdateClientResultModel is registered under
     * BACK_TO_UPDATE_CLIENT before any navigation, so the result exists when the screen closes.
     * The state is then set through ClientPoliceStateUpdate(result). Any exception from the block
     * reaches the second lambda and shows dialog 9.
     */
    private fun updateClient(state: IncludeDocumentationToSendState, fileName: String? = null, navigateBack: Boolean = false) {
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
            val result = updateClient.execute(Unit)
            addResult(
                DocumentationDetailViewModel.UpdateClientResultModel(
                    result,
                    state.police?.ref,
                    navigateBack
                ), BACK_TO_UPDATE_CLIENT
            )
            updateToNormalState(ClientPoliceStateUpdate(result))
            // With navigateBack true no confirmation dialog is shown; the dialog choice uses the
            // state captured by the caller, not the one just set.
            if (navigateBack) navigateBack()
            else state.showDialogByType(fileName)
        }, {
            showDocumentationErrorDialog()
        })

    }

    fun addHomeResult() {
        checkDataState {
            // 891 is a bare result code added only when backToHome is set; navigating back happens
            // in every case.
            if (it.backToHome) addResult(it, 891)
            navigateBack()
        }
    }



    /**
     * Pageview senders used by onStartAnalytic; the feature differs while the label stays
     * Pageview.
     */
    private fun sendShowCancellationPageAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    private fun sendShowNoRenewalPageAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getNoRenewalDialogAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Enviar senders used by analyticsSendDocumentInclude for cancellation requests, split by c3n3
     * cancelled.
     */
    private fun sendNoRenewalSendAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getNoRenewalDialogAnalytic(
                AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Enviar")
            )
        )
    }

    private fun sendCancellationSendAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.getCancellationDialogAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Enviar")
            )
        )
    }
}
