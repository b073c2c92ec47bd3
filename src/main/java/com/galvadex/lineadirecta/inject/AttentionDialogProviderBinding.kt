/*
 * Supplies Kodein with a fresh AttentionDialogProvider each time it is invoked, wired to the
 * container's FragmentManager.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.attention.AttentionDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AttentionDialogProviderBinding : (NoArgBindingKodein<*>) -> AttentionDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): AttentionDialogProvider {
        // FragmentManagerTypeRef carries the full type for the lookup, and the null tag means only
        // the untagged FragmentManager binding is used.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return AttentionDialogProvider(manager)
    }
}
