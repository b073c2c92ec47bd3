package com.galvadex.lineadirecta.widget

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvadex.lineadirecta.ui.home.HomeViewModel
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceClickListener
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceViewFragment

/**
 * Pager of the home policy cards. A new adapter always adds its own card fragments, so rebuilding
 * it shows the new cards. Each card handed to the pager reports its clicks to the view model.
 */
class ViewPagerAdapterHome(
    fragmentManager: FragmentManager,
    private val fragments: Array<out Fragment>,
    private val vm: HomeViewModel?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is HomeInsuranceViewFragment<*>) {
            item.onClickListener = HomeInsuranceClickListener { police -> vm?.onActionPoliceClicked(police) }
        }
        return item
    }
}
