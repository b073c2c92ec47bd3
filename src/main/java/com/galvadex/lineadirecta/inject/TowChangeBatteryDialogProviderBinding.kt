/*
 * Supplies Kodein with a TowChangeBatteryDialogProvider each time it runs, using the
 * FragmentManager resolved from the same container as the other dialog provider bindings.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.tow.TowChangeBatteryDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowChangeBatteryDialogProviderBinding : (NoArgBindingKodein<*>) -> TowChangeBatteryDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): TowChangeBatteryDialogProvider {
        // Casting to DKodeinAware throws ClassCastException for any other receiver, and the null
        // tag selects the untagged FragmentManager binding.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return TowChangeBatteryDialogProvider(manager)
    }
}
