/*
 * Kodein binding function that resolves a NavController from the same container and wraps it in a
 * new DamagesNavigator on each invoke.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.reports.damages.DamagesNavigator

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Setup DamagesNavigator
 */
object DamagesNavigatorBinding : (NoArgSimpleBindingKodein<Any>) -> DamagesNavigator {
    override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): DamagesNavigator {
        // The cast throws unless the receiver is DKodeinAware; the key is the NavController type
        // with a null tag, not this subclass's name.
        val navController: NavController = (receiver as DKodeinAware).dkodein
            .Instance(TT(DamagesNavControllerTypeRef()), null)

        return DamagesNavigator(navController)
    }
}
