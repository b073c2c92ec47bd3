/*
 * Runs a two-page documentation screen. Page 0 is the download page and page 1 is the send page.
 * Its state holds the selected page, the police, the document list and the documents to sign.
 * Results from other screens arrive through onResultListenerSetup: code 4 replaces the document
 * list, code 13 brings an updated client that reloads documents through GetDocumentsUseCase, and
 * code 891 closes the screen. The child pages push their lists back through the forceUpdate
 * methods, which also re-select their page. Analytics are sent on page changes, not on start.
 */
package com.galvadex.lineadirecta.ui.documentation.detail

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.documentation.GetDocumentsUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.download.DocumentationDownloadState
import com.galvadex.lineadirecta.ui.documentation.send.DocumentationSendState
import com.galvadex.lineadirecta.ui.home.HomeViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import java.io.Serializable

class DocumentationDetailViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getDocumentsUseCase: GetDocumentsUseCase,
) : BaseToolbarsViewModel<DocumentationDetailState, UpdateDocumentationNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * Payload read under result code 13. policeSelectedRef is used only when the state has no
     * police, and fromError set to true makes the reload open page 1.
     */
    data class UpdateClientResultModel(
        val client: ClientModel,
        val policeSelectedRef: String? = null,
        val fromError: Boolean = false,
    ) : Serializable

    /**
     * Kept apart from the view state. getData returns whatever setData last stored, and neither
     * the forceUpdate methods nor the reloads change it.
     */
    private var data: DocumentationDetailState = DocumentationDetailState()
    override val initialViewState = DocumentationDetailState()
    fun getData(): DocumentationDetailState = data
    /**
     * Stores the whole value but copies only its two document lists into the rendered state, so
     * its police and selected page are not shown.
     */
    fun setData(value: DocumentationDetailState) {
        data = value
        updateToNormalState {
            it.copy(
                beanListadoDocumentos = value.beanListadoDocumentos,
                documentsToSign = value.documentsToSign
            )
        }
    }

    // Se actualiza el estado de la pantalla para poder mostrar la lista de documentos
    fun forceUpdateData(state: DocumentationSendState) {
        // Runs first so that the currentState handed to the next block already carries the send
        // page's police and list, which PageSelected then wraps.
        updateDataState { localState ->
            localState.copy(
                police = state.police,
                beanListadoDocumentos = state.beanListadoDocumentos
            )
        }
        // Index 1 is the send page, the same index the send analytic in
        // selectDownloadOrSendFragmentAnalytic falls into.
        updateToNormalState { currentState ->
            currentState.copy(
                pageSelected = DocumentationDetailState.PageSelected(1, currentState)
            )
        }
    }

    // Se actualiza el estado de la pantalla para poder mostrar la lista de documentos
    fun forceUpdateDataFromDownload(state: DocumentationDownloadState) {
        updateDataState { localState ->
            localState.copy(
                police = state.police,
                beanListadoDocumentos = state.beanListadoDocumentos
            )
        }
        // Same steps as forceUpdateData, but page 0, the download page, is re-selected.
        updateToNormalState { currentState ->
            currentState.copy(
                pageSelected = DocumentationDetailState.PageSelected(0, currentState)
            )
        }
    }

    // Se actualiza el estado de la pantalla para poder mostrar la lista de documentos
    fun forceUpdateDigitalSign(state: DocumentationDownloadState) {
        // Only documentsToSign changes here; the police and the upload list are left as they are.
        updateDataState { localState ->
            localState.copy(
                documentsToSign = state.documentsToSign
            )
        }
        updateToNormalState { currentState ->
            currentState.copy(
                pageSelected = DocumentationDetailState.PageSelected(0, currentState)
            )
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Page 0 is selected on every first start, whether or not a state was preloaded.
        startViewPager()
    }

    fun onServerErrorAnalyticDocumentationDetail() {
        // Sends the shared server-error event with this screen's suffix.
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_miPoliza_detalle_documentacion_adjuntable")
        )
    }

    override fun onStartAnalytic() {
        // descarga / enviar la analitica se hace al cambiar de fragmento
    }

    override fun baseScreenName(): String = ""

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // Vuelve atras devolviendo un estado vacio
        addOnResultReceived(891) {
            // Hands an empty state to the previous screen under HomeViewModel's refresh code
            // before leaving.
            addResult(DocumentationDetailState(), HomeViewModel.REFRESH_USER_GENERAL)
            navigateBack()
        }
        // Actualizar lista documentos
        addOnResultReceived(4) {
            // The send page's list (a DocumentationSendState) under the same code becomes the selected
            // page's data here, before result 13's reload reads the state, and is left for the page.
            val state = it.data as? DocumentationDetailState ?: return@addOnResultReceived run {
                (it.data as? DocumentationSendState)?.let(::forceUpdateData)
                addResult(it.data, 4)
            }
            // A detail state replaces only the list; the police, documentsToSign and the selected
            // page stay unchanged.
            updateToNormalState { currentState ->
                currentState.copy(beanListadoDocumentos = state.beanListadoDocumentos)
            }
        }
        // Actualizar Mi Poliza
        addOnResultReceived(13) { emaResultModel ->
            val data = emaResultModel.data as? UpdateClientResultModel
            // Results of any other type are ignored, so no reload and no loading dialog follow.
            data?.let { updateDocumentsByClient(data) }
        }
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(false)
        // The tabbar was just hidden; a tabbarModel in the state overrides that with its own
        // visibility, while a null one leaves it hidden.
        checkDataState { localState ->
            localState.tabbarModel?.also { tabbarModel ->
                mainToolbarsVm.onActionUpdateTabbar {
                    it.copy(visibility = tabbarModel.visibility)
                }
            }
        }
        // Both the system back and the toolbar back click below go through onActionBackClicked, so
        // they behave the same.
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    mainToolbarsVm.onActionBackClicked()
                }
            )
        }
        mainToolbarsVm.onActionUpdateToolbar { currentToolbar ->
            val closeButton = ToolbarModel.ExitButton("", {})
            currentToolbar.copy(
                onBackClick = {
                    mainToolbarsVm.onActionBackClicked()
                },
                exitButton = closeButton,
            )
        }
    }

    private fun startViewPager() {
        updateToNormalState { currentState ->
            currentState.copy(
                pageSelected = DocumentationDetailState.PageSelected(0, currentState)
            )
        }
    }

    /**
     * Position 0 logs the download event labelled Descargar; every other position, for example 1,
     * logs the attach event labelled Enviar.
     */
    fun selectDownloadOrSendFragmentAnalytic(position: Int) {
        if (position == 0) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.Documentation.documentationDownloadAnalytic(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel("Descargar"),
                )
            )
        } else {
            sendAnalyticEvent(
                AnalyticFeatureFactory.Documentation.documentationAttachAnalytic(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel("Enviar"),
                )
            )
        }
    }

    private fun updateDocumentsByClient(newClient: UpdateClientResultModel) {
        checkDataState { currentState ->
            val policeSelectedRef = currentState.police?.ref ?: newClient.policeSelectedRef ?: ""
            val itemPolice = newClient.client.getLastPolice(policeSelectedRef)
            // If no police comes back for that ref, nothing is loaded and the state is left
            // untouched.
            itemPolice?.let { police -> getListOfDocument(police, newClient.fromError) }
        }
    }

    private fun getListOfDocument(police: PoliceModel, fromError: Boolean) {
        // currentState is captured before the use case runs, so the state built from it replaces
        // anything that changed while loading.
        checkDataState { currentState ->
            executeUseCaseWithException(
                {
                    // The loading dialog is the alternative state with SHOW_DIALOG_LOADING; the
                    // normal or error state that follows replaces it.
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                    val input = GetDocumentsUseCase.GetDocumentsInputModel(police)
                    val output = getDocumentsUseCase.execute(input)
                    // refreshPager is set here and cleared only by resetRefreshPager.
                    val newState = currentState.copy(
                        police = police,
                        beanListadoDocumentos = output.toUpload,
                        documentsToSign = output.signDocuments.documentsToSign,
                        refreshPager = true
                    )
                    // localState is ignored. After a reload coming from an error, the send page
                    // (1) is selected; otherwise newState keeps the page it copied.
                    updateToNormalState { localState ->
                        if (fromError) {
                            newState.copy(
                                pageSelected = DocumentationDetailState.PageSelected(
                                    1,
                                    newState
                                )
                            )
                        } else {
                            newState
                        }
                    }
                },
                { error ->
                    updateToErrorState(error)
                },
            )
        }
    }

    /**
     * Clears the flag that getListOfDocument sets after each successful reload.
     */
    fun resetRefreshPager() {
        // Only the data state is changed; the view state keeps its refreshPager value.
        updateDataState { state -> state.copy(refreshPager = false) }
    }


    companion object {
        /**
         * Extra data for the alternative state that shows the loading dialog in getListOfDocument.
         */
        const val SHOW_DIALOG_LOADING = 333
    }

}
