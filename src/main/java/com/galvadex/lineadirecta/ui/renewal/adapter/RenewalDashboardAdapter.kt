/*
 * Pages through renewal cards, creating one detail fragment per card and routing each fragment's
 * click back to the dashboard view model.
 */
package com.galvadex.lineadirecta.ui.renewal.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewModel
import com.galvadex.lineadirecta.ui.renewal.card.CardRenewalModel
import com.galvadex.lineadirecta.ui.renewal.card.RenewalCardDetailViewFragment

class RenewalDashboardAdapter(
    private val listCardsRenewal: List<CardRenewalModel>,
    fm: FragmentManager,
    private val vm: RenewalDashboardViewModel
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return listCardsRenewal.size
    }

    override fun getItem(position: Int): Fragment {
        // The listener is attached to each newly created fragment and forwards the clicked value
        // to cardSelected.
        return RenewalCardDetailViewFragment.newInstance(listCardsRenewal[position]).apply {
            clickListener = { vm.cardSelected(it) }
        }
    }
}
