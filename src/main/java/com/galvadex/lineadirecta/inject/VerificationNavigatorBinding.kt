/*
 * Builds a VerificationNavigator from a NavController and an Activity, both resolved from the
 * calling Kodein context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.VerificationNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object VerificationNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> VerificationNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): VerificationNavigator {
        // The null tag on each lookup selects only the untagged binding of that type.
        val navController = ctx.dkodein.Instance(TT(VerificationNavigatorNavControllerType()), null)
        val activity = ctx.dkodein.Instance(TT(VerificationNavigatorActivityType()), null)
        return VerificationNavigator(navController, activity)
    }
}
