/*
 * Builds a CallUsErrorNavigator when Kodein resolves this binding. On each call it pulls a
 * NavController from the binding's container and passes it to the constructor.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.CallUsErrorNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object CallUsErrorNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> CallUsErrorNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): CallUsErrorNavigator {
    // with(binding) makes the binding context the receiver, so instance() resolves the
    // NavController by its reified type.
    val navController: NavController = with(binding) { instance<NavController>() }
    return CallUsErrorNavigator(navController)
  }
}
