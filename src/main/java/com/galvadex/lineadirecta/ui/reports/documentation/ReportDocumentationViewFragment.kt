/*
 * Renders the document-attachment screen and forwards user input to its view model. Setup runs
 * once in onInitializedWithToolbarsManagement: the grid adapter, the comments watcher and the save
 * button. Each onNormal render then pushes the image list, launches the picture picker when
 * takePicture is set, rebuilds the spinner and syncs the comment text. Picker results return
 * through onActivityResult to onActionSetImage, and alternative states 1000 and 2000 open the
 * storage-permission dialog and the loading dialog.
 */
package com.galvadex.lineadirecta.ui.reports.documentation

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.navigation.ReportDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_report_documentation.view.*
import org.kodein.di.generic.instance

const val NUMBER_OF_COLUMNS = 4

class ReportDocumentationViewFragment : BaseToolbarsFragment<ReportDocumentationState, ReportDocumentationViewModel, ReportDocumentationNavigator.Navigation>() {
    override val inputStateKey: String = ReportDocumentationState::class.java.name
    override val viewModelSeed: ReportDocumentationViewModel by instance()
    override val navigator: BaseNavigator<ReportDocumentationNavigator.Navigation> by instance<ReportDocumentationNavigator>()
    override val layoutId: Int = R.layout.fragment_report_documentation
    private val permissionManager: PermissionManager by instance()
    private val pictureManager: PictureManager by instance()
    private val storageDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    /**
     * Both dialog providers are resolved by Kodein tag. loadingDialog is hidden at the start of
     * every onNormal render.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Kept so dialog listeners and onActivityResult can reach the view model. It is assigned in
     * onInitializedWithToolbarsManagement, and reading it before then throws because it is
     * lateinit.
     */
    lateinit var vm: ReportDocumentationViewModel
    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportDocumentationViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // The view model's permissionManager is lateinit and checkCameraPermission reads it, so
        // this assignment must come before any render that has takePicture set.
        viewModel.permissionManager = permissionManager

