/*
 * Creates a PromotionsNavigator from two dependencies resolved through the binding's Kodein
 * context. The NavController is fetched first, then the Activity, and both go to the constructor
 * in that order.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object PromotionsNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> PromotionsNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): PromotionsNavigator {
    val navController: NavController = with(binding) { instance<NavController>() }
    // This lookup runs only after the NavController lookup succeeds, so the first failing lookup
    // determines which error surfaces.
    val activity: Activity = with(binding) { instance<Activity>() }
    return PromotionsNavigator(navController, activity)
  }
}
