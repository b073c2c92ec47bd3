/*
 * Pager adapter over a given fragment array and optional titles, which connects each
 * sinister-detail page's click to the view model's current-report action when the page is
 * instantiated.
 */
package com.galvadex.lineadirecta.ui.police

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.ui.police.cards.SinisterDetailViewFragment
import com.galvadex.lineadirecta.widget.ViewPagerAdapter

class SinisterDetailAdapter(fragments: Array<Fragment>, fm: FragmentManager,
                            titleList: Array<String>? = null,
                            private val vm: PoliceDetailViewModel): ViewPagerAdapter(fm, fragments, titleList) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is SinisterDetailViewFragment) {
            // The clicked sinister is ignored, so every page triggers the same action; pages of
            // other types get no listener.
            item.clickListener = { sinister -> vm.onActionCurrentReportClicked()}
        }
        return item
    }
}
