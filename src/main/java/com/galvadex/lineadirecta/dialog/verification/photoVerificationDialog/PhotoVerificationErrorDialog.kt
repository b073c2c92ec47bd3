/*
 * Shows a dialog listing the requirements a verification photo must meet and marks which ones
 * failed. The caller passes Data whose instructionsList holds zero-based positions into one
 * requirement enum. The screen type, and the model type for inside photos, choose which enum
 * applies. setupData turns the chosen enum into row models for PhotoVerificationErrorAdapter and
 * wires the close, take-photo and attach controls to the listener. Provider creates the instances
 * the dialog framework shows.
 */
package com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class PhotoVerificationErrorDialog : EmaBaseDialog<PhotoVerificationErrorDialog.Data>() {
    override val layoutId: Int = R.layout.dialog_photo_verification_error

    override fun setupData(data: Data, view: View) {
        setAdapter(view, data)
        setListeners(view)
        // Not cancelable, so back presses and outside taps do not dismiss it; the close icon only
        // reports onBackPressed to the listener.
        this.isCancelable = false
    }

    private fun setAdapter(view: View, data: Data) {
        view.findViewById<RecyclerView>(R.id.rvDialogPhotoVerificationErrorRequirements).adapter =
            PhotoVerificationErrorAdapter(getErrors(data))
    }

    /**
     * The three controls get click handlers only when the dialog listener implements
     * PhotoVerificationErrorListener; with any other listener, or none, clicks do nothing.
     */
    private fun setListeners(view: View) {
        (dialogListener as? PhotoVerificationErrorListener)?.let { listener ->
            view.findViewById<ImageView>(R.id.ivDialogPhotoVerificationErrorClose).setOnClickListener { listener.onBackPressed() }
            view.findViewById<Button>(R.id.btnDialogPhotoVerificationErrorTakePhoto).setOnClickListener { listener.onTakePhotoClicked() }
            view.findViewById<Button>(R.id.btnDialogPhotoVerificationErrorAttach).setOnClickListener { listener.onJoinPhotoClicked() }
        }
    }

    /**
     * Each enum constant becomes one row, in declaration order, and is NOT_OK when its ordinal
     * appears in instructionsList. For OUTSIDE with instructionsList [1], ALL_VISIBLE is OK and
     * ADD_LIGHT is NOT_OK. Indices outside the enum's range match nothing, and duplicates change
     * nothing.
     */
    private fun getErrors(data: Data): MutableList<PhotoVerificationErrorModel> =
        when (data.screenType) {
            VerificationFormState.ScreenType.INSIDE -> {
                // Any model type other than DASHBOARD falls back to the odometer requirements.
                if (data.modelType == VerificationDistributorState.VerificationPhotoModel.Inside.DASHBOARD) {
                    getInsideDashboardErrors(data)
                } else {
                    getInsideOdometerErrors(data)
                }
            }
            VerificationFormState.ScreenType.OUTSIDE -> {
                PhotoVerificationOutsideError.values().mapIndexed { index, error ->
                    PhotoVerificationErrorModel(
                        error.instruction,
                        if (index in data.instructionsList) PhotoVerificationErrorModel.PhotoVerificationErrorState.NOT_OK else PhotoVerificationErrorModel.PhotoVerificationErrorState.OK
                    )
                }
            }
            // Documentation screens give an empty list, so no requirement rows appear.
            VerificationFormState.ScreenType.DOCUMENTATION -> {
                listOf()
            }
        }.toMutableList()

    private fun getInsideDashboardErrors(data: Data): List<PhotoVerificationErrorModel> =
        PhotoVerificationInsideDashboardError.values().mapIndexed { index, error ->
            PhotoVerificationErrorModel(
                error.instruction,
                if (index in data.instructionsList) PhotoVerificationErrorModel.PhotoVerificationErrorState.NOT_OK else PhotoVerificationErrorModel.PhotoVerificationErrorState.OK
            )
        }

    private fun getInsideOdometerErrors(data: Data): List<PhotoVerificationErrorModel> =
        PhotoVerificationInsideOdometerError.values().mapIndexed { index, error ->
            PhotoVerificationErrorModel(
                error.instruction,
                if (index in data.instructionsList) PhotoVerificationErrorModel.PhotoVerificationErrorState.NOT_OK else PhotoVerificationErrorModel.PhotoVerificationErrorState.OK
            )
        }

    interface PhotoVerificationErrorListener : EmaDialogListener {
        fun onTakePhotoClicked()
        fun onJoinPhotoClicked()
    }

    /**
     * instructionsList defaults to empty, which marks every requirement OK; the width and height
     * proportions are handed to the dialog framework through EmaDialogData.
     */
    data class Data(
        val instructionsList: List<Int> = emptyList(),
        val screenType: VerificationFormState.ScreenType,
        val modelType: VerificationDistributorState.VerificationPhotoModel.Type,
        override val proportionWidth: Float? = 0.9f,
        override val proportionHeight: Float? = null) : EmaDialogData

    class Provider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
        override fun generateDialog(): PhotoVerificationErrorDialog = PhotoVerificationErrorDialog()
    }

    /**
     * Constants are matched by position, so reordering or inserting constants here or in the enums
     * below changes which requirement an index marks as failed.
     */
    enum class PhotoVerificationOutsideError(val instruction: Int) {
        ALL_VISIBLE(R.string.picture_verification_outside_attach_dialog_all_visible),
        ADD_LIGHT(R.string.picture_verification_outside_attach_dialog_light)
    }

    enum class PhotoVerificationInsideOdometerError(val instruction: Int) {
        TURN_ON_MOTOR(R.string.picture_verification_inside_attach_dialog_motor),
        ODOMETER(R.string.picture_verification_inside_attach_dialog_odometer)
    }

    enum class PhotoVerificationInsideDashboardError(val instruction: Int) {
        NO_CORNERS(R.string.photo_verification_requirement_inside_no_corners),
        SHARP(R.string.photo_verification_requirement_inside_sharp)
    }
}
