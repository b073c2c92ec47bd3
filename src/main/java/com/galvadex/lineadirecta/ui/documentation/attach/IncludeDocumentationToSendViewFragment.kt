/*
 * Drives the screen where the user attaches files to a documentation request and sends them,
 * including the cancellation and no-renewal variants. Picked files come back through
 * onActivityResult, are wrapped as FileUpdateDocumentation items and handed to the view model. The
 * view model then pushes new state to onNormal, which redraws the attach control, subtitle and
 * file list. Sending is delegated to the view model, which answers with typed events in
 * onAlternative; each event opens one of the injected dialogs. The listeners registered in
 * setupListenersDialog decide whether to navigate back, navigate back with an error or re-enable
 * sending. State given through updateData is kept in both the fragment and the view model so it
 * survives arriving before the view model is bound.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.tint
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.StringsUtils
import com.galvadex.lineadirecta.dialog.documentation.AcceptDocumentationDialogData
import com.galvadex.lineadirecta.dialog.documentation.AcceptDocumentationDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.domain.uppercase
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.FileUpdateDocumentation
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.attach.adapter.DocumentationDetailAdapter
import com.galvadex.lineadirecta.ui.documentation.detail.adapter.DocumentationDetailInterface
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class IncludeDocumentationToSendViewFragment : BaseToolbarsFragment<
        IncludeDocumentationToSendState,
        IncludeDocumentationToSendViewModel,
        UpdateDocumentationNavigator.Navigation>(), DocumentationDetailInterface {

    /**
     * The state class name is used as the key under which the incoming state is looked up.
     */
    override val inputStateKey: String = IncludeDocumentationToSendState::class.java.name

    override val viewModelSeed: IncludeDocumentationToSendViewModel by instance()

    override val navigator: UpdateDocumentationNavigator by instance()

    override val layoutId: Int = R.layout.fragment_documentation_detail

    override fun getFragment(): Fragment = this

    /**
     * Launches the picker and turns its activity result back into URI strings for
     * onActivityResult.
     */
    private val pictureManager: PictureManager by instance()
    /**
     * Handed to the view model in onInitializedWithToolbarsManagement so checkCameraPermission can
     * run, and fed the permission results in onRequestPermissionsResult.
     */
    private val permissionManager: PermissionManager by instance()

    /**
     * Several providers below resolve the same tag; each is given its own listener in
     * setupListenersDialog or showStorageDialog before use.
     */
    private val storageDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val sendCorrectlyDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION")
    private val cancellationSuccessDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION")
    private val cancellationErrorDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION")

    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val pendingDocumentsDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION")
    private val errorPendingDocumentsDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION")

    /**
     * Supplies the contact phone shown in the termination-received dialog.
     */
    private val phonesManager: PhoneListManager by instance()

    /**
     * Holds state that arrived through updateData, so it can be copied into the view model once it
     * exists.
     */
    private var data: IncludeDocumentationToSendState? = null
    /**
     * Null until onInitializedWithToolbarsManagement runs; every view model call uses a safe call,
     * so events before then are silently dropped.
     */
    private var vm: IncludeDocumentationToSendViewModel? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: IncludeDocumentationToSendViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel

        // State may have been delivered by updateData before the view model was bound; it is
        // applied here so the screen starts from it.
        data?.let { viewModel.data = it } //En caso de que nos lleguen datos los metemos en el viewmodel

        // Must be set before any click can reach checkCameraPermission, which is why it precedes
        // setupButtons.
        vm?.permissionManager = permissionManager
        setupButtons()
        setupListenersDialog()
    }

    /**
     * Click listener de los botones que utiliza este fragment
     */
    private fun setupButtons() {
        // The picker only opens from the callback of checkCameraPermission, so it waits for the
        // permission; the attach analytic is sent on every tap regardless.
        requireView().findViewById<TextView>(R.id.tvDocumentationDetailAddFile).setOnClickListener {
            vm?.checkCameraPermission {
                launchPictureIntent()
            }
            vm?.sendAttachDocumentAnalytic()
        }

        requireView().findViewById<Button>(R.id.btnDocumentationDetailSend).setOnClickListener {
            // Disabling the button blocks repeated sends while the request runs. In this class it
            // is turned back on only when the send-failure dialog is dismissed with back.
            requireView().findViewById<Button>(R.id.btnDocumentationDetailSend).isEnabled = false
            vm?.sendDocumentationCorrectly()
        }
    }

    /**
     * Collects every picture the result delivers, then hands them to the view model in one update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fileUpdateDocumentation: MutableList<FileUpdateDocumentation> = mutableListOf()

        pictureManager.handlePictureResult(requestCode, resultCode, data) {
            val parseUri = Uri.parse(it)
            val fileName = StringsUtils.getFileName(parseUri, context)
            // The URI string is parsed again for the file and size lookups; both stay null when
            // the fragment has no context.
            val uriFile = context?.let { currentContext -> FileUtils.getFileFromUri(currentContext, Uri.parse(it)) }
            val size = context?.let { currentContext -> FileUtils.getFileSize(currentContext, Uri.parse(it)) }
            // Worked example: for "scan.pdf" lastIndexOf gives 4, so the extension is ".pdf"
            // passed through uppercase, keeping the dot.
            val indexExtension = fileName.lastIndexOf(".")
            // Sin punto en el nombre no hay extensión
            val extension = if (indexExtension >= 0) fileName.substring(indexExtension).uppercase() else ""
            fileUpdateDocumentation.add(FileUpdateDocumentation(fileName, uriFile, extension, size, it))
            // An attach analytic is sent per file, named by its display name.
            vm?.analyticsAttachedDocument(fileName)
        }

        // Cancelled or unrecognised results leave the list empty, so the view model is not
        // touched.
        if(fileUpdateDocumentation.isNotEmpty()) {
            vm?.updateItemList(fileUpdateDocumentation.toMutableList())
        }
    }

    /**
     * Forwarding lets the permission manager resume the pending checkCameraPermission callback.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionManager.handlePermissionResults(requestCode, permissions, grantResults)
    }

    /**
     * All picture intent types are offered, and the request is marked as coming from
     * documentation.
     */
    private fun launchPictureIntent() {
        pictureManager.launchPictureIntent(
            fragment = this,
            pictureIntent = PictureManager.PictureIntentModel(
                args = PictureManager.PictureIntentType.values().toSet(),
                isFromDocumentation = true
            )
        )

        vm?.analyticsAddOtherDocumentInclude()
    }

    override fun onNormal(data: IncludeDocumentationToSendState) {
        // Adding stays enabled while the list holds 0 to 3 files. With 3 files another can still
        // be added; at 4 the control turns grey and disabled.
        setupAddFile( data.fileUpdate.size in 0..3)
        setupFileUpdate(data)
        setupSubtitle(data)
        // Si tiene documento lo enseñamos, de los contrario no.
        setupDocuments(data)
        // Every normal state hides the loader, so an empty or stale loading dialog never outlives
        // a state update.
        hideLoader()
    }

    /**
     * Gestionamos el envio de datos al viewmodel para cargarlos
     */
    private fun setupFileUpdate(data: IncludeDocumentationToSendState) {
        // An empty list is not copied, so the view model's own data is not replaced by an empty
        // state.
        if (data.fileUpdate.isNotEmpty()) {
            vm?.copyStateData(data)
        }
    }

    private fun hideLoader() {
        loadingDialog.hide()
    }

    private fun showLoader() {
        loadingDialog.show(
            LoadingDialogData(
                getString(R.string.dialog_loading_title)
            )
        )
    }

    /**
     * Cambiamos el subtitulo según si es una cancelación o un simple documento a subir
     */
    private fun setupSubtitle(data: IncludeDocumentationToSendState) {
        // Cancellation requests take the title from the policy; other items use descTipoDoc,
        // falling back to labelPosiblesOtro when that is null or empty.
        val noRenovationTitle = if (data.itemClicked.isCancellationRequest()) data.police?.c3n3?.title else {
            if(data.itemClicked.descTipoDoc.isNullOrEmpty()) data.itemClicked.labelPosiblesOtro else data.itemClicked.descTipoDoc
            }

        // A missing policy or label yields an empty subtitle rather than null.
        val subTitle = noRenovationTitle ?: ""

            requireView().findViewById<TextView>(R.id.tvDocumentationDetailSubTitle).text = subTitle
    }

    /**
     * Dependiendo del los ficheros actuales y los permitidos, habilitamos añadir más o no
     */
    private fun setupAddFile(ableToUploadFiles: Boolean) {
        requireView().findViewById<TextView>(R.id.tvDocumentationDetailAddFile).isEnabled = ableToUploadFiles
        // Enabled uses the ruby accent; disabled uses the grey manatee colour for both the text
        // and its tint.
        val attachColor = ContextCompat.getColor(requireContext(), if(ableToUploadFiles) R.color.colorDocumentationRedOrRuby else R.color.manatee)

        requireView().findViewById<TextView>(R.id.tvDocumentationDetailAddFile).setTextColor(attachColor)
        requireView().findViewById<TextView>(R.id.tvDocumentationDetailAddFile).tint(attachColor)
    }

    /**
     * En caso de que haya documentos, los mostramos, si no escondemos la lista, para mayor reutilización
     */
    private fun setupDocuments(data: IncludeDocumentationToSendState) {
        // A fresh adapter is built on each state; its delete callback passes the clicked item with
        // the list it came from, so the view model can rebuild the state.
        requireView().findViewById<RecyclerView>(R.id.rvDocumentationDetailDocuments).adapter =
            DocumentationDetailAdapter(data.fileUpdate) {
                vm?.deleteFileFromAdapter(it, data.fileUpdate)
            }
        // The list is hidden when there are no files, so the same layout also serves the empty
        // case.
        requireView().findViewById<RecyclerView>(R.id.rvDocumentationDetailDocuments).isVisible(data.fileUpdate.isNotEmpty())
    }

    override fun onAlternative(data: EmaExtraData) {
        // Los tipos de evento llegan desde el viewmodel
        when (data.type) {
            // The loader stays up until the next normal state or a cancellation or no-renewal
            // result hides it.
            IncludeDocumentationToSendViewModel.SHOW_DIALOG_LOADING -> showLoader()
            // Pending-documents success uses the greeting title; its confirm navigates back
            // through the pendingDocumentsDialog listener.
            IncludeDocumentationToSendViewModel.DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_DOCS_PENDIENTES -> {
                pendingDocumentsDialog.show(
                    AcceptDocumentationDialogData(
                        title = resources.getString(R.string.documents_uploaded_greetings),
                        message = "",
                        accept = resources.getString(R.string.accept),
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_documentation_uploaded)
                    )
                )
            }
            // Shown when the view model finds the storage permission missing.
            IncludeDocumentationToSendViewModel.SHOW_STORAGE_DIALOG -> showStorageDialog()
            IncludeDocumentationToSendViewModel.DIALODIALOG_SEND_CORRECTLY -> {
                sendCorrectlyDialog.show(
                    AcceptDocumentationDialogData(
                        title = resources.getString(R.string.documents_uploaded),
                        message = "",
                        accept = getString(R.string.accept),
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_documentation_uploaded)
                    )
                )
            }
            // Plain success reuses pendingDocumentsDialog, so confirming also navigates back.
            IncludeDocumentationToSendViewModel.DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY -> {
                pendingDocumentsDialog.show(
                    AcceptDocumentationDialogData(
                        title = resources.getString(R.string.documents_uploaded),
                        message = "",
                        accept = resources.getString(R.string.accept),
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_documentation_uploaded)
                    )
                )
            }
            // The event's extra data must be a PoliceModel.Type. HOME selects the home-policy
            // phone and any other type the motor-policy phone. The number is formatted with
            // addCharactersDivideWithSpaces(3) before display.
            IncludeDocumentationToSendViewModel.DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_TIPO_RESCISION -> {
                pendingDocumentsDialog.show(
                    AcceptDocumentationDialogData(
                        title = resources.getString(R.string.documents_request_received_title),
                        message = resources.getString(R.string.documents_request_received),
                        numberOfTelephone = phonesManager.getPhone(
                            when (data.extraData as PoliceModel.Type) {
                                PoliceModel.Type.HOME -> PhoneListEnum.POLIZAS_HOGAR_UPSS
                                else -> PhoneListEnum.POLIZAS_MOTOR_UPSS
                            }
                        ).addCharactersDivideWithSpaces(3),
                        accept = resources.getString(R.string.accept),
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_documentation_uploaded)
                    )
                )
            }
            // Failure opens its own dialog; back re-enables the send button, while accept leaves
            // with an error.
            IncludeDocumentationToSendViewModel.DIALOG_SEND_DOCUMENTATION_FAILED -> {
                errorPendingDocumentsDialog.show(
                    AcceptDocumentationDialogData(
                        title = resources.getString(R.string.picture_verification_upload_error_title),
                        message = resources.getString(R.string.documents_error_sending_message),
                        accept = resources.getString(R.string.accept),
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_circle)
                    )
                )
            }
            // A missing or non-Boolean extra is read as not pending, so the cancellation
            // description is used.
            IncludeDocumentationToSendViewModel.DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_CANCELLATION -> showCancellationSuccessDialog(data.extraData as? Boolean ?: false)
            IncludeDocumentationToSendViewModel.DIALOG_SEND_DOCUMENTATION_ERROR_CANCELLATION -> showCancellationErrorDialog()
            // Same pending rule as the cancellation case, but with the no-renewal title.
            IncludeDocumentationToSendViewModel.DIALOG_SEND_DOCUMENTATION_SUCCESSFULLY_NO_RENEWAL -> showNoRenewalSuccessDialog(data.extraData as? Boolean ?: false)
        }
    }

    /**
     * Mostramos un success para la NO renovacion
     */
    private fun showNoRenewalSuccessDialog(isPending: Boolean) {

        // Pending shows the no-renewal description; otherwise the cancellation success description
        // is reused.
        val description =
            if(isPending) R.string.no_renovation_success_description else R.string.documentation_upload_cancellation_success_description
        vm?.sendShowNoRenewalAnalytic()
        // Hides the loader raised by SHOW_DIALOG_LOADING before the result dialog appears.
        loadingDialog.hide()
        cancellationSuccessDialog.show(
            AcceptDocumentationDialogData(
                title = resources.getString(R.string.no_renovation_success_title),
                message = resources.getString(description),
                accept = resources.getString(R.string.accept),
                image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_documentation_uploaded)
            )
        )
    }


    /**
     * Mostramos un success para la cancelación
     */
    private fun showCancellationSuccessDialog(isPending: Boolean) {
        val description =
            if(isPending) R.string.no_renovation_success_description else R.string.documentation_upload_cancellation_success_description

        // Sends the view analytic before the dialog shows; closing or accepting sends its own
        // analytic through the listener.
        vm?.sendShowCancellationAnalytic()
        loadingDialog.hide()
        cancellationSuccessDialog.show(
            AcceptDocumentationDialogData(
                title = resources.getString(R.string.documentation_upload_cancellation_success_title),
                message = resources.getString(description),
                accept = resources.getString(R.string.accept),
                image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_documentation_uploaded)
            )
        )
    }

    private fun showCancellationErrorDialog() {
        vm?.sendShowCancellationErrorAnalytic()
        loadingDialog.hide()
        // The support phone is formatted into the title string; it becomes empty if the view model
        // is not bound.
        val phone = vm?.getSupportPhone() ?: ""

        cancellationErrorDialog.show(
            AcceptDocumentationDialogData(
                title = resources.getString(R.string.documentation_upload_cancellation_error_title, phone),
                message = resources.getString(R.string.documentation_upload_cancellation_error_description),
                accept = resources.getString(R.string.documentation_upload_cancellation_error_action),
                image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_circle)
            )
        )
    }

    /**
     * Runs once from onInitializedWithToolbarsManagement, so every dialog except the storage one
     * has its listener before any event can show it.
     */
    private fun setupListenersDialog() {
        cancellationSuccessDialog.setDialogListener(object : AcceptDocumentationDialogListener {

            override fun onConfirmClicked() {
                // Accept and back both end in onCancellationSuccessDialogAccepted; only the
                // analytic differs.
                onCancellationSuccessDialogAccepted()
                vm?.sendAcceptCancellationNoRenewalAnalytic()
            }

            override fun onBackPressed() {
                onCancellationSuccessDialogAccepted()
                vm?.sendCloseCancellationNoRenewalAnalytic()
            }
        })

        cancellationErrorDialog.setDialogListener(object : AcceptDocumentationDialogListener {
            override fun onConfirmClicked() {
                cancellationErrorDialog.hide()
                vm?.sendAcceptCancellationErrorAnalytic()
                // Accepting the error starts the support call before leaving the screen with an
                // error result.
                vm?.call()
                vm?.navigateBackWithError()
            }

            override fun onBackPressed() {
                // Back skips the call but still leaves with an error result.
                vm?.sendCloseCancellationErrorAnalytic()
                cancellationErrorDialog.hide()
                vm?.navigateBackWithError()
            }
        })

        sendCorrectlyDialog.setDialogListener(object : AcceptDocumentationDialogListener {
            override fun onConfirmClicked() {
                sendCorrectlyDialog.hide()
                // Only an explicit accept leaves the screen; back just closes the dialog and keeps
                // the user here.
                navigateBack()
            }

            override fun onBackPressed() {
                sendCorrectlyDialog.hide()
            }
        })

        pendingDocumentsDialog.setDialogListener(object : AcceptDocumentationDialogListener {
            override fun onConfirmClicked() {
                pendingDocumentsDialog.hide()
                navigateBack()
            }

            override fun onBackPressed() {
                pendingDocumentsDialog.hide()
            }
        })

        errorPendingDocumentsDialog.setDialogListener(object : AcceptDocumentationDialogListener {
            override fun onConfirmClicked() {
                errorPendingDocumentsDialog.hide()
                // Accepting the failure gives up and navigates back with an error.
                vm?.navigateBackWithError()
            }

            override fun onBackPressed() {
                errorPendingDocumentsDialog.hide()
                // Dismissing with back keeps the user on the screen and re-enables sending, which
                // was disabled when send was tapped.
                requireView().findViewById<Button>(R.id.btnDocumentationDetailSend).isEnabled = true
            }
        })
    }

    /**
     * Cerrado el dialog de éxito de la cancelación, lo ocultamos y notificamos el resultado
     */
    private fun onCancellationSuccessDialogAccepted() {
        cancellationSuccessDialog.hide()
        // Records the result for the home screen through the view model after the dialog closes.
        vm?.addHomeResult()
    }

    /**
     * Mostramos un dialog diciendo que es necesario ese permiso
     */
    private fun showStorageDialog() {
        // The listener is set again on every showing; all three buttons only hide the dialog.
        storageDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                storageDialog.hide()
            }

            override fun onConfirmClicked() {
                storageDialog.hide()
            }

            override fun onBackPressed() {
                storageDialog.hide()
            }
        })
        storageDialog.show(
            SimpleDialogData(
                title = getString(R.string.dialog_storage_permission_title),
                message = getString(R.string.dialog_storage_permission_message),
                acceptBtnText = getString(R.string.accept),
                cancelable = false
            )
        )
    }

    /**
     * Reports the server-error analytic and returns false to the base fragment's error handling.
     */
    override fun onError(error: Throwable): Boolean {
        vm?.onServerErrorAnalyticIncludeDocumentationToSend()
        return false
    }


    /**
     * Inputs that are not this screen's state are ignored. A valid state goes to the view model if
     * it is bound and is also kept in data, so onInitializedWithToolbarsManagement can apply it
     * later.
     */
    override fun updateData(data: Any?) {
        (data as? IncludeDocumentationToSendState)?.let {
            vm?.data = it
            this.data = it
        }
    }
}
