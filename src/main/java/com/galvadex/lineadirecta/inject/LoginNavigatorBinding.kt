/*
 * Acts as the factory for LoginNavigator in a Kodein no-argument binding. It resolves a
 * NavController and then an Activity from the binding context and passes both to the constructor.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.LoginNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object LoginNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> LoginNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): LoginNavigator {
    val navController: NavController = with(binding) { instance<NavController>() }
    // The Activity comes from the same container scope as the NavController, because both lookups
    // run inside with(binding).
    val activity: Activity = with(binding) { instance<Activity>() }
    return LoginNavigator(navController, activity)
  }
}
