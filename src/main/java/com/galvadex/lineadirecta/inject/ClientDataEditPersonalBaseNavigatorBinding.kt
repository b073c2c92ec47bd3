/*
 * Serves as the factory function for a Kodein no-argument binding of
 * ClientDataEditPersonalBaseNavigator. Each invocation resolves a NavController from the binding
 * context and builds the navigator around it.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base.ClientDataEditPersonalBaseNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ClientDataEditPersonalBaseNavigatorBinding :
    (NoArgSimpleBindingKodein<*>) -> ClientDataEditPersonalBaseNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): ClientDataEditPersonalBaseNavigator {
    // If no NavController is bound where this factory runs, Kodein throws here and no navigator is
    // created.
    val navController: NavController = with(binding) { instance<NavController>() }
    return ClientDataEditPersonalBaseNavigator(navController)
  }
}
