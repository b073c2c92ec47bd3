/*
 * Runs a document-sending screen inside a parent fragment. It shows two lists built from each
 * DocumentationSendState it receives: documents that can still be attached, and documents already
 * sent. It also turns a file picked by the user into FileUpdateDocumentation entries that the view
 * model uses for navigation. State arrives through onNormal, which may cache a forced bean list,
 * rebuild both RecyclerViews and notify the parent the first time. Attach clicks pass through the
 * view model's camera permission check to launchPictureIntent, and the result comes back in
 * onActivityResult. Numeric EmaExtraData codes from the view model pick which dialog onAlternative
 * shows.
 */
package com.galvadex.lineadirecta.ui.documentation.send

import android.app.Activity.RESULT_CANCELED
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.StringsUtils
import com.galvadex.lineadirecta.dialog.documentation.AcceptDocumentationDialogData
import com.galvadex.lineadirecta.dialog.documentation.AcceptDocumentationDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.Cell
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.uppercase
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.model.FileUpdateDocumentation
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationLogicInterface
import com.galvadex.lineadirecta.ui.documentation.detail.adapter.DocumentationDetailInterface
import com.galvadex.lineadirecta.ui.documentation.send.adapter.DocumentationSendedAdapter
import com.galvadex.lineadirecta.ui.documentation.send.adapter.SendDocumentationAdapter
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Implements DocumentationDetailInterface so the parent can push data through updateData and get
 * this fragment back through getFragment; parentLogic is the channel in the other direction.
 */
