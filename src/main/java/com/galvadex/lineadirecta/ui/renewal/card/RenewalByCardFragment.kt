/*
 * Fragment for one page of the renewal pager that offers a single card-payment option. newInstance
 * puts the renewal date and the pay-now flag into the arguments, and lazy properties read them
 * back. Once the view exists, setUpView fills in the labels and wires the button. A button click
 * goes through itemListener to the parent pager.
 */
package com.galvadex.lineadirecta.ui.renewal.card

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import es.babel.easymvvm.android.ui.EmaBaseFragment
import org.kodein.di.Kodein

/**
 * isPayNow picks which payment card this page shows, and the button reports PAY_NOW or
 * PAY_ON_RENEWAL_DATE to the RenewalCardPagerFragment holding the page. Built with newInstance,
 * whose arguments the framework keeps when it recreates the page.
 */
class RenewalByCardFragment : EmaBaseFragment() {
    /**
     * Read lazily from the arguments. The value is parsed from its dash-separated year-month-day
     * form and shown as day-month-year in the pay-on-date texts.
     */
    private val renewalDate by lazy { arguments?.getString(ARG_RENEWAL_DATE) }
    /**
     * If there are no arguments or the key is missing, this is false, which gives the
     * pay-on-renewal-date page.
     */
    private val isPayNow by lazy { arguments?.getBoolean(ARG_IS_PAY_NOW) ?: false }
    /**
     * Uses a safe cast, so a click does nothing when the parent is not a RenewalCardPagerFragment.
     */
    private val itemListener: (PayRenovationCreditCardState.PaymentTime) -> Unit =
        { (parentFragment as? RenewalCardPagerFragment)?.onPaymentTimeSelected(it) }

    override val layoutId: Int
        get() = R.layout.viewpager_item_card_renewal

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module =
        generateFragmentModule(this)


    /**
     * setUpView uses requireView, so it can only run after the view has been created, as it does
     * here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    private fun setUpView() {

        // On the pay-now page the "recommended" label is shown and the description is hidden.
        // INVISIBLE keeps the hidden view's space in the layout.
        if (isPayNow) {
            requireView().findViewById<TextView>(R.id.recommended_text).visibility =
                if (!isPayNow) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.pay_with_card_description).visibility =
                if (!isPayNow) View.VISIBLE else View.INVISIBLE

            requireView().findViewById<TextView>(R.id.pay_with_card_text).text = getString(
                R.string.pay_now_with_card_title
            )

            requireView().findViewById<Button>(R.id.selectPaymentButton).setOnClickListener {
                itemListener(PayRenovationCreditCardState.PaymentTime.PAY_NOW)
            }
        } else {
            requireView().findViewById<TextView>(R.id.recommended_text).visibility =
                if (!isPayNow) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.pay_with_card_description).visibility =
                if (!isPayNow) View.VISIBLE else View.INVISIBLE
            // The date is run through a parse and then a format, then placed into the description
            // string resource.
            requireView().findViewById<TextView>(R.id.pay_with_card_description).text =
                String.format(
                    getString(R.string.pay_card_description),
                    renewalDate?.toTimeStampFromDashYYYYMMDD()?.toFormatDDMMYYYY()
                )
            // The title repeats the formatted date, so both texts depend on renewalDate being in
            // the expected form.
            requireView().findViewById<TextView>(R.id.pay_with_card_text).text = String.format(
                getString(R.string.pay_with_card_date_title),
                renewalDate?.toTimeStampFromDashYYYYMMDD()?.toFormatDDMMYYYY()
            )

            requireView().findViewById<Button>(R.id.selectPaymentButton).setOnClickListener {
                itemListener(PayRenovationCreditCardState.PaymentTime.PAY_ON_RENEWAL_DATE)
            }
        }
    }

    companion object {
        private const val ARG_RENEWAL_DATE = "renewalDate"
        private const val ARG_IS_PAY_NOW = "isPayNow"

        /**
         * Both values go into the arguments bundle, so the page can be rebuilt from its arguments
         * alone.
         */
        fun newInstance(renewalDate: String?, isPayNow: Boolean) = RenewalByCardFragment().apply {
            arguments = bundleOf(ARG_RENEWAL_DATE to renewalDate, ARG_IS_PAY_NOW to isPayNow)
        }
    }
}
