/*
 * Builds an informational verification dialog from the dialog_verification_info layout. setupData
 * fills the title and message before it attaches click handlers. Both texts are parsed as HTML
 * through RegexUtils.fromHtml, and the message is shown in an HTMLTextView. Accept and close
 * clicks are forwarded to the dialog's listener when it implements the nested Listener. Provider
 * creates a fresh VerificationInfoDialog for the given FragmentManager.
 */
package com.galvadex.lineadirecta.dialog.verification.info

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.widget.HTMLTextView

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class VerificationInfoDialog: EmaBaseDialog<VerificationInfoDialog.Data>() {

    override val layoutId: Int
        get() = R.layout.dialog_verification_info

    override fun setupData(data: Data, view: View) {
        setText(view, data)
        setListeners(view)
    }

    private fun setText(view: View, data: Data) {
        val tvTitle = view.findViewById<TextView>(R.id.tvDialogVerificationInfoTitle)
        tvTitle.text = RegexUtils.fromHtml(data.title)

        val tvMessage = view.findViewById<HTMLTextView>(R.id.tvDialogVerificationInfoMessage)
        // The message view is looked up as HTMLTextView, so the layout must declare that widget
        // type under this id.
        tvMessage.text = RegexUtils.fromHtml(data.message)
    }

    private fun setListeners(view: View) {
        // Text is already set by this point, so a missing or non-Listener listener still leaves
        // the dialog readable, but its buttons do nothing.
        val dialogListener = (dialogListener as? Listener) ?: return

        view.findViewById<Button>(R.id.btDialogVerificationInfoAccept).setOnClickListener { dialogListener.onAcceptClicked() }
        // Only the accept button and the close cross are wired, and the cross reports cancel.
        view.findViewById<ImageView>(R.id.ivDialogVerificationInfoCross).setOnClickListener { dialogListener.onCancelClicked() }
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
     * setupData never reads icon or buttonText, so changing them has no effect on what this class
     * shows.
     */
    data class Data(@DrawableRes val icon: Int? = null,
                    val title: String = "",
                    val message: String = "",
                    val buttonText: String? = null,
                    override val proportionWidth: Float? = 0.9f,
                    override val proportionHeight: Float? = null): EmaDialogData

    class Provider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
        override fun generateDialog() = VerificationInfoDialog()
    }
}
