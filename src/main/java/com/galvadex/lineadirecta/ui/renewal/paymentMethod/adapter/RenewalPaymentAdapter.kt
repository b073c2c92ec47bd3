/*
 * Supplies the two pages of the renewal payment-method pager. Position 0 is the detail fragment
 * and position 1 the receipt fragment, each built from the one state given to the adapter at
 * construction.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galvadex.lineadirecta.ui.renewal.paymentMethod.RenewalPaymentMethodDetailFragment
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.RenewalPaymentMethodReceiptFragment
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.RenewalPaymentMethodState

class RenewalPaymentAdapter(
    fragment: Fragment,
    private val renewalPaymentMethodState: RenewalPaymentMethodState = RenewalPaymentMethodState()
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(pos: Int): Fragment {
        return when (pos) {
            0 -> {
                RenewalPaymentMethodDetailFragment.newInstance(renewalPaymentMethodState)
            }
            1 -> {
                RenewalPaymentMethodReceiptFragment.newInstance(renewalPaymentMethodState)
            }
            else -> {
                RenewalPaymentMethodDetailFragment.newInstance(renewalPaymentMethodState)
            }
        }
    }
}
