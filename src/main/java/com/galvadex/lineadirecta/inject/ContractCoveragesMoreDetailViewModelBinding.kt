/*
 * Gives Kodein a factory for ContractCoveragesMoreDetailViewModel that resolves its only
 * dependency, a LogAnalyticsEventUseCase, from the calling container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info.ContractCoveragesMoreDetailViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ContractCoveragesMoreDetailViewModelBinding : (NoArgBindingKodein<Any>) -> ContractCoveragesMoreDetailViewModel {
    /**
     * Uses its own TypeReference subclass, but the key is still the untagged
     * LogAnalyticsEventUseCase type, so the instance comes from that shared binding.
     */
    override fun invoke(kodein: NoArgBindingKodein<Any>): ContractCoveragesMoreDetailViewModel =
        ContractCoveragesMoreDetailViewModel(
            (kodein as DKodeinAware).dkodein.Instance(TT(ContractCoveragesMoreDetailLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        )
}
