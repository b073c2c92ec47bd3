/*
 * Supplies Kodein with an AndroidPlatformDataManager, built with its no-argument constructor and
 * needing nothing from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AndroidPlatformDataManager

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AndroidPlatformDataManagerBinding : (NoArgSimpleBindingKodein<*>) -> AndroidPlatformDataManager {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): AndroidPlatformDataManager {
        return AndroidPlatformDataManager()
    }
}
