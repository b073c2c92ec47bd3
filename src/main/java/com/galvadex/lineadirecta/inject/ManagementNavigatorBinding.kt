/*
 * Supplies Kodein with a ManagementNavigator built from two container lookups, a NavController and
 * an Activity, both resolved untagged from the same DKodeinAware receiver.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity

import androidx.navigation.NavController

import com.galvadex.lineadirecta.navigation.ManagementNavigator

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ManagementNavigatorBinding : (NoArgSimpleBindingKodein<*>) -> ManagementNavigator {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ManagementNavigator {
        // The cast throws ClassCastException if the receiver is not DKodeinAware.
        val aware = receiver as DKodeinAware
        // Anonymous TypeReference subclasses keep the generic type for lookup, and a missing
        // binding for either type stops the navigator from being built.
        val controller: NavController = aware.dkodein.Instance(TT(object : TypeReference<NavController>() {}), null)
        val activity: Activity = aware.dkodein.Instance(TT(object : TypeReference<Activity>() {}), null)
        return ManagementNavigator(controller, activity)
    }
}
