package com.galvadex.lineadirecta.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages are the given fragment instances, in order. Fragments already added to the manager are
 * found again by their tag, so an adapter rebuilt over the same manager reuses them. Without a
 * title list, or past its end, a page has no title.
 */
open class ViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: Array<out Fragment>,
    private val titleList: Array<String>? = null
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titleList?.getOrNull(position)
}
