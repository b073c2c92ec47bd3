/*
 * Serves the pre-built page fragments to the view pager in array order and titles them: position 0
 * gets the detail string, and any other position gets the receipts string.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvadex.lineadirecta.R

class AmountsAndReceiptsViewPagerAdapter(
    fragmentManager: FragmentManager, val fragments: Array<Fragment>,
    val context: Context
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment =
        fragments[position]
    override fun getCount() = fragments.size
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.my_renewal_amounts_and_receipts_detail)
            1 -> context.getString(R.string.my_renewal_amounts_and_receipts_receipts)
            else -> context.getString(R.string.my_renewal_amounts_and_receipts_receipts)
        }
    }
}
