package com.galvadex.lineadirecta.ui.renewal.card

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState

class RenewalWithCardPagerAdapter(fragment: Fragment, private val renewalDate: String?,
                                  private val isPayNow: List<Boolean>,
                                  private val itemListener: (PayRenovationCreditCardState.PaymentTime) -> Unit) : FragmentStateAdapter(fragment) {
    /**
     * Pages are built once, when the adapter is created. Page count and order follow isPayNow, and
     * later changes to the list are not seen.
     */
    private val fragments: List<Fragment> = createFragments()

    override fun getItemCount(): Int = fragments.size

    // One page per entry in isPayNow, each forwarding the chosen payment time to itemListener
    private fun createFragments(): List<Fragment> {
        return isPayNow.map { RenewalByCardFragment(renewalDate, it) {
            itemListener.invoke(it)
        } }
    }

    override fun createFragment(position: Int): Fragment {

        // Returns the prebuilt page, so position must lie within isPayNow's indices.
        return fragments[position]
    }
}
