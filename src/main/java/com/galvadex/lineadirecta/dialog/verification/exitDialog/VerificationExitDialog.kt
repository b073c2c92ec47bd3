/*
 * Builds the confirmation dialog for leaving verification from the dialog_verification_exit
 * layout. setupData only attaches click handlers, and Data carries nothing but sizing proportions.
 * Clicks are forwarded to the dialog's listener once it has been cast to the nested Listener
 * interface. Provider creates a fresh VerificationExitDialog for the given FragmentManager.
 */
package com.galvadex.lineadirecta.dialog.verification.exitDialog

import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class VerificationExitDialog: EmaBaseDialog<VerificationExitDialog.Data>() {

    override val layoutId: Int
        get() = R.layout.dialog_verification_exit

    override fun setupData(data: Data, view: View) {
        setListeners(view)
    }

    private fun setListeners(view: View) {
        // If no listener is set, or it does not implement Listener, the method returns here and
        // none of the three controls gets a click handler.
        val dialogListener = (dialogListener as? Listener) ?: return

        view.findViewById<Button>(R.id.btDialogVerificationExitAccept).setOnClickListener { dialogListener.onAcceptClicked() }
        view.findViewById<Button>(R.id.btDialogVerificationExitCancel).setOnClickListener { dialogListener.onCancelClicked() }
        // The close cross reports the same cancel event as the cancel button.
        view.findViewById<ImageView>(R.id.ivDialogVerificationExitCross).setOnClickListener { dialogListener.onCancelClicked() }
    }

    interface Listener : EmaDialogListener {
        fun onAcceptClicked()
        fun onCancelClicked()
        /**
         * Back presses do nothing unless an implementation overrides this empty default.
         */
        override fun onBackPressed() {}
    }

    /**
     * By default the dialog is 0.9 of the available width and the height is left null.
     */
    data class Data(override val proportionWidth: Float? = 0.9f, override val proportionHeight: Float? = null) : EmaDialogData
    class Provider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
        override fun generateDialog() = VerificationExitDialog()
    }
}
