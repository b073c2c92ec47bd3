/*
 * Shows a dialog that lists the conditions a verification photo must meet, along with a preview of
 * that photo and close and confirm buttons. The dialog framework calls setupData with a Data
 * instance, which fills the list, the image and the click handlers in turn. Data chooses string
 * resource ids from the photo model's type, and each id is wrapped as an entry in the OK state for
 * the adapter. Provider builds new instances for a given FragmentManager.
 */
package com.galvadex.lineadirecta.dialog.verification.photoAttachDialog

import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.getSafeUri
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.load
import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorAdapter
import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorModel
import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorModel.PhotoVerificationErrorState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel.Inside
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState.VerificationPhotoModel.Outside
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class PhotoVerificationRequirementsDialog : EmaBaseDialog<PhotoVerificationRequirementsDialog.Data>() {

    override val layoutId = R.layout.dialog_photo_verification_requirements

    /**
     * The three steps work on separate views, so none depends on another having run first.
     */
    override fun setupData(data: Data, view: View) {
        setupAdapter(view, data)
        setupPhoto(view, data.model)
        setupListeners(view)
    }

    private fun setupAdapter(view: View, data: Data) {
        view.findViewById<RecyclerView>(R.id.rvDialogPhotoVerificationRequirementsItems).apply {
            adapter = PhotoVerificationErrorAdapter(getRequirements(data).toMutableList())
        }
    }

    private fun setupPhoto(view: View, model: VerificationPhotoModel?) {
        if (model != null) {
            // runCatching turns any exception from parsing or getSafeUri into null, so a bad image
            // string goes to the icon branch instead of crashing.
            val uriPhoto = runCatching { Uri.parse(model.image).getSafeUri() }.getOrNull()
            if (uriPhoto != null) {
                view.findViewById<ImageView>(R.id.ivDialogPhotoVerificationRequirementsImage)
                    .load(uriPhoto, CORNERS_ROUNDED)
            } else {
                // Falls back to the model's icon when the image is not a usable uri
                runCatching {
                    view.findViewById<ImageView>(R.id.ivDialogPhotoVerificationRequirementsImage)
                        .setImageDrawable(ContextCompat.getDrawable(requireContext(), model.icon))
                }
            }
        } else {
            // With no model there is nothing to show, so isVisible(false) is called on the whole
            // view passed in, not only on the image.
            view.isVisible(false)
        }
    }

    /**
     * Click handlers are attached only when dialogListener implements
     * PhotoVerificationRequirementsListener; otherwise the close icon and OK button do nothing
     * when tapped.
     */
    private fun setupListeners(view: View) {
        (dialogListener as? PhotoVerificationRequirementsListener)?.let { listener ->
            view.findViewById<ImageView>(R.id.ivDialogPhotoVerificationRequirementsClose)
                .setOnClickListener { listener.onBackPressed() }
            view.findViewById<Button>(R.id.btnDialogPhotoVerificationRequirementsOk)
                .setOnClickListener { listener.onConfirmClicked() }
        }
    }

    /**
     * Example: ODOMETER gives three ids, so with fromCamera true the adapter gets two OK entries
     * and the last-24 requirement is dropped. The isNotEmpty check stops removeAt(-1) from being
     * called when an unmatched type gives an empty list.
     */
    private fun getRequirements(data: Data): List<PhotoVerificationErrorModel> =
        data.requirements.map {
            PhotoVerificationErrorModel(it, PhotoVerificationErrorState.OK)
        }.toMutableList().apply {
            // Photos taken with the camera skip the last requirement
            if (data.fromCamera && isNotEmpty()) removeAt(lastIndex)
        }

    /**
     * Every field has a default, so Data() gives no model, no requirements, a width proportion of
     * 0.9 and no height proportion.
     */
    data class Data(
        val model: VerificationPhotoModel? = null,
        val fromCamera: Boolean = false,
        override val proportionWidth: Float? = 0.9f,
        override val proportionHeight: Float? = null
    ) : EmaDialogData {
        /**
         * Recomputed on each access from model?.type. The four outside corners share one list, and
         * a null model or any other type gives an empty list.
         */
        val requirements: List<Int>
            get() = when (model?.type) {
                Outside.FRONT_RIGHT,
                Outside.FRONT_LEFT,
                Outside.BACK_LEFT,
                Outside.BACK_RIGHT -> listOf(
                    R.string.picture_verification_outside_attach_dialog_all_visible,
                    R.string.picture_verification_outside_attach_dialog_all_opened,
                    R.string.picture_verification_attach_dialog_enough_light,
                    R.string.picture_verification_attach_dialog_last_day
                )
                Inside.DASHBOARD -> listOf(
                    R.string.photo_verification_requirement_inside_from_back,
                    R.string.photo_verification_requirement_inside_no_corners,
                    R.string.photo_verification_requirement_inside_complete,
                    R.string.photo_verification_requirement_last_24,
                )
                Inside.ODOMETER -> listOf(
                    R.string.photo_verification_requirement_inside_turn_on_motor,
                    R.string.picture_verification_inside_attach_dialog_odometer,
                    R.string.photo_verification_requirement_last_24
                )
                else -> emptyList()
            }
    }

    /**
     * Confirm taps go to onConfirmClicked, and the close icon calls onBackPressed from the base
     * listener.
     */
    interface PhotoVerificationRequirementsListener : EmaDialogListener {
        fun onConfirmClicked()
    }

    /**
     * Each call to generateDialog returns a new dialog instance.
     */
    class Provider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
        override fun generateDialog(): PhotoVerificationRequirementsDialog = PhotoVerificationRequirementsDialog()
    }

    companion object {
        /**
         * Passed to load as the corner value for the loaded photo; the icon fallback does not use
         * it.
         */
        const val CORNERS_ROUNDED = 16
    }
}
