/*
 * Shows a renewal's payment method, periodicity and an optional annual-saving hint, all taken from
 * a state object passed in the fragment arguments. newInstance puts the state in the bundle, and
 * the lazy property reads it back on first use. onViewCreated then runs setup steps that each read
 * the state and set text, images or visibility. Taps and the saving-shown event go to the parent
 * fragment only when it is a RenewalPaymentMethodViewFragment; otherwise they are dropped. Every
 * step calls requireView, so none may run before the view exists.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.applyColor
import com.galvadex.lineadirecta.applyFont
import com.galvadex.lineadirecta.domain.capitalizeWords
import com.galvadex.lineadirecta.inject.generateFragmentModule
import es.babel.easymvvm.android.ui.EmaBaseFragment
import org.kodein.di.Kodein

class RenewalPaymentMethodDetailFragment : EmaBaseFragment() {

    /**
     * If the arguments are missing or hold another type, a default state is used, so setup still
     * runs.
     */
    private val renewalPaymentMethodState by lazy { arguments?.getSerializable(ARG_STATE) as? RenewalPaymentMethodState ?: RenewalPaymentMethodState() }

    override val layoutId: Int = R.layout.fragment_renewal_payment_method_detail

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module {
        return generateFragmentModule(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPeriodicity()
        setupAccount()
        setupPaymentModeAction()
        setupActionsVisibility()
        setupYearlySavingAmount()
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Forces a fresh measure and layout pass of the whole view each time the fragment resumes.
        requireView().requestLayout()
    }

    private fun setupPeriodicity() {
        // With no response model the layout's default text stays; with a model but no description
        // the text is cleared.
        renewalPaymentMethodState.responseRenewalModel?.let {
            requireView().findViewById<TextView>(R.id.tvMyRenewalPeriodicity).text =
                it.descCod3TipoPago?.capitalizeWords() ?: ""
        }
    }

    private fun setupAccount() {
        // Any type other than CARD shows the IBAN. The icon and label in setupPaymentModeAction
        // use bankData.isBankCard instead.
        if (renewalPaymentMethodState.cardInfo() == RenewalPaymentMethodState.CardType.CARD) {
            requireView().findViewById<TextView>(R.id.tvMyRenewalPaymentMethodCardNumber).text =
                renewalPaymentMethodState.bankData.bankCard?.number.orEmpty()
            requireView().findViewById<TextView>(R.id.tvMyRenewalPaymentMethodCard).text =
                getString(R.string.my_renewal_payment_card)
        } else {
            // A null IBAN leaves the TextView empty.
            requireView().findViewById<TextView>(R.id.tvMyRenewalPaymentMethodCardNumber).text =
                renewalPaymentMethodState.responseRenewalModel?.iban
            requireView().findViewById<TextView>(R.id.tvMyRenewalPaymentMethodCard).text =
                getString(R.string.my_renewal_payment_account)
        }
    }

    private fun setupPaymentModeAction() {
        val isCard = renewalPaymentMethodState.bankData.isBankCard
        // The icon and label offer the other option: a card state shows the bank-account icon and
        // the switch-to-bank text, and the reverse.
        val cardImageRes = if (isCard) R.drawable.ic_bank_account else R.drawable.ic_card
        val cardTypeTextRes =
            if (isCard) R.string.my_renewal_payment_switch_bank_text else R.string.my_renewal_payment_switch_card_text

        requireView().findViewById<ImageView>(R.id.ivMyRenewalPaymentMethodCard)
            .setImageResource(cardImageRes)
        requireView().findViewById<TextView>(R.id.renewalPaymentMethodDetailLabelChange).text =
            getString(cardTypeTextRes)
    }

    private fun setupActionsVisibility() {
        val showChangePayment = renewalPaymentMethodState.run {
            // Example: with a first receipt amount, an R2 state hides the change actions once the
            // first receipt is paid, while a non-R2 state always shows them.
            hasFirstReceiptAmount() && (!isR2 || !isFirstReceiptPaid)
        }

        // A missing model or flag counts as disabled.
        val isChangePaymentTypeEnabled: Boolean =
            renewalPaymentMethodState.responseRenewalModel?.paymentTypeChangeEnabled
                ?: false

        requireView().findViewById<ConstraintLayout>(R.id.renewalPaymentMethodDetailsContainerChange).isVisible =
            showChangePayment
        requireView().findViewById<ImageView>(R.id.renewalPaymentMethodDetailsImgEdit).isVisible =
            showChangePayment
        // Periodicity can be edited only when the state is not R2, has no conditional refund and
        // the server allows the change.
        requireView().findViewById<ImageView>(R.id.renewalPaymentMethodDetailImgEditPeriodicity).isVisible =
            !renewalPaymentMethodState.isR2 && !renewalPaymentMethodState.hasConditionalRefund() && isChangePaymentTypeEnabled

    }

    private fun setupYearlySavingAmount() {
        val isR2 = renewalPaymentMethodState.isR2
        val hasConditionalRefund = renewalPaymentMethodState.hasConditionalRefund()

        // The saving hint appears only for non-annual, non-R2 states without a conditional refund,
        // and only when shouldShowYearlySaving agrees.
        val showRenewalPeriodicitySave = renewalPaymentMethodState.shouldShowYearlySaving() &&
                !renewalPaymentMethodState.isAnnual && !isR2 && !hasConditionalRefund

        if (showRenewalPeriodicitySave) {
            // Spaces are removed, for example "12 €" becomes "12€", and the same string is
            // searched for after formatting.
            val renewalPeriodicitySaveResult =
                renewalPaymentMethodState.yearlySavingAmountFormatted.replace(" ", "")

            requireView().findViewById<TextView>(R.id.labelMyRenewalPeriodicitySave).apply {
                val text = getString(R.string.my_renewal_payment_switch_to_annual_detail)
                    .format(renewalPeriodicitySaveResult)

                setText(text)

                // Highlight from the saving amount to the end of the label
                val initIndex = text.indexOf(renewalPeriodicitySaveResult)

                // Colour and font get the same range, starting where the amount lands in the
                // formatted text.
                applyColor(
                    R.color.renovation_payment_switch_save_title,
                    startIndex = initIndex,
                    lastIndex = text.length
                )

                applyFont(
                    R.font.gotham_rounded_bold_21016,
                    startIndex = initIndex,
                    lastIndex = text.length
                )
            }
        }

        // Visibility is set in both cases, so the block is hidden when no saving applies.
        requireView().findViewById<ConstraintLayout>(R.id.clMyRenewalPeriodicitySave).isVisible =
            showRenewalPeriodicitySave
        // The parent hears about the hint only when it is actually shown.
        if (showRenewalPeriodicitySave) (parentFragment as? RenewalPaymentMethodViewFragment)?.onPeriodicitySaveShowed()
    }

    /**
     * Listeners are attached even to views that setupActionsVisibility hid; a hidden view gets no
     * taps.
     */
    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(R.id.renewalPaymentMethodDetailsImgEdit)
            .setOnClickListener {
                (parentFragment as? RenewalPaymentMethodViewFragment)?.onEditPaymentMethodClicked()
            }

        requireView().findViewById<ConstraintLayout>(R.id.renewalPaymentMethodDetailsContainerChange)
            .setOnClickListener {
                (parentFragment as? RenewalPaymentMethodViewFragment)?.onChangePaymentMethodClicked()
            }

        requireView().findViewById<ImageView>(R.id.renewalPaymentMethodDetailImgEditPeriodicity)
            .setOnClickListener {
                (parentFragment as? RenewalPaymentMethodViewFragment)?.onEditPeriodicityMethodClicked()
            }
    }

    companion object {
        /**
         * The same key is used to write the state in newInstance and to read it in the lazy
         * property.
         */
        private const val ARG_STATE = "state"
        /**
         * The state goes into the bundle and is read back with getSerializable, so it travels as a
         * Serializable value.
         */
        fun newInstance(state: RenewalPaymentMethodState) =
            RenewalPaymentMethodDetailFragment().apply {
                arguments = bundleOf(ARG_STATE to state)
            }
    }

}
