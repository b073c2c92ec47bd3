/*
 * Creates an UpdateDocumentationNavigator whenever Kodein resolves this no-argument binding. It
 * looks up a NavController and then an Activity in the binding's context and passes them to the
 * constructor in that order.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object UpdateDocumentationNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> UpdateDocumentationNavigator {
  override fun invoke(binding: NoArgSimpleBindingKodein<*>): UpdateDocumentationNavigator {
    val navController: NavController = with(binding) { instance<NavController>() }
    // The Activity is requested only after the NavController resolves, so a missing NavController
    // stops construction before this lookup runs.
    val activity: Activity = with(binding) { instance<Activity>() }
    return UpdateDocumentationNavigator(navController, activity)
  }
}
