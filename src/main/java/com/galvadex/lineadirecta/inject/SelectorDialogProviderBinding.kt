/*
 * Creates a new SelectorDialogProvider on each call, constructed with the FragmentManager that the
 * Kodein container bound without a tag.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.selector.SelectorDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SelectorDialogProviderBinding : (NoArgBindingKodein<*>) -> SelectorDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): SelectorDialogProvider {
        // FragmentManagerTypeRef gives Kodein the concrete type to resolve, and the cast fails
        // with ClassCastException unless the receiver is DKodeinAware.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return SelectorDialogProvider(manager)
    }
}
