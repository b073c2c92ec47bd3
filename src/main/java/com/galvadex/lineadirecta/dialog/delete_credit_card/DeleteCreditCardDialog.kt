/*
 * Shows a confirmation dialog filled from DeleteCreditCardData: setupData wires the click
 * handlers, fills the views, then turns off cancelling. Each click first notifies the host's
 * Listener, if the attached dialogListener implements it, and then dismisses the dialog.
 */
package com.galvadex.lineadirecta.dialog.delete_credit_card

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.hideNumber
import com.galvadex.lineadirecta.utils.fromHtml

import es.babel.easymvvm.android.ui.dialog.EmaBaseDialog
import es.babel.easymvvm.core.dialog.EmaDialogListener

import kotlinx.android.synthetic.main.dialog_delete_credit_card.view.*

class DeleteCreditCardDialog : EmaBaseDialog<DeleteCreditCardData>() {
    override val layoutId = R.layout.dialog_delete_credit_card

    // onBackPressed has an empty default, so hosts only implement the three click callbacks; the
    // close icon also calls it.
    interface Listener : EmaDialogListener {
        fun onAcceptClicked()
        fun onCancelClicked()
        fun onPhoneClicked()
        override fun onBackPressed() {}
    }

    override fun setupData(data: DeleteCreditCardData, view: View) {
        setupListeners(view)
        setupViews(data, view)
        // Back key and outside taps no longer dismiss the dialog, so the close icon, buttons and
        // phone text are the only exits.
        isCancelable = false
    }

    private fun setupViews(data: DeleteCreditCardData, view: View) {
        // The accent tint is applied only when requested, and the filter stays on the ImageView
        // when the drawable is set below.
        if (data.handleImageColor)
            ContextCompat.getColor(requireContext(), R.color.colorAccent).let {
                view.ivDialogDeleteCreditCardHeader.setColorFilter(it)
            }
        view.ivDialogDeleteCreditCardHeader.setImageDrawable(data.image)
        view.tvDialogDeleteCreditCardTitle.text = data.title
        view.tvDialogDeleteCreditCardDescription.text = data.description.fromHtml()

        view.tvDialogDeleteCreditCardPhone.text = data.phoneNumber.hideNumber(3, 2)
        // Visibility checks the raw number, not the text produced by hideNumber, so an empty
        // number hides the view.
        view.tvDialogDeleteCreditCardPhone.visibility =
            if (data.phoneNumber.isNotBlank()) View.VISIBLE else View.GONE

        view.btnDialogDeleteCreditCardContinue.text = data.accept
        view.btnDialogDeleteCreditCardContinue.visibility =
            if (data.accept.isNotBlank()) View.VISIBLE else View.GONE

        view.btnDialogDeleteCreditCardBack.text = data.cancel
        view.btnDialogDeleteCreditCardBack.visibility =
            if (data.cancel.isBlank()) View.GONE else View.VISIBLE
    }

    private fun setupListeners(view: View) {
        view.ivDialogDeleteCreditCardClose.setOnClickListener {
            (dialogListener as? Listener)?.onBackPressed()
            // The safe cast gives null for hosts that don't implement Listener; the dialog is
            // still dismissed.
            dismiss()
        }
        view.btnDialogDeleteCreditCardContinue.setOnClickListener {
            (dialogListener as? Listener)?.onAcceptClicked()
            dismiss()
        }
        view.btnDialogDeleteCreditCardBack.setOnClickListener {
            (dialogListener as? Listener)?.onCancelClicked()
            dismiss()
        }
        view.tvDialogDeleteCreditCardPhone.setOnClickListener {
            (dialogListener as? Listener)?.onPhoneClicked()
            dismiss()
        }
    }
}