class DocumentationSendViewFragment :
    BaseToolbarsFragment<DocumentationSendState, DocumentationSendViewModel, UpdateDocumentationNavigator.Navigation>(),
    DocumentationDetailInterface {

    override val inputStateKey: String = DocumentationSendState::class.java.name
    override val viewModelSeed: DocumentationSendViewModel by instance()
    override val navigator: UpdateDocumentationNavigator by instance()
    override val layoutId: Int = R.layout.fragment_documentation_detail_send

    private val permissionManager: PermissionManager by instance()
    private val pictureManager: PictureManager by instance()
    private val storageDialog: EmaDialogProvider by instance(
        "KODEIN_TAG_DIALOG_SIMPLE"
    )

    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    /**
     * Shows the error messages for onAlternative codes 9 and 10; initListener makes both of its
     * buttons simply hide it.
     */
    private val sendDocumentationsDocsPendienteEnviarFailed: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION")

    /**
     * Detail state pushed by the parent through updateData; initializeList uses it as a fallback
     * list source, and it is passed along on navigation.
     */
    private var data: DocumentationDetailState? = null
    /**
     * Holds the last state whose beanListadoDocumentos was non-null; a state without a bean list
     * leaves the earlier value in place.
     */
    private var dataSendState: DocumentationSendState? = null
    /**
     * Lets onNormal notify the parent only on its first render.
     */
    private var firsTimeNotification: Boolean = true
    /**
     * Bean list cached by forceSaveData; initializeList prefers it as the source for the sent
     * list.
     */
    private var beanListadosDocumentosDescargaEnvioModel: BeanListadosDocumentosDescargaEnvioModel? =
        null
    /**
     * Becomes true once a forced state reports no pending uploads; from then on initializeList
     * stops treating documents as pending, even if a later state reports some.
     */
    private var tempHayDocsEnviados = false

    private var forceSetTitle = false

    /**
     * Lets adapter lambdas, dialog listeners and picture results reach the view model; it is null
     * until initialization, and the safe calls skip any call made before then.
     */
    var vm: DocumentationSendViewModel? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: DocumentationSendViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.vm = viewModel
        // Data pushed through updateData before initialization would otherwise never reach the
        // view model; after this point updateData writes to vm directly.
        viewModel.data = data
        viewModel.permissionManager = permissionManager


        initListener()


    }


    /**
     * A cancelled picker only tells the parent that the send flow finished, with no navigation;
     * any other result is parsed into attachments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_CANCELED) {
            parentLogic?.notifySendDocumentationFinished()
        } else {
            val listOfSelectedItems = mutableListOf<FileUpdateDocumentation>()
            // Runs the lambda for every uri the picture manager hands back, collecting the valid
            // files into one list.
            pictureManager.handlePictureResult(requestCode, resultCode, data) { uri ->
                val uriFile = Uri.parse(uri)
                val fileName = StringsUtils.getFileName(uriFile, context)
                // Both the path and the size stay null when the fragment is detached and context
                // is null.
                val mFilePath = context?.let { FileUtils.getFileFromUri(it, uriFile) }
                val fileSize = context?.let { FileUtils.getFileSize(it, uriFile) }
                // The extension is taken from the last dot and includes the dot, so "informe.pdf"
                // gives ".pdf" before uppercase is applied; a name with no dot, such as "scan", is
                // not added and raises the code 10 error dialog.
                val posPunto = fileName.lastIndexOf(".")
                if (posPunto != -1) {
                    val extensionFile = fileName.substring(posPunto)
                    listOfSelectedItems.add(
                        FileUpdateDocumentation(
                            fileName,
                            mFilePath,
                            extensionFile.uppercase(),
                            fileSize,
                            uri
                        )

                    )
                    vm?.analyticsAttachedDocument(fileName)

                } else {
                    // File without extension: show the sending error dialog
                    onAlternative(EmaExtraData(10))
                }
            }

            // Navigation happens only when at least one file had an extension; a rejected file
            // shows its error without blocking the others.
            if (listOfSelectedItems.isNotEmpty()) {
                vm?.navigateToDetail(listOfSelectedItems, this.data, dataSendState)
            }
        }


    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarded so permissionManager can settle the requests started by checkCameraPermission.
        permissionManager.handlePermissionResults(
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    override fun onResume() {
        super.onResume()
        // Hides any loading dialog still open, for example one left open when the fragment returns
        // from the picker.
        loadingDialog.hide()
    }

    override fun onNormal(data: DocumentationSendState) {

        requireView().findViewById<TextView>(R.id.tvDocumentationDetailSendHelp).text =
            getString(R.string.documents_attach_incident_help)

        // Only the assignment depends on the if; forceSaveData and every later step run for each
        // state.
        if (data.beanListadoDocumentos != null)
            this.dataSendState = data
        forceSaveData(data, data.beanListadoDocumentos)

        initializeList(data)
        loadingDialog.hide()
        sendDocumentationsDocsPendienteEnviarFailed.hide()
        // Later states still rebuild the lists, but the parent is told only once from here.
        if (firsTimeNotification) {
            parentLogic?.notifySendDocumentationFinished()
            firsTimeNotification = false
        }
    }

    /**
     * pendinDocs is true only when the state reports pending uploads and no forced state has
     * cleared them. The sent list comes from the first non-empty source in this order: the cached
     * forced bean, then the parent's detail bean, then the incoming state. For example, if
     * pendinDocs is false, the cached docsSubidaPosibles is empty and the detail state has three
     * entries, the detail state's bean is used.
     */
    private fun initializeList(data: DocumentationSendState) {
        var beanListAux = data.beanListadoDocumentos
        val pendinDocs =
            beanListAux?.hayDocsSubidaPendientes == true && tempHayDocsEnviados.not()
        val dataToList =
            if (pendinDocs) beanListadosDocumentosDescargaEnvioModel?.docsSubidaPendientes else beanListadosDocumentosDescargaEnvioModel?.docsSubidaPosibles

        if (dataToList.isNullOrEmpty()) {
            val saveDocs =
                if (pendinDocs) this.data?.beanListadoDocumentos?.docsSubidaPendientes else this.data?.beanListadoDocumentos?.docsSubidaPosibles
            if (saveDocs.isNullOrEmpty()) {
                beanListAux = data.beanListadoDocumentos
            } else {
                beanListAux = this.data?.beanListadoDocumentos
            }
        } else {
            beanListAux = beanListadosDocumentosDescargaEnvioModel
        }
        setupDocumentsSent(beanListAux)
        // Filtered documents already in the state are rendered directly; when there are none, the
        // view model is asked to filter instead.
        data.documentsFiltered?.run {
            setupDocumentsToSend(
                this,
                pendinDocs,
                data.police
            )
        } ?: vm?.filterDocumentation(data, pendinDocs)
    }

    /**
     * Acts only when the state carries docsSubidaPosibles and has forceUpdateParentState set. It
     * then caches the bean and pushes the state to both the parent and the view model.
     * tempHayDocsEnviados turns true only when hayDocsSubidaPendientes is exactly false, so a null
     * value leaves it false.
     */
    private fun forceSaveData(
        currentState: DocumentationSendState,
        beanListadoDocumentos: BeanListadosDocumentosDescargaEnvioModel?
    ) {
        if (currentState.beanListadoDocumentos?.docsSubidaPosibles != null && currentState.forceUpdateParentState) {
            this.beanListadosDocumentosDescargaEnvioModel = currentState.beanListadoDocumentos
            parentLogic?.forceUpdateSendDocumentation(currentState)
            vm?.updateDocumentation(currentState)
            forceSetTitle = beanListadoDocumentos?.hayDocsSubidaPendientes == false
            tempHayDocsEnviados =
                beanListadosDocumentosDescargaEnvioModel?.hayDocsSubidaPendientes == false
        }
    }


    /**
     * The adapter gets three callbacks. The first is the main attach action, which logs the "need"
     * analytic only for pending documents and uses labelPosiblesOtro when descTipoDoc is null. The
     * second attaches a file with no analytics. The third opens the document.
     */
    private fun setupDocumentsToSend(
        documents: List<DocumentationSendModel>?,
        pendinDocs: Boolean,
        police: PoliceModel?
    ) {

        requireView().findViewById<RecyclerView>(R.id.rvDocumentationDetailSendDocuments).apply {
            adapter = SendDocumentationAdapter(
                (documents ?: emptyList()).toMutableList(),
                {
                    if (pendinDocs) {
                        vm?.analyticDocumentationNeed(it.descTipoDoc ?: it.labelPosiblesOtro)
                    }

                    vm?.updateItemClicked(it)
                    vm?.checkCameraPermission { launchPictureIntent() }
                    vm?.analyticClickButtonAttach(it.descTipoDoc ?: "")
                },
                {
                    vm?.updateItemClicked(it)
                    vm?.checkCameraPermission { launchPictureIntent() }
                },
                {
                    vm?.openDocument(it)
                }, police
            )
            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            requireContext().run {
                ContextCompat.getDrawable(this, R.drawable.item_separator)?.let { divider ->
                    dividerItemDecoration.setDrawable(divider)
                }
            }
            // The adapter is rebuilt on every onNormal on the same RecyclerView, so the divider is
            // added only once to keep dividers from stacking.
            if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
            isNestedScrollingEnabled = false
        }
        loadingDialog.hide()
    }

    /**
     * The adapter is built only from the otrosList of the first docsSubidaPosibles entry whose
     * cellType is SENDED_DOCUMENT. If no such entry exists or its list is null, the adapter
     * becomes null and the list empties. Visibility is set only when docsSubidaPosibles is
     * non-null, and it follows listaDocumentosOtros rather than otrosList.
     */
    private fun setupDocumentsSent(data: BeanListadosDocumentosDescargaEnvioModel?) {
        requireView().findViewById<RecyclerView>(R.id.rvDocumentationDetailSendDocumentsSent).apply {
            adapter = data?.docsSubidaPosibles?.toMutableList()?.run {
                requireView().findViewById<RecyclerView>(R.id.rvDocumentationDetailSendDocumentsSent)
                    .isVisible(data.listaDocumentosOtros.isNullOrEmpty().not())
                requireView().findViewById<RecyclerView>(R.id.rvDocumentationDetailSendDocumentsSent)
                    .isVisible(data.listaDocumentosOtros.isNullOrEmpty().not())
                firstOrNull { model -> model.cellType == Cell.SENDED_DOCUMENT }?.run {
                    otrosList?.run {
                        DocumentationSendedAdapter(
                            toMutableList(),
                            {
                                vm?.updateItemClicked(it)
                                vm?.analyticClickButtonAttach("")
                            },
                            {
                                vm?.openDocument(it)
                            }
                        )
                    }
                }
            }
            isNestedScrollingEnabled = false
        }
    }

    fun launchPictureIntent() {
        // Offers every PictureIntentType value to the picker; the result comes back through
        // onActivityResult.
        pictureManager.launchPictureIntent(
            this, PictureManager.PictureIntentModel(PictureManager.PictureIntentType.values().toSet(), true)
        )
    }

    override fun onAlternative(data: EmaExtraData) {
        // Code 2 asks for storage permission, codes 1 and 3 show the loading dialog with different
        // texts, code 9 reports a file that cannot be opened, and code 10 reports a sending error.
        // Any other code is ignored.
        when (data.type) {
            2 -> {
                showStorageDialog()
            }

            1 -> {
                loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
            }

            3 -> {
                loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_message_download)))
            }

            9 -> {
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_file_delete)
                sendDocumentationsDocsPendienteEnviarFailed.show(
                    AcceptDocumentationDialogData(
                        resources.getString(R.string.documents_error_open_file),
                        resources.getString(R.string.documents_cant_open_file),
                        "",
                        false,
                        resources.getString(R.string.accept),
                        "",
                        drawable,
                        false,
                        false,
                        true
                    )
                )
            }

            10 -> {
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_file_delete)
                sendDocumentationsDocsPendienteEnviarFailed.show(
                    AcceptDocumentationDialogData(
                        resources.getString(R.string.documents_error_open_file),
                        resources.getString(R.string.documents_error_sending_message),
                        "",
                        false,
                        resources.getString(R.string.accept),
                        "",
                        drawable,
                        false,
                        false,
                        true
                    )
                )
            }
        }
    }

    private fun showStorageDialog() {
        // The listener is set before each show, so the buttons reach the view model current at
        // that moment.
        storageDialog.setDialogListener(getDialogListener())
        storageDialog.show(
            SimpleDialogData(
                getString(R.string.dialog_storage_permission_title),
                getString(R.string.dialog_storage_permission_message),
                getString(R.string.accept),
                cancelable = false
            )
        )
    }

    /**
     * Cancel and back both count as a refusal; only confirm calls onDialogAccepted.
     */
    private fun getDialogListener(): SimpleDialogListener {
        return object : SimpleDialogListener {
            override fun onCancelClicked() {
                vm?.onDialogCancelled()
            }

            override fun onConfirmClicked() {
                vm?.onDialogAccepted()
            }

            override fun onBackPressed() {
                vm?.onDialogCancelled()
            }
        }
    }

    /**
     * Both the confirm and back actions of the error dialog just close it, with nothing sent to
     * the view model.
     */
    private fun initListener() {
        sendDocumentationsDocsPendienteEnviarFailed.setDialogListener(object :
            AcceptDocumentationDialogListener {
            override fun onConfirmClicked() {
                sendDocumentationsDocsPendienteEnviarFailed.hide()
            }

            override fun onBackPressed() {
                sendDocumentationsDocsPendienteEnviarFailed.hide()
            }

        })
    }

    /**
     * Every error logs the server-error analytic first; false is then returned to the base class.
     */
    override fun onError(error: Throwable): Boolean {
        vm?.onServerErrorAnalyticDocumentationSend()
        return false
    }

    /**
     * Payloads that are not a DocumentationDetailState are ignored; if vm is still null,
     * onInitializedWithToolbarsManagement copies the stored value later.
     */
    override fun updateData(data: Any?) {
        (data as? DocumentationDetailState)?.let {
            vm?.data = it
            this.data = it
        }
    }

    override fun getFragment(): Fragment {
        return this
    }


    /**
     * Null when there is no parent fragment or it does not implement the interface, so every
     * parent notification is then skipped.
     */
    private val parentLogic: DocumentationLogicInterface?
        get() {
            return parentFragment as? DocumentationLogicInterface
        }
}
