/*
 * Shows a confirmation dialog that the user cannot dismiss by back or outside touch, filled from a
 * Data value. setupData receives the data and the view. It wires three clickable views to Listener
 * callbacks, sets any non-null texts, turns the title white in dark mode and shows or hides the
 * secondary button. Click handlers exist only when the dialog's listener implements Listener.
 * Provider hands the base provider a new instance to show.
 */
package com.galvadex.lineadirecta.dialog.digital_sign

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class DigitalSignDialog : EmaBaseDialog<DigitalSignDialog.Data>() {

    override val layoutId: Int = R.layout.dialog_digital_sign

    override fun setupData(data: Data, view: View) {

        // The user can close it only through the clickable views, each of which reports to the
        // listener.
        isCancelable = false

        setListeners(view)
        setText(view, data)

        setTitleTextColor(view)

        setCancelButtonVisibility(view, data)

    }

    private fun setListeners(view: View) {
        (dialogListener as? Listener)?.let { listener ->
            view.findViewById<Button>(R.id.btDialogSignAccept).setOnClickListener {
                listener.onConfirmClicked()
            }
            view.findViewById<Button>(R.id.btDialogSignCancel).setOnClickListener {
                // The button with the cancel id reports a secondary confirmation, while the cross
                // image is what reports cancel.
                listener.onSecondaryConfirmClicked()
            }
            view.findViewById<ImageView>(R.id.ivDialogSignCross).setOnClickListener {
                listener.onCancelClicked()
            }
        }
    }

    private fun setText(view: View, data: Data) {
        // Null fields leave the layout's default text in place; for example, a Data with only
        // message set keeps the layout's title and accept label.
        data.title?.let {
            view.findViewById<TextView>(R.id.tvDialogSignTitle).text = it
        }

        data.message?.let {
            // The message is parsed as HTML, so tags render as styling rather than literal text.
            view.findViewById<TextView>(R.id.tvDialogSignMessage).text = Html.fromHtml(it)
        }

        data.accept?.let {
            view.findViewById<Button>(R.id.btDialogSignAccept).text = it
        }
    }

    private fun setTitleTextColor(view: View) {
        val isDarkMode = requireContext().isDarkMode()
        // In light mode nothing is set, so the layout's title color stays.
        if (isDarkMode) {
            view.findViewById<TextView>(R.id.tvDialogSignTitle).setTextColor(
                requireContext().getColor(
                    R.color.white
                )
            )
        }
    }

    private fun setCancelButtonVisibility(view: View, data: Data) {
        view.findViewById<Button>(R.id.btDialogSignCancel).visibility =
            if (data.hideCancel) View.GONE else View.VISIBLE
    }

    /**
     * The defaults give a 0.9 width proportion, no height proportion and a visible secondary
     * button.
     */
    data class Data(
        val title: String? = null,
        val message: String? = null,
        val accept: String? = null,
        val hideCancel: Boolean = false,
        override val proportionWidth: Float = 0.9f,
        override val proportionHeight: Float? = null
    ) : EmaDialogData

    class Provider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
        override fun generateDialog(): EmaBaseDialog<*> = DigitalSignDialog()
    }

    interface Listener : EmaDialogListener {
        fun onCancelClicked()
        fun onConfirmClicked()
        fun onSecondaryConfirmClicked()
    }
}
