/*
 * Kodein binding function that builds a ContextHardwareManager from an Activity resolved out of
 * the same container. The activity lookup runs on every invoke, so the activity given is whatever
 * the container holds at that moment.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import com.galvadex.lineadirecta.data.manager.ContextHardwareManager

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Setup ContextHardwareManager
 */
object ContextHardwareManagerBinding : (NoArgSimpleBindingKodein<Any>) -> ContextHardwareManager {
    override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): ContextHardwareManager {
        // The cast throws unless the receiver is also DKodeinAware; a null tag selects the
        // untagged Activity binding.
        val activity: Activity = (receiver as DKodeinAware).dkodein
            .Instance(TT(ContextHardwareManagerActivityTypeRef()), null)

        return ContextHardwareManager(activity)
    }
}
