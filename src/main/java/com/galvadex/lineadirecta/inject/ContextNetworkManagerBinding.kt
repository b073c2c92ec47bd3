/*
 * Turns the container's Android Context into a ContextNetworkManager, fetching the Context each
 * time invoke runs.
 */
package com.galvadex.lineadirecta.inject

import android.content.Context
import com.galvadex.lineadirecta.data.manager.ContextNetworkManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ContextNetworkManagerBinding :
    (NoArgSimpleBindingKodein<*>) -> ContextNetworkManager {
  override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ContextNetworkManager {
    // Resolution fails if no Context is bound in the container.
    val context: Context = kodein.instance()

    return ContextNetworkManager(context)
  }
}
