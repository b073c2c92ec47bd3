/*
 * Builds a DamagesOtherNavigator from the NavController that the calling Kodein context resolves.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.damages.other.DamagesOtherNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object DamagesOtherNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> DamagesOtherNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): DamagesOtherNavigator {
        // TT turns the type reference into a token, and the null tag selects the untagged binding.
        val navController = ctx.dkodein.Instance(TT(DamagesOtherNavigatorNavControllerType()), null)
        return DamagesOtherNavigator(navController)
    }
}
