package com.galvadex.lineadirecta.ui.additional_coverage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoveragesView

/**
 * Supplies the fragment to view holders at bind time, so the adapter itself never stores a bound
 * fragment reference in the holders.
 */
private typealias FragmentListener = () -> Fragment

class AdditionalCoverageListAdapter(fragment: Fragment) :
    ListAdapter<AdditionalCoverageListModel, AdditionalCoverageListAdapter.BaseAdditionalCoverageListViewHolder>(
        AdditionalCoverageListDiffCallback()
    ) {

    companion object {

        /**
         * This method is used to map the [AdditionalCoverageModel] to the [AdditionalCoverageListModel]
         * This method is used to prepare de data to be shown in the [RecyclerView] using the
         * [AdditionalCoverageListType] enum to identify and build the correct ViewHolder
         */
        fun map(coverages: List<AdditionalCoverageModel>): List<AdditionalCoverageListModel> =
            mutableListOf<AdditionalCoverageListModel>().apply {
                // An empty input gives an empty list with no header, so an empty screen shows no
                // header either.
                if (coverages.isNotEmpty()) {
                    add(0, AdditionalCoverageListModel(AdditionalCoverageListModel.AdditionalCoverageListType.HEADER))
                }

                // Items follow the header, e.g. 3 coverages give 4 entries: HEADER at 0, then ITEM
                // at 1 to 3.
                addAll(
                    coverages
                        .map { AdditionalCoverageListModel(AdditionalCoverageListModel.AdditionalCoverageListType.ITEM, it) }
                )
        }
    }

    private val fragmentListener: FragmentListener = { fragment }

    /**
     * This method is used to identify the view to be built at index
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // 0 marks the header and 1 every other entry; onCreateViewHolder must use the same values.
        return if (item.type == AdditionalCoverageListModel.AdditionalCoverageListType.HEADER) {
            0
        } else {
            1
        }
    }

    /**
     * This method is used to build the view according to the view type returned by the method
     * [getItemViewType]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdditionalCoverageListViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            HeaderAdditionalCoverageListViewHolder(
                inflater.inflate(R.layout.item_additional_coverage_list_header, parent, false)
            )
        } else {
            ItemAdditionalCoverageListViewHolder(
                inflater.inflate(R.layout.item_additional_coverage_list, parent, false)
            )
        }
    }

    /**
     * This method is used to bind the view with the data according to the view holder
     */
    override fun onBindViewHolder(holder: BaseAdditionalCoverageListViewHolder, position: Int) {
        // Headers get a null item here, since map builds them without a coverage.
        holder.setup(fragmentListener(), getItem(position).item)
    }

    /**
     * Base view holder for the [AdditionalCoverageListAdapter]
     */
    abstract class BaseAdditionalCoverageListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * This method is used to bind the view with the data and setup the view holder
         */
        abstract fun setup(fragment: Fragment, item: AdditionalCoverageModel?)
    }

    /**
     * View holder for the header of the [AdditionalCoverageListAdapter]
     */
    class HeaderAdditionalCoverageListViewHolder(itemView: View) :
        BaseAdditionalCoverageListViewHolder(itemView) {

        override fun setup(fragment: Fragment, item: AdditionalCoverageModel?) {
            // do nothing
        }
    }

    /**
     * View holder for the items of the [AdditionalCoverageListAdapter]
     */
    class ItemAdditionalCoverageListViewHolder(itemView: View) :
        BaseAdditionalCoverageListViewHolder(itemView) {

        /**
         * Looked up once per holder and reused across rebinds.
         */
        private val rootView by lazy {
            itemView.findViewById<AdditionalCoveragesView>(R.id.vItemAdditionalCoverageListRoot)
        }

        override fun setup(fragment: Fragment, item: AdditionalCoverageModel?) {
            // A null item leaves the recycled view showing whatever it was last bound to.
            item?.let {
                rootView.setup(
                    fragment = fragment,
                    coverages = item,
                    showMoreItem = false
                )
            }
        }
    }

    /**
     * Diff callback for the [AdditionalCoverageListModel]
     */
    class AdditionalCoverageListDiffCallback : DiffUtil.ItemCallback<AdditionalCoverageListModel>() {

        /**
         * Identity relies on full equality, so an entry whose coverage changed counts as removed
         * and inserted, not updated.
         */
        override fun areItemsTheSame(oldItem: AdditionalCoverageListModel, newItem: AdditionalCoverageListModel) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: AdditionalCoverageListModel, newItem: AdditionalCoverageListModel) =
            oldItem == newItem
    }
}
