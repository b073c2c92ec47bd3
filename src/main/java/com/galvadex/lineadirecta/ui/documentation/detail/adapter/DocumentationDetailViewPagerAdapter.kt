/*
 * Serves a fixed array of fragments to a ViewPager, one page per element, and titles the first two
 * pages from string resources. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page
 * is resumed.
 */
package com.galvadex.lineadirecta.ui.documentation.detail.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galvadex.lineadirecta.R

class DocumentationDetailViewPagerAdapter(
        fragmentManager: FragmentManager,
        val fragments: Array<Fragment>,
        context: Context
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titleZero by lazy { context.getString(R.string.documents_download) }
    private val titleOne by lazy { context.getString(R.string.documents_send) }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Any position past 1 falls back to the first title, so a third page would repeat it.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> titleZero
            1 -> titleOne
            else -> titleZero
        }
    }
}
