/*
 * Creates a ContextPictureManager tied to the ActivityCamera class. It ignores the Kodein context,
 * so it needs no other binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ContextPictureManager
import com.galvadex.lineadirecta.ui.camera.ActivityCamera
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ContextPictureManagerBinding : (NoArgSimpleBindingKodein<*>) -> ContextPictureManager {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>) =
        ContextPictureManager(ActivityCamera::class.java)
}
