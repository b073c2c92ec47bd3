/*
 * Feeds a ViewPager2 with one page fragment per coverage item, plus an optional trailing "more"
 * page. setData wraps each item in an adapter model, appends a MORE entry when showMoreItem is set
 * and refreshes the whole pager. createFragment then picks the page fragment by entry type. Page
 * ids come from each entry's hashCode, so getItemId and containsItem must stay in step.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.custom_view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel

class AdditionalCoverageAdapter(
    fragment: Fragment,
    private val coverageList: MutableList<AdditionalCoverageAdapterModel> = mutableListOf(),
    private val showMoreItem: Boolean
) : FragmentStateAdapter(fragment) {


    fun setData(newList: List<AdditionalCoverageItemModel>) {
        coverageList.clear()
        // Replaces the whole list, so three items with showMoreItem true give four pages, with the
        // MORE page at index 3.
        coverageList.addAll(map(newList))
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return coverageList.size
    }


    override fun createFragment(position: Int): Fragment {
        val model = coverageList[position]
        return when (model.type) {
            AdditionalCoverageAdapterModel.AdditionalCoverageAdapterType.ITEM -> {
                // A null item falls back to a default model instead of failing.
                AdditionalCoverageItemFragment.newInstance(model.item?: AdditionalCoverageItemModel(), position)
            }
            AdditionalCoverageAdapterModel.AdditionalCoverageAdapterType.MORE -> {
                AdditionalCoverageMoreItemFragment()
            }
        }
    }

    private fun map(newList: List<AdditionalCoverageItemModel>): MutableList<AdditionalCoverageAdapterModel> {
        val toReturn = mutableListOf<AdditionalCoverageAdapterModel>()
        toReturn.addAll(newList.map { AdditionalCoverageAdapterModel(item = it) })
        if (showMoreItem) {
            toReturn.add(AdditionalCoverageAdapterModel(type = AdditionalCoverageAdapterModel.AdditionalCoverageAdapterType.MORE))
        }
        return toReturn
    }

    data class AdditionalCoverageAdapterModel(
        val type: AdditionalCoverageAdapterType = AdditionalCoverageAdapterType.ITEM,
        val item: AdditionalCoverageItemModel? = null
    ) {
        enum class AdditionalCoverageAdapterType {
            ITEM,
            MORE
        }
    }

    override fun getItemId(position: Int): Long {
        // The data class hashCode covers type and item, so equal entries share one id.
        return coverageList[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Must hash the same way as getItemId, or the pager cannot match kept fragments to ids.
        return coverageList.any { it.hashCode().toLong() == itemId }
    }
}
