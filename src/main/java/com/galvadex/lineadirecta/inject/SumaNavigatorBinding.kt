/*
 * Builds a SumaNavigator for a Kodein no-argument binding. It resolves a NavController and a
 * BaseActivity from the binding context and passes both to the constructor, NavController first.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.base.BaseActivity
import com.galvadex.lineadirecta.navigation.SumaNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object SumaNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> SumaNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): SumaNavigator {
    val navController: NavController = with(binding) { instance<NavController>() }
    // The lookup asks for BaseActivity rather than plain Activity, so the container must provide
    // an instance under the BaseActivity type.
    val baseActivity: BaseActivity = with(binding) { instance<BaseActivity>() }
    return SumaNavigator(navController, baseActivity)
  }
}
