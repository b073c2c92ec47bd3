/*
 * Acts as the factory for ClientDataEditPersonalNavigator in a Kodein no-argument binding. It
 * resolves one dependency, a NavController, from the binding context and returns a new navigator
 * wrapping it.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ClientDataEditPersonalNavigatorBinding :
    (NoArgSimpleBindingKodein<*>) -> ClientDataEditPersonalNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): ClientDataEditPersonalNavigator {
    // The lookup runs inside with(binding), so it uses whichever container scope invoked this
    // factory.
    val navController: NavController = with(binding) { instance<NavController>() }
    return ClientDataEditPersonalNavigator(navController)
  }
}
