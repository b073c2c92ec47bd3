/*
 * Supplies a DigitalSignNavigator to a Kodein no-argument binding. Each call resolves a
 * NavController from the binding context and wraps it in a new navigator.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object DigitalSignNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> DigitalSignNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): DigitalSignNavigator {
    // with(binding) gives instance() the binding as its receiver, so the lookup is by
    // NavController's reified type.
    val navController: NavController = with(binding) { instance<NavController>() }
    return DigitalSignNavigator(navController)
  }
}
