/*
 * Runs the documentation download screen. It builds its DocumentationDownloadState from a
 * DocumentationDetailState set through the data property, then turns each user action into a state
 * change, a navigation event or an analytics event. Download actions first switch to an
 * alternative state whose first value is a dialog code from the companion object. They then hand
 * the work to action objects run through checkDataState against the current data state. The
 * digital-sign handlers share documentToSignSelected in the data state:
 * onActionDigitalSignDownload stores it, and the later dialog handlers read it back. Most
 * analytics labels come from a document name that is trimmed, stripped of spaces and passed
 * through unAccent.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.unAccent
import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.model.BeanCondicionedModel
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.DocumentToSignModel
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.Documentation
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.ServerError
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.DocumentationDownloadUseCase
import com.galvadex.lineadirecta.domain.usecase.DownloadConditionedDocumentationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadPDFUseCase
import com.galvadex.lineadirecta.domain.usecase.PostRecoveryPDFUseCase
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import com.galvadex.lineadirecta.ui.documentation.digital_sign.form.DigitalSignFormState
import com.galvadex.lineadirecta.ui.home.HomeViewModel
import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestState
import es.babel.easymvvm.core.state.EmaExtraData
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The use cases are internal rather than private, so Kotlin lets other code in the same module
 * reach them. The logging use case is only passed on to the base class.
 */
class DocumentationDownloadViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val documentManager: DocumentManager,
    private val permissionManager: PermissionManager,
    internal val documentationDownloadUseCase: DocumentationDownloadUseCase,
    internal val postDownloadPDFUseCase: PostDownloadPDFUseCase,
    internal val downloadConditionedDocumentationUseCase: DownloadConditionedDocumentationUseCase,
    internal val postRecoveryPDFUseCase: PostRecoveryPDFUseCase,
    internal val getDocumentsToSignUseCase: GetDocumentsToSignUseCase,
) : BaseToolbarsViewModel<DocumentationDownloadState, Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: DocumentationDownloadState = DocumentationDownloadState()

    /**
     * Setting null is ignored, so once a value is stored, assigning null leaves both the field and
     * the state as they were. A non-null value copies only police and beanListadoDocumentos into
     * the normal state, and that happens before the field is stored. Its documentsToSign are not
     * copied here; onStartFirstTime reads them straight from this property.
     */
    var data: DocumentationDetailState? = null
        set(value) {
            if (value != null) {
                updateToNormalState {
                    copy(
                        police = value.police,
                        beanListadoDocumentos = value.beanListadoDocumentos
                    )
                }
                field = value
            }
        }

    override fun onStartAnalytic() {
        checkDataState(OnStartAnalyticLambda)
        sendAnalyticEvent(
            Documentation.documentationDownloadAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // The loading dialog is shown on every first start. If data is set later, its setter calls
        // updateToNormalState, and that also replaces this dialog.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        // Sends one PendienteFirmar_ label for each document to sign that has a web description.
        // For example, " Recibo pago " becomes "Recibopago" before unAccent is applied. Nothing is
        // sent when data is still null.
        data?.documentsToSign?.forEach { documentToSign ->
            documentToSign.objTipoDocumento?.descriDocumentoWeb?.let {
                sendAnalyticEvent(
                    Documentation.documentationDownloadAnalytic(
                        AnalyticEventModel("Navegacion"),
                        AnalyticParameterModel.EventLabel(
                            String.format(
                                "PendienteFirmar_%s",
                                it.trim().replace(" ", "").unAccent()
                            )
                        )
                    )
                )
            }
        }
        // Lists handed over before the start replace the loading dialog at once.
        if (data != null) updateToNormalState()
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // The result for code 6 must carry a DocumentationDownloadState. Any other type makes the
        // cast throw ClassCastException, and a valid one becomes the whole normal state.
        addOnResultReceived(6) {
            (it.data as DocumentationDownloadState).run {
                updateToNormalState { this@run }
            }
        }
        // A result for code 781 sends the current data state back through refreshUser.
        addOnResultReceived(781) { refreshUser() }
    }

    fun updateDocumentation(beanListadoDocumentos: BeanListadosDocumentosDescargaEnvioModel) {
        // Replaces only the document lists; copy keeps every other field of the data state.
        updateDataState { copy(beanListadoDocumentos = beanListadoDocumentos) }
    }

    fun updateDocumentToSign(documentToSign: List<DocumentToSignModel>) {
        updateDataState { copy(documentsToSign = documentToSign) }
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The tab bar is set from the data state first. The back and toolbar mappers then receive
        // both view models so they can act on either one.
        checkDataState(TabbarStateMapper(mainToolbarsVm))
        mainToolbarsVm.run {
            onActionHandleBack(BackButtonMapper(this@DocumentationDownloadViewModel, mainToolbarsVm))
            onActionUpdateToolbar(update = ExitToolbarMapper(this@DocumentationDownloadViewModel, mainToolbarsVm))
        }
    }

    fun postDownloadPDF(
        item: DocumentationDownloadModel,
        dataState: DocumentationDownloadState?,
        state: DocumentationDetailState?
    ) {
        // The downloading dialog is shown before the action runs. The Descargar_ event is sent
        // whatever the outcome, and a null name gives the bare label "Descargar_".
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_DOWNLOADING))
        checkDataState(PostDownloadPdfAction(this, dataState, state, item))
        analyticsDownloadItem(item.name ?: "")
    }

    fun postDownloadConditionedPDF(
        item: BeanCondicionedModel,
        dataState: DocumentationDownloadState?,
        state: DocumentationDetailState?
    ) {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_DOWNLOADING))
        checkDataState(PostDownloadConditionedPdfLambda(this, dataState, state, item))
        analyticsDownloadItem(item.description ?: "")
    }

    fun onGreenCardClicked(itemCard: DocumentationDownloadModel) {
        analyticsShowGreenCard()
        // The clicked card travels as the dialog's extra payload, so the dialog can act on that
        // item.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_GREEN, itemCard))
    }

    fun postRecoveryPDF(
        item: DocumentationDownloadModel,
        dataState: DocumentationDownloadState?,
        state: DocumentationDetailState?
    ) {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_DOWNLOADING))
        // Unlike postDownloadPDF, this falls back to the current data state when the caller passes
        // null, and it runs the action object directly on that state.
        checkDataState { PostRecoveryPdfAction(this, item, dataState ?: it, state)(it) }
        analyticsDownloadItem(item.name ?: "")
    }

    private fun analyticsDownloadItem(name: String) {
        // For example, "Poliza actual " becomes "Descargar_Polizaactual" before unAccent. Spaces
        // are removed, not replaced.
        val shortName = "Descargar_%s".format(name.trim().replace(" ", "").unAccent())
        sendAnalyticEvent(
            Documentation.documentationDownloadAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(shortName)
            )
        )
    }

    internal fun openPdf(
        name: String,
        response: String,
        ref: String?,
        extension: String? = null
    ) {
        // An empty response does nothing: there is no permission check, no intent, and no change
        // to any dialog shown.
        if (response.isNotEmpty()) {
            permissionManager.checkStoragePermission {
                // The receipt model passed along carries today's date as its emission date,
                // formatted day/month/year in the device locale.
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                // The file is opened only inside the storage permission callback. The extension
                // falls back to PDF_EXTENSION when none is given.
                documentManager.launchPDFIntent(
                    name,
                    response,
                    extension ?: PDF_EXTENSION,
                    ResponseListReceiptsModel(dateEmission = dateFormat.format(Calendar.getInstance().time)),
                    ref
                )
            }
        }
    }

    fun navigateToConfirmDirection(
        filesUpdate: DocumentationDownloadModel,
        dataState: DocumentationDownloadState?,
        state: DocumentationDetailState?
    ) {
        // Police is taken from the current data state first, then from the caller's dataState,
        // then from the detail state. The document lists skip dataState and fall back straight to
        // the detail state.
        checkDataState { dataSt ->
            val policyModel = dataSt.police ?: dataState?.police ?: state?.police
            // This stays null when no document lists are loaded, and the null is passed on as is.
            val isPendingToChange = dataSt.beanListadoDocumentos?.hayDocsPendEnv
            // A null codigoDocumento compares unequal, so the request is then not treated as a
            // rescission.
            val isDeclaration = filesUpdate.codigoDocumento == DOCUMENT_CODE_RESCISION
            val beanDocumentsARResponseModel =
                dataSt.beanListadoDocumentos ?: state?.beanListadoDocumentos
            navigate(
                Navigation.GoToConfirmDirection(
                    ConfirmChangesRequestState(
                        type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION,
                        police = policyModel,
                        hayDocsPendientesEnviar = isPendingToChange,
                        documentIsTypeRescision = isDeclaration,
                        beanListadosDocumentosDescargaEnvioModel = beanDocumentsARResponseModel,
                        documentationModel = filesUpdate
                    )
                )
            )
        }
    }

    fun onShowInfoDialog(y: Int) {
        // The y value is passed unchanged to OnShowInfoDialogLambda.
        updateToNormalState(OnShowInfoDialogLambda(y))
    }

    fun onHideInfoDialog() {
        updateToNormalState(HideInfoDialogUpdate)
    }

    fun onActionDigitalSignStartDialogDownload(
        dataState: DocumentationDownloadState?,
        state: DocumentationDetailState?
    ) {
        // The download model is rebuilt from documentToSignSelected. If nothing is selected, all
        // three fields are null. This path sends two events: Descargar_ from postDownloadPDF and
        // then the modal label.
        checkDataState {
            postDownloadPDF(
                DocumentationDownloadModel(
                    descriDocumento = it.documentToSignSelected?.objTipoDocumento?.descriDocumentoWeb,
                    codigoDocumento = it.documentToSignSelected?.objTipoDocumento?.codigoDocumento,
                    tipoDocumento = it.documentToSignSelected?.objTipoDocumento?.tipoDocumento
                ),
                dataState,
                state
            )
            sendAnalyticEvent(
                Documentation.documentationDownloadAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("Modal_RecuerdaFirmar_DescargarSinFirmar")
                )
            )
        }
    }

    fun onActionDigitalSignStartDialogConfirm(
        state: DocumentationDetailState?
    ) {
        // The dialog is cleared before the selection is checked. With no selected document,
        // nothing more happens.
        updateToNormalState()
        checkDataState {
            it.documentToSignSelected?.run {
                startDocumentationToSignNavigation(this, state)
                sendAnalyticEvent(
                    Documentation.documentationDownloadAnalytic(
                        AnalyticEventModel("Operativa_OK"),
                        AnalyticParameterModel.EventLabel("Modal_RecuerdaFirmar_IniciarFirma")
                    )
                )
            }
        }
    }

    fun onActionDigitalSignDialogConfirm(
        item: DocumentToSignModel, state: DocumentationDetailState?
    ) {
        // Everything here, including closing the dialog, depends on a non-null numSecVar. Without
        // one the call has no effect.
        item.numSecVar?.run {
            updateToNormalState()
            navigate(
                Navigation.FromDocumentationDownloadToDigitalSignForm(
                    DigitalSignFormState(
                        documentNumSecVar = this,
                        police = state?.police
                    )
                )
            )
            sendAnalyticEvent(
                Documentation.documentationDownloadAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("Modal_RecuerdaFirmar_IniciarFirma")
                )
            )
        }
    }

    fun onActionDigitalSignStartDialogCancel() {
        updateToNormalState(StartDialogCancelUpdate())
    }

    fun onActionDigitalSignDialogCancel() {
        updateToNormalState()
    }

    fun onActionDigitalSignEmailSentDialogAccept(
        dataState: DocumentationDownloadState?
    ) {
        // Unlike the other download paths, the detail state here is the stored data property, not
        // a parameter.
        checkDataState {
            postDownloadPDF(
                DocumentationDownloadModel(
                    descriDocumento = it.documentToSignSelected?.objTipoDocumento?.descriDocumentoWeb,
                    codigoDocumento = it.documentToSignSelected?.objTipoDocumento?.codigoDocumento,
                    tipoDocumento = it.documentToSignSelected?.objTipoDocumento?.tipoDocumento
                ),
                dataState,
                data
            )
        }
        sendAnalyticEvent(
            Documentation.documentationDownloadAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("Modal_RecuerdaFirmar_EmailEnviado_Aceptar")
            )
        )
    }

    fun onActionDigitalSignEmailSentDialogCancel() {
        updateToNormalState(EmailSentDialogCancelUpdate())
    }

    fun onActionDigitalSignStart(item: DocumentToSignModel, state: DocumentationDetailState?) {
        // Navigation or the expiry dialog comes first. The Firmar_ event follows only when the
        // document has a web description.
        startDocumentationToSignNavigation(item, state)
        item.objTipoDocumento?.descriDocumentoWeb?.run {
            sendAnalyticEvent(
                Documentation.documentationDownloadAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel(
                        String.format(
                            "Firmar_%s",
                            trim().replace(" ", "").unAccent()
                        )
                    )
                )
            )
        }
    }

    private fun startDocumentationToSignNavigation(
        item: DocumentToSignModel,
        state: DocumentationDetailState?
    ) {
        // With no detail state or no documentsToSign list, this does nothing at all: no dialog and
        // no navigation.
        state?.documentsToSign?.run {
            // An expired first variation shows a dialog instead of opening the sign form
            if (item.isExpired && this.any {
                    // Example: an expired item with numSecVar 1 shows the dialog when the list
                    // holds any expired entry with numSecVar 1, including the item itself. An
                    // expired item with numSecVar 2 goes on to the form.
                    it.isExpired && item.numSecVar == 1 && it.numSecVar == item.numSecVar
                }) {
                updateToAlternativeState(
                    EmaExtraData(
                        SHOW_DIALOG_DIGITAL_SIGN,
                        item
                    )
                )
                // Returning here keeps the sign form from opening over the dialog.
                return
            }
            // The form receives the variation number and the police from the detail state. A null
            // numSecVar skips navigation.
            item.numSecVar?.run {
                navigate(
                    Navigation.FromDocumentationDownloadToDigitalSignForm(
                        DigitalSignFormState(
                            documentNumSecVar = this,
                            police = state?.police
                        )
                    )
                )
            }
        }
    }

    fun onActionDigitalSignDownload(
        item: DocumentToSignModel,
        dataState: DocumentationDownloadState?,
        state: DocumentationDetailState?
    ) {
        // The selection is stored first, because the start-dialog and email-sent handlers later
        // read it from the data state, not from a parameter.
        updateDataState {
            copy(documentToSignSelected = item)
        }
        // There are three cases. showStartSign opens the start dialog. A non-expired item opens
        // the email-sent dialog, with email and fecha, either of which may be null. An expired
        // item is downloaded at once.
        if (item.showStartSign) {
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_DIGITAL_SIGN_START))
            sendAnalyticEvent(
                Documentation.documentationDownloadAnalytic(
                    AnalyticEventModel("Navegacion"),
                    AnalyticParameterModel.EventLabel("MostrarModal_RecuerdaFirmar")
                )
            )
        } else if (!item.isExpired) {
            updateToAlternativeState(
                EmaExtraData(
                    SHOW_DIALOG_DIGITAL_SIGN_EMAIL_SENT,
                    Pair(item.seguimiento?.email, item.seguimiento?.fecha)
                )
            )
            sendAnalyticEvent(
                Documentation.documentationDownloadAnalytic(
                    AnalyticEventModel("Navegacion"),
                    AnalyticParameterModel.EventLabel("MostrarModal_RecuerdaFirmar_EmailEnviado")
                )
            )
        } else {
            checkDataState {
                postDownloadPDF(
                    DocumentationDownloadModel(
                        descriDocumento = it.documentToSignSelected?.objTipoDocumento?.descriDocumentoWeb,
                        codigoDocumento = it.documentToSignSelected?.objTipoDocumento?.codigoDocumento,
                        tipoDocumento = it.documentToSignSelected?.objTipoDocumento?.tipoDocumento
                    ),
                    dataState,
                    state
                )
            }
        }
    }

    fun onActionInfoText(phone: String) {
        navigate(
            Navigation.FromDocumentationDownloadToToCall(
                phone
            )
        )
    }

    fun analyticsItemFriendlyPart(name: String) {
        // Same label rules as analyticsDownloadItem, but with the Solicitar_ prefix.
        val shortName = "Solicitar_%s".format(name.trim().replace(" ", "").unAccent())
        sendAnalyticEvent(
            Documentation.documentationDownloadAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(shortName)
            )
        )
    }

    private fun analyticsShowGreenCard() {
        sendAnalyticEvent(
            Documentation.documentationSelectPoliceAnalyticGreenCard(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    fun onGreenCardMoreInfoClicked() {
        val penelopeUrl = "https://www.insurer-two.example/doc/InsurerTwo_clausula_ofesauto_es.pdf"
        val linedirectaUrl = "https://www.insurer-one.example/doc/InsurerOne_clausula_ofesauto_es.pdf"

        // isPenelope() picks which of the two fixed document addresses opens in the browser. The
        // event is sent after navigation.
        navigate(Navigation.GoWebBrowser(if (isPenelope()) penelopeUrl else linedirectaUrl))
        analyticsGreenCardShowMoreInfo()
    }

    private fun analyticsGreenCardShowMoreInfo() {
        sendAnalyticEvent(
            Documentation.documentationSelectPoliceAnalyticGreenCard(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("VerMasInformacion")
            )
        )
    }

    fun analyticsGreenCardReaded() {
        sendAnalyticEvent(
            Documentation.documentationSelectPoliceAnalyticGreenCard(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Switch_ClausulaInformativa")
            )
        )
    }

    fun analyticsGreenCardDownload() {
        sendAnalyticEvent(
            Documentation.documentationSelectPoliceAnalyticGreenCard(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Descargar")
            )
        )
    }

    fun onServerErrorAnalyticDocumentationDownload() {
        // The suffix matches baseScreenName, so server errors are tagged with this screen's name.
        sendAnalyticEvent(
            ServerError.generateServerErrorAnalytic(
                "_miPoliza_detalle_documentacion_descargar"
            )
        )
    }

    fun downloadDocument(item: DocumentationDownloadModel) {
        // The item and this view model are handed to DownloadDocumentLambda, which runs against
        // the current data state.
        checkDataState(DownloadDocumentLambda(this, item))
    }

    internal fun sendDownloadDocumentAnalytic(item: DocumentationDownloadModel) {
        // Unlike the other labels, this one is only trimmed. Inner spaces stay, unAccent is not
        // applied, and a null description gives "Adjuntar_".
        sendAnalyticEvent(
            Documentation.documentationAttachAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(
                    String.format(
                        "Adjuntar_%s",
                        item.descriDocumento?.trim() ?: ""
                    )
                )
            )
        )
    }

    internal fun refreshUser() {
        // The data state is cast to Serializable before it is returned under
        // HomeViewModel.REFRESH_USER_GENERAL. A state that is not Serializable makes the cast
        // throw.
        checkDataState {
            addResult((it as Serializable), HomeViewModel.REFRESH_USER_GENERAL)
        }
    }

    override fun baseScreenName(): String {
        return "_miPoliza_detalle_documentacion_descargar"
    }

    /**
     * The SHOW_DIALOG_ codes are the first value of EmaExtraData in each alternative state.
     */
    companion object {
        const val DIALOG_UPSSS = 4
        const val NEW_VARIATION = 1
        const val SHOW_DIALOG_DOWNLOADING = 1
        const val SHOW_DIALOG_LOADING = 2
        const val SHOW_DIALOG_GREEN = 3
        const val SHOW_DIALOG_DIGITAL_SIGN_START = 5
        const val SHOW_DIALOG_DIGITAL_SIGN = 6
        const val SHOW_DIALOG_DIGITAL_SIGN_EMAIL_SENT = 7
        const val PDF_EXTENSION = "pdf"
        /**
         * Compared with codigoDocumento in navigateToConfirmDirection to set
         * documentIsTypeRescision.
         */
        const val DOCUMENT_CODE_RESCISION = "030"
    }
}
