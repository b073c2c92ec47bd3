/*
 * Renders one verification photo section from VerificationFormState and forwards the user's
 * actions to VerificationFormViewModel. Each normal state closes both dialogs and builds a new
 * list adapter from the section's photo list. Alternative states open the requirements dialog or
 * the photo-age dialog, and their listeners call back into the view model. Camera and gallery
 * results arrive through onActivityResult, which reads the image's creation date and passes it on
 * with the result. The lateinit view model field is set in onInitializedWithToolbarsManagement,
 * and reading it before that call throws.
 */
package com.galvadex.lineadirecta.ui.verification.form

import android.app.Activity
import android.content.Intent

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.verification.info.VerificationInfoDialog
import com.galvadex.lineadirecta.dialog.verification.photoAttachDialog.PhotoVerificationRequirementsDialog
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.utils.ImageUtils

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_verification_form.*

import org.kodein.di.generic.instance

/**
 * Lists the photos of one section (outside, inside or documentation), each with take and attach
 * buttons, and returns to the distributor once every photo is done.
 */
class VerificationFormViewFragment :
    BaseToolbarsFragment<VerificationFormState, VerificationFormViewModel, VerificationNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_verification_form
    override val navigator: VerificationNavigator by instance()
    override val viewModelSeed: VerificationFormViewModel by instance()
    override val inputStateKey: String = VerificationFormState::class.java.name

    /**
     * Both dialog providers are injected, and show, hide and setDialogListener are called on them
     * each time a dialog opens.
     */
    private val requirementsDialog: PhotoVerificationRequirementsDialog.Provider by instance()
    private val verificationInfoDialog: VerificationInfoDialog.Provider by instance()

    /**
     * Kept for onActivityResult and the dialog listeners, which receive no view model.
     */
    private lateinit var viewModel: VerificationFormViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationFormViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // This stores the parameter for callbacks that run outside this method. The continue
        // button's listener uses the parameter directly.
        this.viewModel = viewModel
        btVerificationFormContinue.setOnClickListener { viewModel.onActionContinueClicked() }
    }

    override fun onNormal(data: VerificationFormState) {
        // Any normal state closes both dialogs, so a dialog stays up only from its alternative
        // state until the next normal one.
        requirementsDialog.hide()
        verificationInfoDialog.hide()
        btVerificationFormContinue.isEnabled = data.continueButtonEnabled
        // The adapter is rebuilt on every normal state rather than updated, so it always holds the
        // current photos and maxIntents. Inside the lambdas, this is the fragment, which the view
        // model receives to start the camera or gallery from.
        rvVerificationForm.adapter = VerificationFormAdapter(
            getPhotoList(data),
            data.maxIntents,
            { viewModel.onActionTakePhotoClicked(this, it) },
            { viewModel.onActionAttachPhotoClicked(this, it) }
        )
    }

    override fun onAlternative(data: EmaExtraData) {
        // Alternative types other than these three are ignored.
        when (data.type) {
            // A missing or wrongly typed extra becomes null through as?, and the dialog is still
            // shown with a null model.
            VerificationFormViewModel.DIALOG_SHOW_ATTACH_REQUIREMENTS ->
                showRequirementsDialog(data.extraData as? VerificationDistributorState.VerificationPhotoModel, false)
            VerificationFormViewModel.DIALOG_SHOW_CAMERA_REQUIREMENTS ->
                showRequirementsDialog(data.extraData as? VerificationDistributorState.VerificationPhotoModel, true)
            VerificationFormViewModel.PHOTO_MORE_THAN_ONE_DAY -> showPhotoMoreThanOneDayDialog()
        }
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick keeps the chosen slot; any other result goes to the view model.
        if (resultCode != Activity.RESULT_CANCELED) {
            // The creation date may be null. The view model gets it together with the raw request
            // and result codes and the returned intent.
            val date: Long? = ImageUtils.getImageCreationDate(requireContext(), data)
            viewModel.onActionHandlePicture(requestCode, resultCode, data, date, requireContext())
        }
    }

    private fun getPhotoList(state: VerificationFormState): List<VerificationDistributorState.VerificationPhotoModel> =
        when (state.screenType) {
            VerificationFormState.ScreenType.INSIDE -> state.distributorState.insidePhotoList.photoList
            VerificationFormState.ScreenType.DOCUMENTATION -> state.distributorState.documentPhotoList.photoList
            else -> state.distributorState.outsidePhotoList.photoList
        }

    private fun showRequirementsDialog(
        model: VerificationDistributorState.VerificationPhotoModel?,
        fromCamera: Boolean
    ) {
        // The dialog is shown first and its listener set after it. The analytic is recorded once
        // per show.
        requirementsDialog.show(PhotoVerificationRequirementsDialog.Data(model, fromCamera))
        viewModel.onShowRequirementsDialogAnalytic()
        // A new listener is set on every show and captures this call's fromCamera value, which
        // chooses the accept action.
        requirementsDialog.setDialogListener(object :
            PhotoVerificationRequirementsDialog.PhotoVerificationRequirementsListener {
            override fun onConfirmClicked() {
                viewModel.onAcceptRequirementsDialogAnalytic()
                if (fromCamera) {
                    viewModel.onActionCameraPhotoDialogAccepted(this@VerificationFormViewFragment)
                } else {
                    viewModel.onActionAttachPhotoDialogAccepted(this@VerificationFormViewFragment)
                }
            }

            // Back on the dialog always calls the attach-cancel action, whatever fromCamera was.
            override fun onBackPressed() {
                viewModel.onActionAttachPhotoDialogCanceled()
            }
        })
    }

    private fun showPhotoMoreThanOneDayDialog() {
        verificationInfoDialog.show(
            VerificationInfoDialog.Data(
                R.drawable.ic_alert,
                getString(R.string.picture_verification_more_than_one_day_dialog_title),
                getString(R.string.picture_verification_more_than_one_day_dialog_message)
            )
        )
        // Accept and cancel both run the same view model action.
        verificationInfoDialog.setDialogListener(object : VerificationInfoDialog.Listener {
            override fun onAcceptClicked() { viewModel.onActionPhotoMoreThanOneDayDialogHide() }
            override fun onCancelClicked() { viewModel.onActionPhotoMoreThanOneDayDialogHide() }
        })
    }
}
