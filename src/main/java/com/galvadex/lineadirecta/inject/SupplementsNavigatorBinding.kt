/*
 * Acts as the factory for SupplementsNavigator in a Kodein no-argument binding. On each call it
 * pulls a NavController and then an Activity from the binding's container and builds the navigator
 * from them.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object SupplementsNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> SupplementsNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): SupplementsNavigator {
    val navController: NavController = with(binding) { instance<NavController>() }
    // with(binding) makes instance() resolve against the same container that resolved the
    // NavController.
    val activity: Activity = with(binding) { instance<Activity>() }
    return SupplementsNavigator(navController, activity)
  }
}
