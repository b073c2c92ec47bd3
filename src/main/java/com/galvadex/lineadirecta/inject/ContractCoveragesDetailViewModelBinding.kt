/*
 * Gives Kodein a factory for ContractCoveragesDetailViewModel that pulls its one
 * LogAnalyticsEventUseCase from the container passed to invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ContractCoveragesDetailViewModelBinding : (NoArgBindingKodein<Any>) -> ContractCoveragesDetailViewModel {
    /**
     * The lookup key is the captured type with a null tag, so it hits the same binding as every
     * other untagged LogAnalyticsEventUseCase request.
     */
    override fun invoke(kodein: NoArgBindingKodein<Any>): ContractCoveragesDetailViewModel =
        ContractCoveragesDetailViewModel(
            (kodein as DKodeinAware).dkodein.Instance(TT(ContractCoveragesDetailLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        )
}
