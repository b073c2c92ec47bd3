/*
 * Creates a HomeNavigator from two dependencies resolved from the container, for use as a Kodein
 * binding creator.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.navigation.HomeNavigator

import org.kodein.di.generic.instance
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Receives NoArgSimpleBindingKodein rather than the NoArgBindingKodein the dialog bindings use.
 */
internal class HomeNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> HomeNavigator {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): HomeNavigator {
        return HomeNavigator(
            receiver.instance(),
            receiver.instance()
        )
    }
}
