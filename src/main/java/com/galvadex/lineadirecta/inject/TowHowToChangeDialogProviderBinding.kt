/*
 * Constructs a TowHowToChangeDialogProvider for each Kodein invocation, passing it the
 * FragmentManager that the receiver's container resolves without a tag.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.tow.TowHowToChangeDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowHowToChangeDialogProviderBinding : (NoArgBindingKodein<*>) -> TowHowToChangeDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): TowHowToChangeDialogProvider {
        // A receiver that is not DKodeinAware throws ClassCastException here, and null as the tag
        // limits the lookup to the untagged binding.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return TowHowToChangeDialogProvider(manager)
    }
}
