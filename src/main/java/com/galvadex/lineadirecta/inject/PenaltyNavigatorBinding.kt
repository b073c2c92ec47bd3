/*
 * Kodein binding function that resolves a NavController from the same container and hands it to a
 * new PenaltyNavigator on each invoke.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.PenaltyNavigator

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Setup PenaltyNavigator
 */
object PenaltyNavigatorBinding : (NoArgSimpleBindingKodein<Any>) -> PenaltyNavigator {
    override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): PenaltyNavigator {
        // The cast throws unless the receiver is DKodeinAware; the key is the NavController type
        // with a null tag.
        val navController: NavController = (receiver as DKodeinAware).dkodein
            .Instance(TT(PenaltyNavControllerTypeRef()), null)
        return PenaltyNavigator(navController)
    }
}
