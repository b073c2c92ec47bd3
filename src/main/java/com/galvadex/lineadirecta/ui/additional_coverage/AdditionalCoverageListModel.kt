package com.galvadex.lineadirecta.ui.additional_coverage

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel

/**
 * Entry of the additional coverage list: a header or an item holding a coverage
 */
data class AdditionalCoverageListModel(
    val type: AdditionalCoverageListType,
    val item: AdditionalCoverageModel? = null
) {

    /**
     * HEADER entries carry no item; ITEM entries carry the coverage they show.
     */
    enum class AdditionalCoverageListType {
        HEADER,
        ITEM
    }
}
