/*
 * Shows a title, a subtitle and a tabbed pager of additional coverages. The constructor inflates
 * the layout, reads an optional title and subtitle from XML attributes and writes them to the text
 * views. setup must then be called with a fragment and the coverage model to build the pager
 * adapter and fill it. Texts set in XML take priority: the model's title and description are used
 * only when the attribute value is null or blank. The adapter is created on the first setup call;
 * later calls only replace its data.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.setPagerPadding
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.ui.additional_coverage.AdditionalCoverageListFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class AdditionalCoveragesView : ConstraintLayout {

    companion object {
        /**
         * Number of items kept when the host is any fragment other than
         * AdditionalCoverageListFragment; for example, five items are cut to the first two.
         */
        const val MAIN_COVERAGES_COUNT = 2
        const val PAGER_PADDING = 0
    }

    private lateinit var coverageTitle: TextView
    private lateinit var coverageSubtitle: TextView
    private lateinit var coveragesTab: TabLayout
    private lateinit var coveragesPager: ViewPager2

    /**
     * These hold the XML attribute values and stay null when there are no attributes, including
     * with the one-argument constructor.
     */
    private var title: String? = null
    private var subtitle: String? = null
    private var coverageAdapter: AdditionalCoverageAdapter? = null

    /**
     * Attributes are read before the texts are set, and bind must run before setupTitle because
     * the lateinit text views are assigned there.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
        bind(context)
        setupTitle(title)
        setupSubtitle(subtitle)
    }

    constructor(context: Context) : this(context, null)

    /**
     * This must follow construction. Title and subtitle are hidden when coverages.isHome is true.
     */
    fun setup(fragment: Fragment, coverages: AdditionalCoverageModel, showMoreItem: Boolean) {
        setupItems(fragment, coverages.items, showMoreItem)
        if (title.isNullOrBlank()) {
            setupTitle(coverages.title)
        }
        if (subtitle.isNullOrBlank()) {
            setupSubtitle(coverages.description)
        }
        coverageTitle.isVisible(!coverages.isHome)
        coverageSubtitle.isVisible(!coverages.isHome)
    }

    private fun bind(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_additional_coverages, this)
        coveragesPager = view.findViewById(R.id.vpAdditionalCoverage)
        coveragesTab = view.findViewById(R.id.tlAdditionalCoverage)
        coverageTitle = view.findViewById(R.id.tvAdditionalCoverageTitle)
        coverageSubtitle = view.findViewById(R.id.tvAdditionalCoverageDescription)
    }

    private fun setupItems(
        fragment: Fragment,
        items: List<AdditionalCoverageItemModel>,
        showMoreItem: Boolean
    ) {
        // Padding, adapter and tabs are configured only once, so later calls keep the first call's
        // fragment and showMoreItem.
        if (coverageAdapter == null) {
            coverageAdapter = AdditionalCoverageAdapter(fragment, showMoreItem = showMoreItem)
            val spacePagerPadding = resources.getDimensionPixelOffset(R.dimen.space_medium_big_plus14)
            coveragesPager.setPagerPadding(top = PAGER_PADDING, left = spacePagerPadding, right = spacePagerPadding, bottom = PAGER_PADDING)
            coveragesPager.adapter = coverageAdapter
            // Tabs are attached only if the first call has more than one item; the empty lambda
            // leaves each tab without text.
            if (items.size > 1) {
                coveragesTab.isVisible(true)
                TabLayoutMediator(coveragesTab, coveragesPager) { _, _ -> }.attach()
            }
        }
        // Outside the full list screen only the main coverages are shown
        coverageAdapter?.setData(if (fragment !is AdditionalCoverageListFragment) {
            items.take(MAIN_COVERAGES_COUNT)
        } else {
            items
        })
    }

    private fun setupTitle(title: String?) {
        coverageTitle.text = title
    }

    private fun setupSubtitle(subtitle: String?) {
        coverageSubtitle.text = subtitle
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // With no attributes, setup falls back to the model's title and description.
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.AdditionalCoveragesView, 0, 0).apply {
            title = getString(R.styleable.AdditionalCoveragesView_additional_coverage_title)
            subtitle = getString(R.styleable.AdditionalCoveragesView_additional_coverage_description)
        }.recycle()
    }
}
