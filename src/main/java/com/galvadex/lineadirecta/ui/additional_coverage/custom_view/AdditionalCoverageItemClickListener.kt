/*
 * Callbacks a parent fragment implements to receive taps from the item pages and the more page.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.custom_view

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel

interface AdditionalCoverageItemClickListener {
    fun onAdditionalCoverageClicked(item: AdditionalCoverageItemModel, coveragePosition: Int)
    fun onMoreAdditionalCoverageClicked()
}
