/*
 * Shows one coverage item as a pager page. newInstance stores the item and its position in the
 * arguments bundle, and the lazy properties read them back on first use. If an argument is
 * missing, they fall back to a default model and position 0. onViewCreated fills the text, badge
 * and image, and forwards a card tap to the parent fragment when the parent implements
 * AdditionalCoverageItemClickListener.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.custom_view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.load

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.inject.generateFragmentModule

import es.babel.easymvvm.android.ui.EmaBaseFragment

import org.kodein.di.Kodein

class AdditionalCoverageItemFragment : EmaBaseFragment() {

    override val layoutId: Int = R.layout.item_additional_coverage
    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule(this)


    private val item: AdditionalCoverageItemModel by lazy {
        // API 33 and later use the typed getSerializable. Older versions cast the untyped result,
        // so a value of the wrong type becomes null and the default model is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                ARG_ITEM,
                AdditionalCoverageItemModel::class.java
            )
        } else {
            @Suppress("DEPRECATION") arguments?.getSerializable(ARG_ITEM) as? AdditionalCoverageItemModel
        } ?: AdditionalCoverageItemModel()
    }
    private val coveragePosition: Int by lazy {
        arguments?.getInt(ARG_POSITION) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupItemView(item, coveragePosition)
    }

    private fun setupItemView(item: AdditionalCoverageItemModel, coveragePosition: Int) {
        requireView().findViewById<TextView>(R.id.tvAdditionalCoverageItemTitle).text = item.title
        requireView().findViewById<TextView>(R.id.tvAdditionalCoverageItemDescription).text = item.description
        requireView().findViewById<TextView>(R.id.tvAdditionalCoverageItemAmount).text = item.amount
        // The recommended badge is removed from the layout, not just hidden, when the flag is
        // false.
        requireView().findViewById<TextView>(R.id.tvAdditionalCoverageItemRecommended).visibility = if (item.recommended) View.VISIBLE else View.GONE

        requireView().findViewById<ImageView>(R.id.ivAdditionalCoverageItemImage).apply {
            // An empty image URL hides the image. Clearing the drawable keeps an old image from
            // showing.
            this.visibility = if (item.imgUrl.isNotEmpty()) View.VISIBLE else View.GONE
            if (this.visibility == View.VISIBLE) {
                load(item.imgUrl)
            } else {
                setImageDrawable(null)
            }
        }
        // The parent is looked up at tap time. If it does not implement the listener, the tap is
        // ignored.
        requireView().findViewById<CardView>(R.id.cvAdditionalCoverageItemRoot).setOnClickListener {
            (parentFragment as? AdditionalCoverageItemClickListener)?.apply {
                onAdditionalCoverageClicked(item, coveragePosition)
            }
        }
    }

    companion object {
        private const val ARG_ITEM = "item"
        private const val ARG_POSITION = "coveragePosition"

        /**
         * The item goes into the bundle as a Serializable, so the model must stay serializable.
         */
        fun newInstance(item: AdditionalCoverageItemModel, coveragePosition: Int) = AdditionalCoverageItemFragment().apply {
            arguments = bundleOf(
                ARG_ITEM to item,
                ARG_POSITION to coveragePosition
            )
        }
    }
}
