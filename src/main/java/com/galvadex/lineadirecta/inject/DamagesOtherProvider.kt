/*
 * Builds a DamagesOtherViewModel inside a Kodein binding. Because the object implements the
 * function type itself, it can be handed over wherever the binding's creation function is
 * expected. Its three dependencies are resolved from the direct Kodein container by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.damages.other.DamagesOtherViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DamagesOtherProvider : (NoArgSimpleBindingKodein<out Any>) -> DamagesOtherViewModel {
    override fun invoke(p1: NoArgSimpleBindingKodein<out Any>): DamagesOtherViewModel {
        // The arguments are positional, so their order must match the constructor parameters. Each
        // one is an untagged lookup: null is passed as the tag.
        val result = DamagesOtherViewModel(
        p1.dkodein.Instance(TT(DamagesOtherProviderLogAnalyticsEventUseCaseRef()), null),
        p1.dkodein.Instance(TT(DamagesOtherProviderResourceManagerRef()), null),
        p1.dkodein.Instance(TT(DamagesOtherProviderHandlerDamagesAddRef()), null)
        )
        return result
    }
}
