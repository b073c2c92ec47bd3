/*
 * Renders a verification screen with three photo sections (outside, inside, documents) from a
 * state object and sends user actions back to the view model. The framework first calls
 * onInitializedWithToolbarsManagement, which wires the card and send-button clicks and stores the
 * view model. Each normal state then goes through onStateNormal, which hides any open dialog and
 * refreshes the header, the send button, which cards are shown, the icon beside each card and its
 * text. Alternative states open either the loading dialog or the exit dialog, whose accept and
 * cancel buttons report back to the view model. Errors are reported to analytics through the
 * stored view model.
 */
package com.galvadex.lineadirecta.ui.verification.distributor

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.verification.exitDialog.VerificationExitDialog
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.HTMLTextView

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Fragment bound to VerificationDistributorState, with the navigator, view model and dialogs all
 * resolved lazily from Kodein on first access.
 */
class VerificationDistributorViewFragment :
    BaseToolbarsFragment<VerificationDistributorState, VerificationDistributorViewModel, VerificationNavigator.Navigation>() {

    override val navigator: VerificationNavigator by instance<VerificationNavigator>()
    override val viewModelSeed: VerificationDistributorViewModel by instance<VerificationDistributorViewModel>()
    override val layoutId: Int = R.layout.fragment_verification_distributor

    /**
     * Resolved by tag, so a loading-dialog provider must be bound under exactly this tag or the
     * first access fails.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val exitDialog: VerificationExitDialog.Provider by instance()
    /**
     * Stays uninitialised until onInitializedWithToolbarsManagement runs, so onError or an
     * exit-dialog button reaching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VerificationDistributorViewModel

    /* Init ViewModel */
    override fun onInitializedWithToolbarsManagement(
        viewModel: VerificationDistributorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Listeners capture the parameter rather than the field, and requireView means the
        // fragment's view must already exist at this point.
        setListeners(viewModel)
        this.viewModel = viewModel
    }

    override fun onAlternative(data: EmaExtraData) {
        // Type -100 requests the exit dialog; any other type shows the loading dialog
        if (data.type != VerificationDistributorViewModel.EXIT_DIALOG) {
            showLoading()
        } else {
            showAndSetListenerExitDialog()
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Only records an analytics event for the server error and returns false; no error UI is
        // shown here.
        viewModel.onServerErrorAnalyticVerificationDistributor()
        return false
    }

    private fun showLoading() {
        val loadingTitle = getString(R.string.dialog_loading_title)
        loadingDialog.show(LoadingDialogData(loadingTitle))
    }

    override fun onStateNormal(data: VerificationDistributorState) {
        super.onStateNormal(data)
        // Hiding both dialogs here is what closes a loading or exit dialog opened by an earlier
        // alternative state once a normal state arrives.
        loadingDialog.hide()
        exitDialog.hide()
        setScreenData(data)
        setSectionVisibility(data)
        setIcons(data)
        setText(data)
    }

    private fun setListeners(viewModel: VerificationDistributorViewModel) {
        requireView().findViewById<CardView>(R.id.cdVerificationDistributorOutside).setOnClickListener {
            viewModel.onActionOutsideClicked()
        }
        requireView().findViewById<CardView>(R.id.cdVerificationDistributorInside).setOnClickListener {
            viewModel.onActionInsideClicked()
        }
        requireView().findViewById<CardView>(R.id.cdVerificationDistributorDocuments).setOnClickListener {
            viewModel.onActionDocumentsClicked()
        }
        requireView().findViewById<Button>(R.id.btVerificationDistributorSend).setOnClickListener {
            viewModel.onActionSendButtonClicked()
        }
    }

    private fun setScreenData(state: VerificationDistributorState) {
        if (state.screenCompleted) {
            setScreenCompletedData()
        } else {
            setScreenUncompletedData()
        }
        // The send action is reachable only when the state marks the screen completed, matching
        // the completed header.
        requireView().findViewById<Button>(R.id.btVerificationDistributorSend).isEnabled =
            state.screenCompleted
    }

    private fun setScreenCompletedData() {
        requireView().findViewById<TextView>(R.id.tvVerificationIntroTitle).text =
            getString(R.string.picture_verification_distributor_screen_completed_title)
        requireView().findViewById<ImageView>(R.id.ivVerificationIntroIcon).setImageDrawable(
            requireContext().getDrawable(R.drawable.ic_mail_picture_verification)
        )
    }

    private fun setScreenUncompletedData() {
        requireView().findViewById<TextView>(R.id.tvVerificationIntroTitle).text =
            getString(R.string.picture_verification_distributor_title)
        requireView().findViewById<TextView>(R.id.tvVerificationIntroTitle).text =
            getString(R.string.picture_verification_distributor_title)
        requireView().findViewById<ImageView>(R.id.ivVerificationIntroIcon).setImageDrawable(
            requireContext().getDrawable(R.drawable.ic_camera_picture_verification)
        )
    }

    private fun setSectionVisibility(state: VerificationDistributorState) {
        val outsideCard = requireView().findViewById<CardView>(R.id.cdVerificationDistributorOutside)
        // A section whose photo list is empty has its card removed from layout (GONE), so its icon
        // and text updates below are never visible.
        makeVisibleOrGone(outsideCard, state.outsidePhotoList.photoList.isNotEmpty())
        val insideCard = requireView().findViewById<CardView>(R.id.cdVerificationDistributorInside)
        makeVisibleOrGone(insideCard, state.insidePhotoList.photoList.isNotEmpty())
        val documentsCard = requireView().findViewById<CardView>(R.id.cdVerificationDistributorDocuments)
        makeVisibleOrGone(documentsCard, state.documentPhotoList.photoList.isNotEmpty())
    }

    private fun makeVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setIcons(state: VerificationDistributorState) {
        // Flow types other than VERIFICATION and CLAIM leave the icons as the layout or a previous
        // state left them.
        when (state.flowType) {
            VerificationDistributorState.FlowType.VERIFICATION -> setVerificationIcons(state)
            VerificationDistributorState.FlowType.CLAIM -> setClaimPhotosIcon(state)
            else -> Unit
        }
    }

    private fun setVerificationIcons(state: VerificationDistributorState) {
        setContainerVerificationIcons(
            state.outsidePhotoList.photoList,
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorOutsideIcon),
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorOutsideIconCheck),
            state.hasOutsidePendingPhotos()
        )
        setContainerVerificationIcons(
            state.insidePhotoList.photoList,
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorInsideIcon),
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorInsideIconCheck),
            state.hasInsidePendingPhotos()
        )
        setContainerVerificationIcons(
            state.documentPhotoList.photoList,
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorDocumentationIcon),
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorDocumentationIconCheck),
            state.hasDocumentationPendingPhotos()
        )
    }

    private fun setContainerVerificationIcons(
        photos: List<VerificationDistributorState.VerificationPhotoModel>,
        icon: View,
        checkIcon: ImageView,
        hasPendingPhotos: Boolean
    ) {
        // Branches are checked in order, so the all-accepted case wins; an empty list also counts
        // as all accepted because all() is true on an empty list.
        when {
            isAllImageTaken(photos) -> {
                icon.visibility = View.GONE
                checkIcon.visibility = View.VISIBLE
                checkIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_circle_checked_filled_
                    )
                )
            }
            // Plain icon only when no photo in the section has an image and the state reports
            // nothing pending; e.g. three photos with null images and hasPendingPhotos false show
            // the plain icon, but if one of them gets an image the alert icon is shown instead.
            !photos.any { imageAttached(it) } && !hasPendingPhotos -> {
                icon.visibility = View.VISIBLE
                checkIcon.visibility = View.GONE
            }
            else -> {
                icon.visibility = View.GONE
                checkIcon.visibility = View.VISIBLE
                checkIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_alert_circle
                    )
                )
            }
        }
    }

    private fun setClaimPhotosIcon(state: VerificationDistributorState) {
        setClaimPhotosIcon(
            state.outsidePhotoList.photoList,
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorOutsideIcon),
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorOutsideIconCheck)
        )
        setClaimPhotosIcon(
            state.insidePhotoList.photoList,
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorInsideIcon),
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorInsideIconCheck)
        )
        setClaimPhotosIcon(
            state.documentPhotoList.photoList,
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorDocumentationIcon),
            requireView().findViewById<ImageView>(R.id.ivVerificationDistributorDocumentationIconCheck)
        )
    }

    /**
     * Unlike the verification variant, the plain icon is never shown in the claim flow: each
     * section gets either the check or the alert.
     */
    private fun setClaimPhotosIcon(
        photos: List<VerificationDistributorState.VerificationPhotoModel>,
        icon: View,
        checkIcon: ImageView
    ) {
        when {
            isAllImageTaken(photos) -> {
                icon.visibility = View.GONE
                checkIcon.visibility = View.VISIBLE
                checkIcon.setImageDrawable(
                    requireContext().getDrawable(R.drawable.ic_circle_checked_filled_)
                )
            }
            else -> {
                icon.visibility = View.GONE
                checkIcon.visibility = View.VISIBLE
                checkIcon.setImageDrawable(
                    requireContext().getDrawable(R.drawable.ic_alert_circle)
                )
            }
        }
    }

    private fun setText(state: VerificationDistributorState) {
        when (state.flowType) {
            VerificationDistributorState.FlowType.VERIFICATION -> setMissingPhotosText(state)
            VerificationDistributorState.FlowType.CLAIM -> setMissingPhotosText(state)
            else -> Unit
        }
    }

    private fun setMissingPhotosText(state: VerificationDistributorState) {
        setMissingPhotoText(
            state.outsidePhotoList.photoList,
            requireView().findViewById<HTMLTextView>(R.id.tvVerificationDistributorOutside),
            R.string.picture_verification_distributor_missing_outside,
            R.string.picture_verification_distributor_outside,
            state.flowType
        )
        setMissingPhotoText(
            state.insidePhotoList.photoList,
            requireView().findViewById<HTMLTextView>(R.id.tvVerificationDistributorInside),
            R.string.picture_verification_distributor_missing_inside,
            R.string.picture_verification_distributor_inside,
            state.flowType
        )
        setMissingPhotoText(
            state.documentPhotoList.photoList,
            requireView().findViewById<HTMLTextView>(R.id.tvVerificationDistributorDocumentation),
            R.string.picture_verification_distributor_missing_documentation,
            R.string.picture_verification_distributor_documents,
            state.flowType
        )
    }

    private fun setMissingPhotoText(
        photos: List<VerificationDistributorState.VerificationPhotoModel>,
        textView: TextView,
        @StringRes stringId: Int,
        @StringRes defaultStringId: Int,
        flowType: VerificationDistributorState.FlowType
    ) {
        val stringRow = getString(stringId)
        val text = when {
            // In the claim flow the claimed-photos text is used whatever the photos' status, with
            // the section label inserted into it.
            flowType == VerificationDistributorState.FlowType.CLAIM ->
                getString(R.string.picture_verification_distributor_claimed_photos, stringRow)
            // Otherwise the missing-photo text appears only for a partly done section; a section
            // with nothing attached and a fully accepted section both fall through to the default
            // label.
            missingAnyPhoto(photos) ->
                getString(R.string.picture_verification_distributor_missing_photo, stringRow)
            else -> getString(defaultStringId)
        }
        // The chosen string is parsed as HTML, so markup in these string resources is rendered
        // rather than shown literally.
        textView.text = RegexUtils.fromHtml(text)
    }

    private fun missingAnyPhoto(
        photos: List<VerificationDistributorState.VerificationPhotoModel>
    ): Boolean {
        // True only when at least one image is attached and at least one photo is not accepted;
        // e.g. two photos, one accepted and one with a null image, gives true, while two null
        // images gives false.
        return photos.any { imageAttached(it) } && !isAllImageTaken(photos)
    }

    private fun isAllImageTaken(
        photos: List<VerificationDistributorState.VerificationPhotoModel>
    ): Boolean {
        // Uses the acceptance rule below, so an attached image with a false result and few
        // attempts keeps the section incomplete.
        return photos.all { imageAllowingAttaching(it) }
    }

    private fun imageAttached(photo: VerificationDistributorState.VerificationPhotoModel) =
        photo.image != null

    /**
     * A photo counts as accepted when it has an image and either its result is true or its
     * attempts exceed maxIntents; with maxIntents 3, four attempts pass even with a false result,
     * but three do not.
     */
    private fun imageAllowingAttaching(photo: VerificationDistributorState.VerificationPhotoModel) =
        imageAttached(photo) && (photo.result || photo.intents > photo.maxIntents)

    private fun showAndSetListenerExitDialog() {
        showExitDialog()
        // The listener is set right after the dialog is shown, and its callbacks read the
        // fragment's viewModel field.
        setExitDialogListeners()
    }

    private fun showExitDialog() {
        exitDialog.show(VerificationExitDialog.Data())
    }

    private fun setExitDialogListeners() {
        exitDialog.setDialogListener(object : VerificationExitDialog.Listener {
            override fun onAcceptClicked() {
                viewModel.onActionExitDialogAccepted()
            }

            override fun onCancelClicked() {
                viewModel.onActionExitDialogCanceled()
            }
        })
    }

    /**
     * Left empty because all rendering for the normal state happens in onStateNormal.
     */
    override fun onNormal(data: VerificationDistributorState) = Unit
}
