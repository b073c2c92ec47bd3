/*
 * Pages a receipt list through ViewPager2 with one card fragment per receipt. Each card is told
 * its position, starting at 1, and the list size. A null list yields zero pages.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus.bonus_receipt

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galvadex.lineadirecta.model.BonusModel.QuotePresentationModel

open class ClientDataEditPersonalBonusReceiptsViewPager(private val bonusList: List<QuotePresentationModel.ReceiptPresentationModel>? = null, fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    private val fragments: List<Fragment> = getTotalFragments()

    override fun getItemCount(): Int = fragments.size
    /**
     * The whole list is rebuilt on every call and the entry at position is returned. Each page
     * therefore gets a new fragment instance, and the fragments field only fixes the count.
     */
    override fun createFragment(position: Int): Fragment = getTotalFragments()[position]

    private fun getTotalFragments(): List<Fragment> {
        val fragmentList = mutableListOf<Fragment>()
        bonusList?.also {
            // With three receipts, the cards get positions 1, 2 and 3, each with total 3.
            fragmentList.addAll(it.mapIndexed { index, value ->
                ClientDataEditPersonalBonusReceiptFragment.newInstance(value, it.size, index + 1)
            })
        }
        return fragmentList
    }
}