        setupRecyclerView(vm)
        setupEditText(vm)
        setupButtons(vm)
    }

    private fun setupRecyclerView(viewModel: ReportDocumentationViewModel) {
        // A vertical grid whose column count comes from the screen width at 100dp per column.
        this.view!!.rvReportDocumentationFilesAttachedAnswer.layoutManager = GridLayoutManager(requireContext(), calculateNoOfColumns(requireContext(), 100f), GridLayoutManager.VERTICAL, false)
        // Starts empty; onNormal fills it with state.images through updateList.
        val adapter = ReportDocumentationAdapter(mutableListOf(), viewModel)
        this.view!!.rvReportDocumentationFilesAttachedAnswer.adapter = adapter
    }

    /**
     * Converts the pixel width to dp by dividing by density, then rounds the column count to the
     * nearest integer by adding 0.5 before truncating.
     */
    fun calculateNoOfColumns(context: Context, columnWidthDp: Float): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
        // For example, 1080px at density 3.0 is 360dp; 360/100 = 3.6, plus 0.5 is 4.1, which
        // truncates to 4 columns.
        return (screenWidthDp / columnWidthDp + 0.5).toInt()
    }


    /**
     * Offers every PictureIntentType value and routes the three button callbacks to view model
     * methods. The picked image is handled in onActivityResult below.
     */
    private fun launchPictureIntent(viewModel: ReportDocumentationViewModel) {
        pictureManager.launchPictureIntent(
            this@ReportDocumentationViewFragment, PictureManager.PictureIntentModel(
                PictureManager.PictureIntentType.values().toSet(),
                cameraButtonListener = viewModel::onActionCamera,
                galleryButtonListener = viewModel::onActionGallery,
                cancelButtonListener = viewModel::onActionCancelLaunchPicture,
                text = resources.getString(R.string.dialog_upload_document_description)
            )
        )
    }

    /**
     * Only the two dialog codes sent by the view model are handled; any other alternative type
     * shows nothing.
     */
    override fun onAlternative(data: EmaExtraData) {
        // 1000: storage permission dialog, 2000: picture loading
        when (data.type) {
            DIALOG_SHOW_STORAGE -> showStorageDialog()
            DIALOG_SHOW_LOADING -> showLoadingDialog()
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        //Do nothing
    }

    private fun showStorageDialog() {
        val title = getString(R.string.dialog_storage_permission_title)
        val message = getString(R.string.dialog_storage_permission_message)
        val acceptText = getString(R.string.accept)
        storageDialog.show(
            SimpleDialogData(
                title = title,
                message = message,
                acceptBtnText = acceptText,
            )
        )
        // The listener is set again each time the dialog is shown. Cancel and back both go to
        // onDialogStorageCancelClicked, and confirm goes to onDialogStorageConfirmClicked; both
        // return the screen to its normal state.
        storageDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                vm.onDialogStorageCancelClicked()
            }

            override fun onBackPressed() {
                vm.onDialogStorageCancelClicked()
            }

            override fun onConfirmClicked() {
                vm.onDialogStorageConfirmClicked()
            }
        })
    }

    /**
     * Shown while documents upload, and hidden at the start of the next onNormal render.
     */
    private fun showLoadingDialog() {
        loadingDialog.show(
            LoadingDialogData(title = resources.getString(R.string.dialog_loading_title))
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // PictureManager matches the request code, and the callback's route string becomes a
        // document URI in the grid.
        pictureManager.handlePictureResult(requestCode, resultCode, data) { route ->
            vm.onActionSetImage(route)
        }
    }

    /**
     * Runs on every render that has options. The adapter is replaced only when its count differs
     * from the number of options, so a rebuild from onResume with the same count keeps the
     * existing adapter.
     */
    private fun setupSpinner(state: ReportDocumentationState) {
        if (view!!.cswReportDocumentationSelectKindAnswer.spinner.adapter?.count != state.options.size) {
            val adapter =
                ArrayAdapter(
                    requireContext(),
                    R.layout.layout_reports_spinner_item,
                    state.options
                )
            view!!.cswReportDocumentationSelectKindAnswer.spinner.adapter = adapter
        }
        // The view model takes kindOfDocument from this options list, so indexOf finds its current
        // position through data equality.
        view!!.cswReportDocumentationSelectKindAnswer.spinner.setSelection(
            state.options.indexOf(
                state.kindOfDocument
            )
        )
        // The listener and the click handler are reassigned on every render and capture that
        // render's options list, so a selected position maps into the latest options.
        view!!.cswReportDocumentationSelectKindAnswer.listener = {
            vm.onActionSetKind(state.options[it])
        }
        view!!.cswReportDocumentationSelectKindAnswer.setOnClickListener {
            val options = state.options
            // Reads the current position of the inner spinner (view id sp) and reports the option
            // at that position.
            vm.onActionSetKind(options[view!!.cswReportDocumentationSelectKindAnswer.findViewById<Spinner>(R.id.sp).selectedItemPosition])
        }
    }


    private fun setupButtons(vm: ReportDocumentationViewModel) {
        // Save starts the upload; whether the button is enabled is decided in onNormal.
        view!!.btReportDocumentationSaveDocuments.setOnClickListener {
            vm.onActionNavigate()
        }
    }

    private fun setupEditText(viewModel: ReportDocumentationViewModel) {
        view!!.etReportDocumentationAddCommentsAnswer.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke sends the full text. The view model ignores text equal to the
                // stored comments, so the setText in onNormal does not loop back into a new state.
                viewModel.onActionChangeEditText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Applies one state to the views; called for every normal state, including those that only
     * clear flags.
     */
    override fun onNormal(data: ReportDocumentationState) {
        // Any normal render ends the loading dialog, including the one that follows a successful
        // upload.
        loadingDialog.hide()
        (view!!.rvReportDocumentationFilesAttachedAnswer.adapter as? ReportDocumentationAdapter)?.updateList(
            data.images
        )
        // takePicture is a one-shot request: onActionTakenPicture clears it right away so later
        // renders do not relaunch the picker, and the picker opens only if the storage permission
        // check grants.
        if (data.takePicture) {
            vm.checkCameraPermission(action = {
                launchPictureIntent(vm)
            })
            vm.onActionTakenPicture()
        }
        if (data.options.isNotEmpty()) setupSpinner(data)
        // Writes only when the text differs, because setText would reset the cursor while the user
        // types and this render follows each change from the watcher.
        if (view!!.etReportDocumentationAddCommentsAnswer.text.toString() != data.comments) {
            view!!.etReportDocumentationAddCommentsAnswer.setText(data.comments)
        }
        // Save is enabled only when there is at least one picture besides the add button and the
        // kind is not the first option. For example, images [doc, button] (size 2) with kind
        // options[1] enables it; size 1 or kind options[0] disables it.
        view!!.btReportDocumentationSaveDocuments.isEnabled = !(data.images.size <= 1 || data.kindOfDocument == data.options.firstOrNull())
    }

    override fun onError(error: Throwable): Boolean {
        // Logs the server-error analytic for this screen before returning false.
        vm.onServerErrorAnalyticReportDocumentation()
        return false
    }
}
