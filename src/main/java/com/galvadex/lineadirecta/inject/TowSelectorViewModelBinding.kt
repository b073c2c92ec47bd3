/*
 * Creator function that builds a TowSelectorViewModel whose only dependency, the analytics logging
 * use case, comes from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tow.selector.TowSelectorViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowSelectorViewModelBinding : (NoArgBindingKodein<out Any>) -> TowSelectorViewModel {
    override fun invoke(bindKodein: NoArgBindingKodein<out Any>): TowSelectorViewModel {
        val dkodein = (bindKodein as DKodeinAware).dkodein
        // A single untagged lookup for the analytics use case.
        return TowSelectorViewModel(
            dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
        )
    }
}
