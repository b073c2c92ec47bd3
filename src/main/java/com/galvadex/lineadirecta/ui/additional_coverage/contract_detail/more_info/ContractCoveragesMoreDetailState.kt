/*
 * Holds the selected coverage and which of its two links to open. It maps that choice to both the
 * link path and the analytics screen name, so the fragment and view model always agree on the
 * page.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info.ContractCoveragesMoreDetailState.AdditionalCoverageMoreDetailUrlType.ADDITIONAL_INFO
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info.ContractCoveragesMoreDetailState.AdditionalCoverageMoreDetailUrlType.KNOW_MORE
import es.babel.easymvvm.core.state.EmaBaseState

data class ContractCoveragesMoreDetailState(
    val coverage: AdditionalCoverageItemModel? = null,
    val additionalCoverageMoreDetailUrlType: AdditionalCoverageMoreDetailUrlType = KNOW_MORE
) : EmaBaseState {

    /**
     * If the coverage is null or the chosen link is null, the elvis operator returns an empty path
     * rather than null.
     */
    fun getUrl(): String = when (additionalCoverageMoreDetailUrlType){
        KNOW_MORE -> coverage?.knowMoreUrl
        ADDITIONAL_INFO -> coverage?.additionalInfoUrl
    } ?: ""

    /**
     * This when has no else branch, so a new enum constant forces an update here and in getUrl.
     */
    fun getScreenName(): String = when (additionalCoverageMoreDetailUrlType){
        KNOW_MORE -> "_upselling_Coberturas_SaberMasInfo"
        ADDITIONAL_INFO -> "_upselling_Coberturas_ConsultarInfo"
    }

    enum class AdditionalCoverageMoreDetailUrlType {
        KNOW_MORE, ADDITIONAL_INFO
    }
}
