/*
 * Renders the report-detail form and passes every user input to ReportDetailViewModel, which owns
 * the state. Setup wires the radio groups, the continue button and the two picture slots once the
 * view model is known. onNormal then rebuilds visibility, button enablement, spinners and images
 * from each new ReportDetailState. A picture request runs as a permission check, then the picture
 * chooser, then the activity result, then an upload through the view model, while onAlternative
 * shows the storage and loading dialogs that the view model asks for by numeric type.
 */
package com.galvadex.lineadirecta.ui.reports.detail

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.model.DriverTypeModel
import com.galvadex.lineadirecta.domain.model.FriendlyTypeModel
import com.galvadex.lineadirecta.domain.model.LiableTypeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseFragment
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_report_detail.*
import org.kodein.di.generic.instance

const val DEFAULT_VALUE = -1

class ReportDetailViewFragment :
    ReportBaseFragment<ReportDetailState, ReportDetailViewModel, ReportDetailNavigator.Navigation>() {

    override val inputStateKey: String = ReportDetailState::class.java.name
    override val viewModelSeed: ReportDetailViewModel by instance()
    override val navigator: BaseNavigator<ReportDetailNavigator.Navigation> by instance<ReportDetailNavigator>()
    override val layoutId: Int = R.layout.fragment_report_detail
    private val permissionManager: PermissionManager by instance()
    private val pictureManager: PictureManager by instance()
    /**
     * Set in onInitializedWithToolbarsManagement; the listeners and currentViewModel read it, so
     * touching them earlier throws because the property is lateinit.
     */
    lateinit var vm: ReportDetailViewModel
    /**
     * Both dialogs are resolved by Kodein tag; the storage dialog gets a new listener each time it
     * is shown.
     */
    private val storageDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override val currentViewModel get() = vm

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportDetailViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // vm must be set before the setup calls, because their listeners and currentViewModel
        // read it. checkCameraPermission also needs permissionManager on the view model.
        vm = viewModel
        viewModel.permissionManager = permissionManager
        setExitDialogListener()
        setupButton(vm)
        setupRadios(vm)
        setupImages(vm)
    }

    private fun setupButton(viewModel: ReportDetailViewModel) {
        bReportDetail.setOnClickListener {
            viewModel.onActionNavigate()
        }
    }

    private fun setupRadios(viewModel: ReportDetailViewModel) {
        // Each group maps the checked radio id to its model; any id not matched, including the -1
        // that RadioGroup reports when cleared, falls to YES for liable and friendly.
        rgLiable.setOnCheckedChangeListener { _, checkedId ->
            val liable: LiableTypeModel = when (checkedId) {
                rgLiableYes.id -> {
                    LiableTypeModel.YES
                }
                rgLiableNo.id -> {
                    LiableTypeModel.NO
                }
                rgLiableNotKnow.id -> {
                    LiableTypeModel.NOT_KNOW
                }
                else -> {
                    LiableTypeModel.YES
                }
            }
            viewModel.onActionLiable(liable)
        }

        // onNormal clears this group when the manoeuvre hides it, and RadioGroup reports that as
        // -1; it is skipped here because onActionSetManoeuvre has already reset selectedDriver to
        // null.
        rbReportDetailDriver.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId != -1) {
                val isDriver: DriverTypeModel? = when (checkedId) {
                    rbReportDetailDriverYes.id -> {
                        DriverTypeModel.YES
                    }
                    rbReportDetailDriverNo.id -> {
                        DriverTypeModel.NO
                    }
                    else -> {
                        null
                    }
                }
                viewModel.onActionDriver(isDriver)
            }
        }

        rgFriendly.setOnCheckedChangeListener { _, checkedId ->
            val friendly = when (checkedId) {
                rgFriendlyYes.id -> {
                    FriendlyTypeModel.YES
                }
                rgFriendlyNo.id -> {
                    FriendlyTypeModel.NO
                }
                else -> {
                    FriendlyTypeModel.YES
                }
            }
            viewModel.onActionFriendly(friendly)
        }
    }

    /**
     * Both slots share one flow: the view model checks storage permission and, only if it is
     * granted, opens the picture chooser tagged with the slot that was tapped.
     */
    private fun setupImages(viewModel: ReportDetailViewModel) {
        ivReportDetailPicture1.setOnClickListener {
            viewModel.checkCameraPermission {
                launchPictureIntent(viewModel, ReportDetailState.ImageTag.IMAGE_1)
            }
        }
        ivReportDetailPicture2.setOnClickListener {
            viewModel.checkCameraPermission {
                launchPictureIntent(viewModel, ReportDetailState.ImageTag.IMAGE_2)
            }
        }

    }

    /**
     * Offers every PictureIntentType in the chooser. Camera and gallery clicks only record the
     * slot in the view model; the chosen file arrives later through onActivityResult and is stored
     * under that recorded slot.
     */
    private fun launchPictureIntent(viewModel: ReportDetailViewModel, imageId: ReportDetailState.ImageTag) {
        val pictures = PictureManager.PictureIntentType.values().toSet()
        val onCameraClick = { viewModel.onActionCamera(imageId) }

        val onGalleryClick = { viewModel.onActionGallery(imageId) }

        pictureManager.launchPictureIntent(
            fragment = this,
            pictureIntent = PictureManager.PictureIntentModel(
                args = pictures,
                cameraButtonListener = onCameraClick,
                galleryButtonListener = onGalleryClick,
                cancelButtonListener = viewModel::onActionCancelLaunchPicture,
                text = resources.getString(R.string.dialog_upload_document_description)
            )
        )
    }

    /**
     * Alternative states carry a numeric type; only the storage-permission and loading types are
     * handled here, after the base class has received the data.
     */
    override fun onAlternative(data: EmaExtraData) {
        super.onAlternative(data)
        when (data.type) {
            // storage permission needed
            DIALOG_SHOW_STORAGE -> {
                showStorageDialog()
            }
            // loading in progress
            ReportDetailViewModel.SHOW_DIALOG_LOADING -> {
                val message = resources.getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(title = message))
            }
        }
    }

    private fun showStorageDialog() {
        val title = getString(R.string.dialog_storage_permission_title)
        val message = getString(R.string.dialog_storage_permission_message)
        val btnAccept = getString(R.string.accept)
        storageDialog.show(
            SimpleDialogData(
                title = title,
                message = message,
                acceptBtnText = btnAccept,
                showCross = false
            )
        )
        // The listener is attached after show. Back press counts as cancel, and both cancel and
        // confirm only return the view model to normal state.
        storageDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                vm.onDialogStorageCancelClicked()
            }

            override fun onBackPressed() = onCancelClicked()

            override fun onConfirmClicked() {
                vm.onDialogStorageConfirmClicked()
            }

        })
    }

    /**
     * When PictureManager hands back a file, it goes to onActionSetImage, which uploads it and
     * stores it under the slot recorded by onActionCamera or onActionGallery.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        pictureManager.handlePictureResult(requestCode, resultCode, data) { file ->
            vm.onActionSetImage(file)
        }
    }

    /**
     * Runs on every normal state, so each block recomputes its view from data alone. The friendly
     * answer controls the picture section: only YES shows the hint texts and both slots.
     */
    override fun onNormal(data: ReportDetailState) {
        tvReportDetailAddPicture.visibility = if (data.selectedFriendly == FriendlyTypeModel.YES) View.VISIBLE else View.GONE
        tvReportDetailAddPictureLater.visibility =
            if (data.selectedFriendly == FriendlyTypeModel.YES) View.VISIBLE else View.GONE
        ivReportDetailPicture1.visibility = if (data.selectedFriendly == FriendlyTypeModel.YES) View.VISIBLE else View.GONE
        ivReportDetailPicture2.visibility = if (data.selectedFriendly == FriendlyTypeModel.YES) View.VISIBLE else View.GONE

        setupSpinner(data)

        // Entries 0 and 1 of spinnerOptions are the Select and Stopped options built first in
        // initialViewState; any other manoeuvre needs a driver answer, so the driver row is shown.
        // Example: choosing the option at index 5 makes isChecked true.
        val isChecked =
            data.selectedOptionManoeuvre != data.spinnerOptions[0] && data.selectedOptionManoeuvre != data.spinnerOptions[1]

        rbReportDetailDriver.visibility = if (isChecked) View.VISIBLE else View.GONE
        tvReportDetailDrive.visibility = if (isChecked) View.VISIBLE else View.GONE

        // Hiding the driver row also clears its radios, so an old answer is not shown when the row
        // comes back.
        if (!isChecked) {
            rbReportDetailDriver.clearCheck()
        }

        // The button needs both manoeuvres moved off option 0 plus the liable and friendly
        // answers; while the driver row is visible, a driver answer is also required. Example:
        // manoeuvre at index 3, other at index 0 and all radios set gives a disabled button.
        if (isChecked) {
            bReportDetail.isEnabled =
                data.selectedOptionManoeuvre != data.spinnerOptions[0] &&
                        data.selectedOptionManoeuvreOther != data.spinnerOptions[0] && data.selectedLiable != null
                        && data.selectedFriendly != null && data.selectedDriver != null
        } else {
            bReportDetail.isEnabled =
                data.selectedOptionManoeuvre != data.spinnerOptions[0] &&
                        data.selectedOptionManoeuvreOther != data.spinnerOptions[0] && data.selectedLiable != null
                        && data.selectedFriendly != null
        }

        // Picks the vehicle word placed into the manoeuvre label; police types not listed fall
        // back to the generic vehicle text.
        val vehicle = when (data.policeType) {
            PoliceModel.Type.CAR -> getString(R.string.insurance_car)
            PoliceModel.Type.MOTORBIKE -> getString(R.string.insurance_bike)
            PoliceModel.Type.HOME -> getString(R.string.insurance_home)
            else -> getString(R.string.insurance_vehicle)
        }

        tvReportDetailKindVehicle.text = String.format(resources.getString(R.string.report_detail_text_view_manoeuvre, vehicle))

        // Both slots are reset to the gray placeholder first, so a slot whose URI became null
        // shows the placeholder again instead of the previous picture.
        context?.let {
            ivReportDetailPicture1.setUriFromDrawable(R.drawable.ic_picture_verification_gray)
            ivReportDetailPicture2.setUriFromDrawable(R.drawable.ic_picture_verification_gray)

            if (data.images[ReportDetailState.ImageTag.IMAGE_1] != null) {
                ivReportDetailPicture1.setUriString(data.images[ReportDetailState.ImageTag.IMAGE_1]!!)
            }

            if (data.images[ReportDetailState.ImageTag.IMAGE_2] != null) {
                ivReportDetailPicture2.setUriString(data.images[ReportDetailState.ImageTag.IMAGE_2]!!)
            }
        }

        // Every normal render closes the loading dialog. This is how the dialog shown for
        // SHOW_DIALOG_LOADING goes away once an upload returns the state to normal.
        loadingDialog.hide()
    }

    /**
     * Both spinners use the same spinnerOptions list, so an adapter position is also an index into
     * that list.
     */
    private fun setupSpinner(data: ReportDetailState) {
        // The adapter is created only on the first render; later renders just move the selection
        // to the state's option through indexOf.
        if (cswReportDetailManoeuvre.spinner.adapter == null) {
            val spinnerArrayAdapter = ArrayAdapter(
                requireContext(),
                R.layout.layout_reports_spinner_item,
                data.spinnerOptions
            )

            cswReportDetailManoeuvre.spinner.adapter = spinnerArrayAdapter
        }
        cswReportDetailManoeuvre.spinner.setSelection(data.spinnerOptions.indexOf(data.selectedOptionManoeuvre))

        // Listeners are reassigned on every render so their lambdas capture the latest data; the
        // custom listener reports a position, and the click handler reads the current position of
        // the inner sp spinner.
        cswReportDetailManoeuvre.listener = { position ->
            vm.onActionSetManoeuvre(data.spinnerOptions[position])
        }
        cswReportDetailManoeuvre.setOnClickListener {
            vm.onActionSetManoeuvre(
                data.spinnerOptions[cswReportDetailManoeuvre.findViewById<Spinner>(
                    R.id.sp
                ).selectedItemPosition]
            )
        }

        // The second spinner repeats the same pattern for selectedOptionManoeuvreOther, which has
        // no effect on the driver row.
        if (cswReportDetailManoeuvreOther.spinner.adapter == null) {
            val spinnerArrayAdapter = ArrayAdapter(
                requireContext(),
                R.layout.layout_reports_spinner_item,
                data.spinnerOptions
            )

            cswReportDetailManoeuvreOther.spinner.adapter = spinnerArrayAdapter
        }
        cswReportDetailManoeuvreOther.spinner.setSelection(data.spinnerOptions.indexOf(data.selectedOptionManoeuvreOther))

        cswReportDetailManoeuvreOther.listener = { position ->
            vm.onActionSetManoeuvreOther(data.spinnerOptions[position])
        }
        cswReportDetailManoeuvreOther.setOnClickListener {
            vm.onActionSetManoeuvreOther(
                data.spinnerOptions[cswReportDetailManoeuvreOther.findViewById<Spinner>(
                    R.id.sp
                ).selectedItemPosition]
            )
        }
    }

    /**
     * Sends a server-error analytic for this screen on each error, then returns false to the base
     * class.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticReportDetail()
        return false
    }
}
