/*
 * Shows a dialog that back press and outside touches cannot cancel, filling an optional icon, a
 * title, a message and a spaced phone number from Data. setupData fills the views, then calls
 * setListeners, which forwards accept, cancel and, when enabled, phone taps to the attached
 * Listener. The Provider creates new instances for the base provider.
 */
package com.galvadex.lineadirecta.dialog.phone.editPersonal

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.android.ui.dialog.EmaBaseDialogProvider
import es.babel.easymvvm.core.dialog.EmaDialogData
import es.babel.easymvvm.core.dialog.EmaDialogListener

class PhoneDialogEditPersonal : EmaBaseDialog<PhoneDialogEditPersonal.Data>() {

    override val layoutId = R.layout.dialog_phone_edit_personal

    override fun setupData(data: Data, view: View) {
        // icon is a drawable resource id; when it is null, the image view keeps whatever the
        // layout gives it.
        data.icon?.let {
            val vIm = view.findViewById<ImageView>(R.id.ivDialogPhoneEditPersonal)
            vIm.setImageDrawable(view.context.getDrawable(it))
        }

        val vTitle = view.findViewById<TextView>(R.id.tvDialogPhoneEditPersonalTitle)
        vTitle.text = data.title

        val vMsg = view.findViewById<TextView>(R.id.tvDialogPhoneEditPersonalMessage)
        vMsg.text = data.message

        // Shows the phone number in groups of three digits
        val vPhone = view.findViewById<TextView>(R.id.tvDialogPhoneEditPersonalPhone)
        // chunked splits from the left, so "6001234567" is shown as "600 123 456 7".
        val phoneCod = data.phone.chunked(3)
        vPhone.text = phoneCod.joinToString(" ")

        setListeners(view, data)
        isCancelable = false
    }

    private fun setListeners(view: View, data: Data) {
        // With no Listener attached, the method returns before wiring anything, so no view reacts
        // to taps.
        val listener = dialogListener as? Listener ?: return

        val vAccept = view.findViewById<Button>(R.id.bDialogPhoneEditPersonalAccept)
        vAccept.setOnClickListener {
            listener.onAcceptClicked()
        }

        val vCancel = view.findViewById<ImageView>(R.id.ivDialogPhoneEditPersonalCancel)
        vCancel.setOnClickListener {
            listener.onCancelClicked()
        }

        if (data.isPhoneClickEnabled) {
            view.findViewById<TextView>(R.id.tvDialogPhoneEditPersonalPhone).setOnClickListener {
                // Passes the raw data.phone, without the spaces added for display.
                listener.onPhoneClicked(data.phone)
            }
        }
    }

    /**
     * proportionWidth 0.7 and a null proportionHeight override the EmaDialogData sizing values.
     */
    data class Data(
        val icon: Int? = null,
        val title: String = "",
        val message: String = "",
        val phone: String = "",
        val isPhoneClickEnabled: Boolean = true,
        override val proportionWidth: Float = 0.7f,
        override val proportionHeight: Float? = null
    ) : EmaDialogData

    interface Listener : EmaDialogListener {
        /**
         * Empty by default, so implementers only supply the three click callbacks.
         */
        override fun onBackPressed() {}
        fun onAcceptClicked()
        fun onCancelClicked()
        fun onPhoneClicked(phone: String)
    }

    class Provider(fragmentManager: FragmentManager) : EmaBaseDialogProvider(fragmentManager) {
        override fun generateDialog(): EmaBaseDialog<*> = PhoneDialogEditPersonal()
    }
}
