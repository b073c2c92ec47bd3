/*
 * Creates a ConductTopNavigator from two dependencies taken from the binding's Kodein container.
 * The NavController is looked up first, then an Activity, and both go to the constructor in that
 * order.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ConductTopNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> ConductTopNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): ConductTopNavigator {
    val navController: NavController = with(binding) { instance<NavController>() }
    // This lookup runs after the NavController one, so a missing NavController binding fails
    // before the Activity is requested.
    val activity: Activity = with(binding) { instance<Activity>() }
    return ConductTopNavigator(navController, activity)
  }
}
