/*
 * Shows a dialog with a QR image loaded from a URL through Glide, an optional business logo and an
 * HTML-formatted date line. setupData fills each view from Data, then wires the close cross to the
 * Listener. The Provider gives EmaBaseDialogProvider a new ConductTopQrCodeDialog each time it
 * needs one.
 */
package com.galvadex.lineadirecta.dialog.conductop

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.widget.HTMLTextView

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class ConductTopQrCodeDialog : EmaBaseDialog<ConductTopQrCodeDialog.Data>() {

    override val layoutId: Int = R.layout.dialog_conducttop_qr_code

    /**
     * Each setter reads the inflated view; the cross gets a click handler only when the dialog
     * listener implements Listener.
     */
    override fun setupData(data: Data, view: View) {
        setQrIcon(view, data)
        setBusinessIcon(view, data)
        setDateText(view, data)
        setListener(view)
    }

    private fun setQrIcon(view: View, data: Data) {
        // A null URL skips loading, but the default empty string is still passed to Glide.
        data.qrIcon?.let { qrIconUrl ->
            GlideApp.with(requireContext())
                .load(qrIconUrl)
                .fitCenter()
                .into(view.findViewById<ImageView>(R.id.ivDialogConductTopQRCodeIcon))
        }
    }

    private fun setBusinessIcon(view: View, data: Data) {
        // businessIcon is a drawable resource id; when it is null the ImageView keeps whatever the
        // layout gave it.
        data.businessIcon?.let { icon ->
            view.findViewById<ImageView>(R.id.ivDialogConductTopQRCodeBusinessLogo).setImageDrawable(
                requireContext().getDrawable(icon)
            )
        }
    }

    private fun setDateText(view: View, data: Data) {
        // dateText is inserted into the string resource template first, and the whole result is
        // then parsed as HTML into styled text.
        view.findViewById<HTMLTextView>(R.id.tvDialogConductTopQRCodeDateData).text = RegexUtils.fromHtml(
            getString(R.string.conducttop_qr_code_date_description, data.dateText)
        )
    }

    private fun setListener(view: View) {
        (dialogListener as? Listener)?.let { listener ->
            view.findViewById<ImageView>(R.id.ivDialogConductTopQRCodeCross).setOnClickListener {
                listener.onCancelClicked()
            }
        }
    }

    /**
     * By default the dialog takes 0.9 of the width and sets no height proportion; qrIcon and
     * dateText default to empty strings rather than null.
     */
    data class Data(
        val qrIcon: String? = "",
        val businessIcon: Int? = null,
        val dateText: String? = "",
        override val proportionHeight: Float? = null,
        override val proportionWidth: Float? = 0.9f
    ) : EmaDialogData

    interface Listener : EmaDialogListener {

        fun onCancelClicked()

        /**
         * An empty default means implementers only supply onCancelClicked, and a back press
         * triggers no callback.
         */
        override fun onBackPressed() {}
    }

    class Provider(
        fragmentManager: FragmentManager
    ) : EmaBaseDialogProvider(fragmentManager) {

        override fun generateDialog() = ConductTopQrCodeDialog()
    }
}
