/*
 * Builds a ClientDataEditOtherAddNavigator by asking Kodein for a NavController and an Activity,
 * each named through its own type reference class.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddNavigator
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ClientDataEditOtherAddNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> ClientDataEditOtherAddNavigator {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ClientDataEditOtherAddNavigator {
        // Both lookups pass a null tag, so they match only the untagged bindings of those types.
        val navController = ctx.dkodein.Instance(TT(ClientDataEditOtherAddNavigatorNavControllerType()), null)
        val activity = ctx.dkodein.Instance(TT(ClientDataEditOtherAddNavigatorActivityType()), null)
        return ClientDataEditOtherAddNavigator(navController, activity)
    }
}
