/*
 * Shows the chosen verification photo with its list of photo requirements and lets the user
 * continue or repeat the picture. Each normal state redraws the image, the requirement list and
 * the reminder text, and closes any open dialog; alternative states open a loading dialog, a
 * photo-requirements dialog or a warning about the photo's age. Button clicks, dialog clicks and
 * activity results are all forwarded to the view model, which owns the state. The fragment keeps
 * that view model from initialization so later callbacks can reach it.
 */
package com.galvadex.lineadirecta.ui.verification.photo_confirm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.loadURI
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.verification.info.VerificationInfoDialog
import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorAdapter
import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorDialog
import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorModel
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState
import com.galvadex.lineadirecta.utils.ImageUtils
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_verification_photo_confirm.view.*
import org.kodein.di.generic.instance

class VerificationPhotoConfirmViewFragment :
    BaseToolbarsFragment<VerificationPhotoConfirmState, VerificationPhotoConfirmViewModel, VerificationNavigator.Navigation>() {

    override val layoutId: Int
        get() = R.layout.fragment_verification_photo_confirm
    override val navigator: VerificationNavigator by instance()
    override val viewModelSeed: VerificationPhotoConfirmViewModel by instance()
    private val photoVerificationErrorDialog: PhotoVerificationErrorDialog.Provider by instance()
    private val verificationInfoDialog: VerificationInfoDialog.Provider by instance()
    /**
     * Resolved by tag, unlike the other two dialog providers, which are resolved by type.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    /**
     * Set in onInitializedWithToolbarsManagement; onError, onActivityResult and the dialog
     * listeners read it, so any of them running first would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VerificationPhotoConfirmViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationPhotoConfirmViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        setupAdapter()
        setupListeners(viewModel)
    }

    override fun onAlternative(data: EmaExtraData) {
        // 2: loading, 3: photo requirements dialog, 4: photo older than one day
        when (data.type) {
            VerificationPhotoConfirmViewModel.DIALOG_LOADING -> showLoadingDialog()
            // If extraData is not a list, or is null, the dialog still opens, with an empty
            // instruction list.
            VerificationPhotoConfirmViewModel.PHOTO_VERIFICATION_LOADING -> showPhotoVerificationDialog(data.extraData as? List<Int> ?: emptyList())
            VerificationPhotoConfirmViewModel.PHOTO_MORE_THAN_ONE_DAY -> showPhotoMoreThanOneDayDialog()
        }
    }

    override fun onNormal(data: VerificationPhotoConfirmState) {
        // Every normal state closes all three dialogs, so a dialog stays open only while an
        // alternative state is current.
        //Hide dialogs
        loadingDialog.hide()
        photoVerificationErrorDialog.hide()
        verificationInfoDialog.hide()
        //Set image
        view!!.ivVerificationPhotoConfirm.loadURI(Uri.parse(data.model?.image), data.pictureIntent  == PictureIntentType.GALLERY)
        //Set requirements
        setAdapterVisibilityAndData(data)
        //Set Remember text visibility
        setRememberVisibility(data)
    }

    override fun onError(error: Throwable): Boolean {
        // Only records an analytics event and returns false, showing nothing itself.
        viewModel.onServerErrorAnalyticVerificationPhotoConfirm()
        return false
    }

    private fun setupAdapter() {
        // Starts empty; onNormal later fills the rows through updateList on this same adapter.
        view!!.rvVerificationPhotoConfirm.adapter = PhotoVerificationErrorAdapter(mutableListOf())
    }

    private fun setRememberVisibility(state: VerificationPhotoConfirmState){
        // Hidden only on the DOCUMENTATION screen; any other screen type, including null, shows
        // it.
        view!!.tvVerificationPhotoConfirmRemember.isVisible(state.screenType != VerificationFormState.ScreenType.DOCUMENTATION)
    }

    private fun setAdapterVisibilityAndData(state: VerificationPhotoConfirmState) {
        // On DOCUMENTATION the list is only hidden, and its old rows stay in the adapter.
        // Otherwise every requirement id becomes a row marked OK, so requirements [a, b] give two
        // rows, both shown as met. If the adapter is missing, the safe cast skips the update but
        // the list is still made visible.
        if (state.screenType == VerificationFormState.ScreenType.DOCUMENTATION) {
            view!!.rvVerificationPhotoConfirm.isVisible(false)
        } else {
            (view!!.rvVerificationPhotoConfirm.adapter as? PhotoVerificationErrorAdapter)?.updateList(
                state.requirements.map {
                    PhotoVerificationErrorModel(
                        it,
                        PhotoVerificationErrorModel.PhotoVerificationErrorState.OK
                    )
                }
            )
            view!!.rvVerificationPhotoConfirm.isVisible(true)
        }
    }

    private fun setupListeners(viewModel: VerificationPhotoConfirmViewModel) {
        view!!.btVerificationPhotoConfirmContinue.setOnClickListener { viewModel.onActionConfirmClicked() }
        // Passes the fragment itself; the result of any activity started from it comes back in
        // onActivityResult.
        view!!.btVerificationPhotoConfirmRepeat.setOnClickListener { viewModel.onActionRepeatClicked(this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a cancelled result is dropped; every other result code, failures included, goes on
        // to the view model.
        if (resultCode != Activity.RESULT_CANCELED) {
            // The creation date read from the returned intent may be null and is passed on as is,
            // together with the original request code and data.
            val date: Long? = ImageUtils.getImageCreationDate(requireContext(), data)
            viewModel.onActionHandlePicture(requestCode, resultCode, data, date, requireContext())
        }
    }

    private fun showPhotoVerificationDialog(instructions: List<Int>) {
        // Reads the current state so the dialog gets the screen type and photo type; missing
        // values fall back to OUTSIDE and FRONT_RIGHT.
        viewModel.checkDataState { state ->
            photoVerificationErrorDialog.show(
                PhotoVerificationErrorDialog.Data(
                    instructions,
                    state.screenType ?: VerificationFormState.ScreenType.OUTSIDE,
                    state.model?.type ?: VerificationDistributorState.VerificationPhotoModel.Outside.FRONT_RIGHT
                )
            )
            // Attached again after every show, replacing the previous listener.
            setPhotoVerificationDialogListener()
        }
    }


    private fun setPhotoVerificationDialogListener() {
        photoVerificationErrorDialog.setDialogListener(object :
            PhotoVerificationErrorDialog.PhotoVerificationErrorListener {
            override fun onTakePhotoClicked() {
                // Take and attach both pass the fragment, as the repeat button does, so their
                // results also arrive in onActivityResult.
                viewModel.onTakePhotoClickDialog(this@VerificationPhotoConfirmViewFragment)
            }
            override fun onJoinPhotoClicked() {
                viewModel.onAttachPhotoClickDialog(this@VerificationPhotoConfirmViewFragment)
            }
            override fun onBackPressed() {
                // Only notifies the view model; the dialog itself closes when the next normal
                // state reaches onNormal.
                viewModel.onClosePhotoClickDialog()
            }
        })
    }

    private fun showLoadingDialog() {
        loadingDialog.show(
            LoadingDialogData(
                getString(R.string.dialog_loading_title)
            )
        )
    }

    private fun showPhotoMoreThanOneDayDialog() {
        verificationInfoDialog.show(
            VerificationInfoDialog.Data(
                R.drawable.ic_alert,
                getString(R.string.picture_verification_more_than_one_day_dialog_title),
                getString(R.string.picture_verification_more_than_one_day_dialog_message)
            )
        )
        // Accept and cancel lead to the same view model call, so both buttons simply dismiss the
        // warning.
        verificationInfoDialog.setDialogListener(object : VerificationInfoDialog.Listener {
            override fun onAcceptClicked() { viewModel.onActionPhotoMoreThanOneDayDialogHide() }
            override fun onCancelClicked() { viewModel.onActionPhotoMoreThanOneDayDialogHide() }
        })
    }
}
