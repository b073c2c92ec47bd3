/*
 * Drives the screen that lists a policy's attachable documents. The policy and its document list
 * sit in the view state, and alternative states carry codes that raise loading, downloading,
 * storage-permission and failure dialogs. The detail screen's state arrives through the data
 * setter or through a result on code 4. Filtering, opening a document and navigating to the attach
 * screen all read from that state. Opening a document downloads it as Base64, logs analytics, then
 * passes it to the document manager inside a storage-permission check, and both back paths post a
 * refresh-user result first.
 */
package com.galvadex.lineadirecta.ui.documentation.send

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel
import com.galvadex.lineadirecta.domain.model.PostDocumentationUploadModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.unAccent
import com.galvadex.lineadirecta.domain.usecase.DocumentationDownloadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.documentation.FilterDocumentationUseCase
import com.galvadex.lineadirecta.model.FileUpdateDocumentation
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.attach.IncludeDocumentationToSendState
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import com.galvadex.lineadirecta.ui.home.HomeViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DocumentationSendViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val documentManager: DocumentManager,
    internal val documentationDownloadUseCase: DocumentationDownloadUseCase,
    internal val filterDocumentationUseCase: FilterDocumentationUseCase
) : BaseToolbarsViewModel<DocumentationSendState, UpdateDocumentationNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * These codes travel as EmaExtraData in alternative states so the view can tell which dialog
     * to show; codes 9 and 10 are the failure dialogs.
     */
    companion object {
        const val PATTERN_DATE = "dd/MM/yyyy"
        const val SHOW_DIALOG_LOADING = 1
        const val SHOW_STORAGE_DIALOG = 2
        const val SHOW_DIALOG_DOWNLOADING = 3
        const val DIALOG_SEND_DOCUMENTATION_FAILED = 9
        const val DIALOG_SEND_DOCUMENTATION_EXTENSION_FAILED = 10
    }

    override fun baseScreenName() = "_miPoliza_detalle_documentacion_adjuntable"

    /**
     * A null assignment is ignored and the previous value is kept. A non-null one copies police
     * and list into the normal state and clears documentsFiltered, so results from an earlier
     * filter are not shown over the new list.
     */
    var data: DocumentationDetailState? = null
        set(value) {
            value?.let {
                updateToNormalState {
                    copy(
                        police = value.police,
                        beanListadoDocumentos = value.beanListadoDocumentos, documentsFiltered = null
                    )
                }
                field = value
            }
        }

    /**
     * Must be assigned before checkCameraPermission or openPdf runs, or the lateinit access
     * throws.
     */
    lateinit var permissionManager: PermissionManager

    override val initialViewState: DocumentationSendState = DocumentationSendState()

    override fun onStartAnalytic() {
        // Police parameters are set on the shared builder only when a data state with a police
        // exists; the pageview event below is sent either way.
        checkDataState {
            it.police?.let { policeModel ->
                AnalyticFeatureFactory.Documentation.policeBuilder.apply {
                    setPoliceActiveParam(AnalyticParameterModel.PoliceActive(policeModel.stateCode))
                    setPoliceIdParam(AnalyticParameterModel.PoliceID(policeModel.id))
                    setProductParam(AnalyticParameterModel.Product(policeModel.type))
                }
            }
        }

        val event = AnalyticFeatureFactory.Documentation.documentationAttachAnalytic(
            event = AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview")
        )
        sendAnalyticEvent(event)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // The screen opens on the loading dialog, which stays up until something moves back to the
        // normal state, such as the data setter or the code 4 result.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // The payload for result code 4 is cast to DocumentationSendState, so any other type
        // throws. Here forceUpdateParentState is set to true, and updateDocumentation later resets
        // it to false.
        addOnResultReceived(4) {
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
            val newDocumentation = it.data as DocumentationSendState
            updateToNormalState {
                copy(
                    police = newDocumentation.police,
                    forceUpdateParentState = true,
                    beanListadoDocumentos = newDocumentation.beanListadoDocumentos
                )
            }
        }
    }

    /**
     * Takes only the document list from the given state and clears forceUpdateParentState; police
     * and the other fields are left as they are.
     */
    fun updateDocumentation(beanListadoDocumentos: DocumentationSendState) {
        updateDataState {
            copy(
                forceUpdateParentState = false,
                beanListadoDocumentos = beanListadoDocumentos.beanListadoDocumentos
            )
        }
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState {
            // Tabbar visibility is copied only when the state carries a tabbarModel.
            it.tabbarModel?.let { tabbar ->
                mainToolbarsVm.onActionUpdateTabbar {
                    it.copy(visibility = tabbar.visibility)
                }
            }
        }

        // The system back handler and the toolbar back button both run refreshUser before going
        // back, so leaving either way posts the same result.
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = {
                refreshUser()
                mainToolbarsVm.onActionBackClicked()
            })
        }

        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = {
                refreshUser()
                mainToolbarsVm.onActionBackClicked()
            }, exitButton = ToolbarModel.ExitButton("", {}))
        }
    }

    /**
     * Label example: " Mi Poliza " is trimmed and has its spaces removed to give "MiPoliza", which
     * is passed through unAccent, so the label becomes "DocumentoAdjuntable_MiPoliza".
     */
    fun analyticsAttachedDocument(name: String) {
        val event = AnalyticFeatureFactory.Documentation.documentationAttachAnalytic(
            event = AnalyticEventModel("Operativa_OK"),
            label = AnalyticParameterModel.EventLabel(String.format("DocumentoAdjuntable_%s", name.trim().replace(" ", "").unAccent()))
        )
        sendAnalyticEvent(event)
    }

    fun navigateToDetail(
        filesUpdate: List<FileUpdateDocumentation>,
        state: DocumentationDetailState?,
        dataSendState: DocumentationSendState?
    ) {
        checkDataState {
            // The clicked item from the passed send state takes priority, then the one stored by
            // updateItemClicked; if neither exists, nothing is navigated.
            val item = dataSendState?.itemClicked
                ?: it.itemClicked
                ?: return@checkDataState
            // Uses the last three characters of codigoDoc, falling back to valuePosiblesOtro and
            // then to an empty string. For example, "DOC030" gives "030", which sets
            // documentIsTypeRescision; a string shorter than three characters is kept whole.
            val codigoDoc = item.codigoDoc?.takeLast(3)
                ?: item.valuePosiblesOtro?.takeLast(3)
                ?: ""
            // This view model's own police is preferred over the detail state's.
            val policeModel = it.police ?: state?.police
            val fromHome = state?.origin == DocumentationDetailState.Origin.HOME
            val isCodigo030 = (codigoDoc == "030")
            // The pending-upload flag comes from the send state first, then from the detail state,
            // and may end up null.
            val hayDocsPendientes = dataSendState?.beanListadoDocumentos?.hayDocsSubidaPendientes
                ?: state?.beanListadoDocumentos?.hayDocsSubidaPendientes
            val response = IncludeDocumentationToSendState(
                police = policeModel,
                documentIsTypeRescision = isCodigo030,
                hayDocsSubidaPendientes = hayDocsPendientes,
                itemClicked = item,
                fileUpdate = filesUpdate.toMutableList(),
                backToHome = fromHome
            )
            navigate(UpdateDocumentationNavigator.Navigation.GoToAttachDocument(response))
        }
    }

    fun checkCameraPermission(
        action: () -> Unit
    ) {
        // On denial the action is skipped and the storage dialog code is raised instead.
        permissionManager.checkStoragePermission {
            if (it) {
                action()
            } else {
                updateToAlternativeState(EmaExtraData(SHOW_STORAGE_DIALOG))
            }
        }
    }

    fun openDocument(item: DocumentoRecibidoFirmaModel) {
        // The downloading dialog is shown before the use case starts.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_DOWNLOADING))
        checkDataState { savedModel ->
            executeUseCaseWithException({
                val documentBase64 = documentationDownloadUseCase.execute(
                    PostDocumentationUploadModel(item.pid, item.tipoDocumentacion)
                )
                // An empty Base64 result counts as a failed download and shows dialog 9, with no
                // analytics event and no viewer launched.
                if (documentBase64.isEmpty()) {
                    updateToAlternativeState(EmaExtraData(DIALOG_SEND_DOCUMENTATION_FAILED))
                } else {
                        val docTitle = item.descDocumento?.trim()
                        val event =
                            AnalyticFeatureFactory.Documentation.documentationAttachAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel(
                                    String.format(
                                        "Adjuntar_%s",
                                        docTitle
                                    )
                                )
                            )
                        sendAnalyticEvent(event)

                        // Document description without the trailing ".<format>" extension
                        val title = item.descFormato?.let { itemSafe ->
                            item.descDocumento?.let { doc ->
                                doc.substring(
                                    0,
                                    doc.length - itemSafe.length - 1
                                )
                            }
                        } ?: ""

                        // Title example: descDocumento "Poliza.pdf" with descFormato "pdf" gives
                        // substring(0, 10 - 3 - 1 = 6), which is "Poliza". If either field is
                        // null, the title is an empty string.
                        openPdf(title, documentBase64, savedModel.police?.ref, item.descFormato)
                        // Returning to the normal state closes the downloading dialog, even though
                        // the permission callback inside openPdf may run later.
                        updateToNormalState()
                    }
            }, {
                // Any exception from the download or the code above moves the screen to the error
                // state.
                updateToErrorState(it)
            })
        }
    }

    internal fun openPdf(
        title: String,
        file: String,
        numPoliza: String?,
        compression: String?
    ) {
        // An empty file string does nothing, so no permission check or viewer launch happens.
        if (file.isNotEmpty()) {
            permissionManager.checkStoragePermission {
                val c = Calendar.getInstance()
                val time = c.time
                // The receipt model is stamped with the current date in dd/MM/yyyy, using the
                // device locale.
                val sdf = SimpleDateFormat(PATTERN_DATE, Locale.getDefault())
                val fecha = sdf.format(time)
                // The extension is lowercased with Locale.ROOT, so "PDF" becomes "pdf"; a null
                // format becomes an empty string.
                documentManager.launchPDFIntent(
                    name = title,
                    document = file,
                    extension = (compression
                        ?: "").lowercase(locale = Locale.ROOT),
                    item = ResponseListReceiptsModel(dateEmission = fecha),
                    ref = numPoliza
                )
            }
        }
    }

    /**
     * Stores the clicked item so navigateToDetail can fall back to it when no send state is
     * passed.
     */
    fun updateItemClicked(documentationDownloadModel: DocumentationSendModel) {
        updateDataState {
            copy(
                itemClicked = documentationDownloadModel
            )
        }
    }

    /**
     * The result is built from the passed state, not the current one, so any newer changes in the
     * current state are replaced. On failure the filtered list becomes empty instead of showing
     * the error state.
     */
    fun filterDocumentation(state: DocumentationSendState, pendingDocuments: Boolean) {
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
            val output = filterDocumentationUseCase.execute(
                FilterDocumentationUseCase.FilterDocumentationInputModel(
                    documents = state.beanListadoDocumentos,
                    police = state.police,
                    pendingDocuments = pendingDocuments
                )
            )
            updateToNormalState {
                state.copy(
                    documentsFiltered = output.documents
                )
            }
        }, {
            updateToNormalState {
                state.copy(
                    documentsFiltered = listOf()
                )
            }
        })
    }

    /**
     * Both dialog callbacks only return to the normal state, which dismisses whichever dialog code
     * is showing.
     */
    fun onDialogAccepted() {
        updateToNormalState()
    }

    fun onDialogCancelled() {
        updateToNormalState()
    }

    fun analyticClickButtonAttach(name: String) {
        val event =
            AnalyticFeatureFactory.Documentation.documentationAttachAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(String.format("Adjuntar_%s",
                    name.trim().replace(" ", "").unAccent()))
            )
        sendAnalyticEvent(event)
    }

    /**
     * A null name reaches String.format as null, giving the label "DocumentacionNecesitamos_null".
     * The event is sent only once a data state exists.
     */
    fun analyticDocumentationNeed(name: String?) {
        checkDataState {
            val event =
                AnalyticFeatureFactory.Documentation.documentationAttachAnalytic(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(String.format("DocumentacionNecesitamos_%s",  name?.trim()?.replace(" ", "")?.unAccent()))
                )
            sendAnalyticEvent(event)
        }
    }

    fun onServerErrorAnalyticDocumentationSend() {
        // Uses the same screen name string that baseScreenName returns.
        val event =
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_miPoliza_detalle_documentacion_adjuntable")
        sendAnalyticEvent(event)
    }

    internal fun refreshUser() {
        // Posts the current data state under HomeViewModel.REFRESH_USER_GENERAL, but only if a
        // data state exists.
        checkDataState {
            addResult(it, HomeViewModel.REFRESH_USER_GENERAL)
        }
    }
}
