/*
 * Shows the trailing "more" page of the pager. Its button forwards a tap to
 * onMoreAdditionalCoverageClicked on the parent fragment. If the parent does not implement
 * AdditionalCoverageItemClickListener, the tap is ignored.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.custom_view

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.inject.generateFragmentModule

import es.babel.easymvvm.android.ui.EmaBaseFragment

import org.kodein.di.Kodein

class AdditionalCoverageMoreItemFragment : EmaBaseFragment() {

    override val layoutId: Int = R.layout.item_additional_coverage_more
    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.bAdditionalCoverageMore).setOnClickListener {
            (parentFragment as? AdditionalCoverageItemClickListener)?.apply { onMoreAdditionalCoverageClicked() }
        }
    }
}
