/*
 * Supplies Kodein with a CurrentClientManager from its no-argument constructor, using nothing from
 * the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.CurrentClientManager

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object CurrentClientManagerBinding : (NoArgSimpleBindingKodein<*>) -> CurrentClientManager {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): CurrentClientManager {
        return CurrentClientManager()
    }
}
