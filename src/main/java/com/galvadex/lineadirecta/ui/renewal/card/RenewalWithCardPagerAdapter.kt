package com.galvadex.lineadirecta.ui.renewal.card

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RenewalWithCardPagerAdapter(fragment: Fragment, private val renewalDate: String?,
                                  private val isPayNow: List<Boolean>) : FragmentStateAdapter(fragment) {
    /**
     * Pages are built once, when the adapter is created. Page count and order follow isPayNow, and
     * later changes to the list are not seen.
     */
    private val fragments: List<Fragment> = createFragments()

    override fun getItemCount(): Int = fragments.size

    // One page per entry in isPayNow, each reporting the chosen payment time to the pager fragment
    private fun createFragments(): List<Fragment> {
        return isPayNow.map { RenewalByCardFragment.newInstance(renewalDate, it) }
    }

    override fun createFragment(position: Int): Fragment {

        // Returns the prebuilt page, so position must lie within isPayNow's indices.
        return fragments[position]
    }
}
