/*
 * Builds a new AcceptDialogProvider on each invocation, using the FragmentManager that the Kodein
 * container resolves for this binding.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.accept.AcceptDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AcceptDialogProviderBinding : (NoArgBindingKodein<*>) -> AcceptDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): AcceptDialogProvider {
        // The cast throws ClassCastException if the receiver is not DKodeinAware, and the null tag
        // selects the untagged FragmentManager binding.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return AcceptDialogProvider(manager)
    }
}
