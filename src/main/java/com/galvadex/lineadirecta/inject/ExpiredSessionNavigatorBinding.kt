/*
 * Kodein binding function that resolves a NavController from the same container and passes it to a
 * new ExpiredSessionNavigator on each invoke.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.ExpiredSessionNavigator

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Setup ExpiredSessionNavigator
 */
object ExpiredSessionNavigatorBinding : (NoArgSimpleBindingKodein<Any>) -> ExpiredSessionNavigator {
    override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): ExpiredSessionNavigator {
        // The receiver must also be DKodeinAware or the cast throws; the null tag means the
        // untagged NavController binding is the one returned, whatever the token subclass is
        // named.
        val expiredSessionNavController: NavController =
            (receiver as DKodeinAware).dkodein.Instance(TT(ExpiredSessionNavControllerTypeRef()), null)

        return ExpiredSessionNavigator(expiredSessionNavController)
    }
}
