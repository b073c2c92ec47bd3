/*
 * Creates a LocationDialogProvider for the Kodein container on every call by resolving the shared
 * FragmentManager binding and passing it in.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.location.LocationDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object LocationDialogProviderBinding : (NoArgBindingKodein<*>) -> LocationDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): LocationDialogProvider {
        // A receiver that is not DKodeinAware fails here with ClassCastException before any
        // provider is created.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return LocationDialogProvider(manager)
    }
}
