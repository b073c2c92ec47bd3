/*
 * Builds a HireInsuranceViewModel for Kodein. It resolves a ResourceManager, a
 * GetUriTokenWebUseCase and a LogAnalyticsEventUseCase from the same container and passes them
 * positionally.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tabbar.hireinsurance.HireInsuranceViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object HireInsuranceViewModelBinding : (NoArgBindingKodein<*>) -> HireInsuranceViewModel {
    /**
     * The cast gives access to dkodein; a context that is not DKodeinAware throws
     * ClassCastException here.
     */
    override fun invoke(it: NoArgBindingKodein<*>) =
        with(it as DKodeinAware) {
            // Anonymous TypeReference objects keep each generic type, and the null tag asks for
            // the untagged binding.
            HireInsuranceViewModel(
                dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null),
                dkodein.Instance(TT(object : TypeReference<GetUriTokenWebUseCase>() {}), null),
                dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
            )
        }
}
