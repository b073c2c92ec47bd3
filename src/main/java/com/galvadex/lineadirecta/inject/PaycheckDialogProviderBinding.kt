/*
 * Constructs a new PaycheckDialogProvider per invocation, handing it the FragmentManager resolved
 * from the Kodein container behind the receiver.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.paycheck.PaycheckDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PaycheckDialogProviderBinding : (NoArgBindingKodein<*>) -> PaycheckDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): PaycheckDialogProvider {
        // The null tag asks for the untagged FragmentManager, and the cast throws
        // ClassCastException for a receiver that is not DKodeinAware.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return PaycheckDialogProvider(manager)
    }
}
