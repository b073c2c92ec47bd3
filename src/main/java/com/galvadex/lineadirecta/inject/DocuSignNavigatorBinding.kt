/*
 * Builds a DocuSignNavigator for a Kodein no-argument binding. It fetches the NavController from
 * the calling container on every invocation.
 */
package com.galvadex.lineadirecta.inject

import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.DocuSignNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object DocuSignNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> DocuSignNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): DocuSignNavigator {
    // Kodein throws at this point if the invoking scope has no NavController bound, and no
    // navigator is returned.
    val navController: NavController = with(binding) { instance<NavController>() }
    return DocuSignNavigator(navController)
  }
}
