/*
 * Produces a PaymentDialogProvider for Kodein on each call by looking up the container's
 * FragmentManager and passing it to the constructor.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.payment.PaymentDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PaymentDialogProviderBinding : (NoArgBindingKodein<*>) -> PaymentDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): PaymentDialogProvider {
        // Resolution goes through DKodeinAware, so a receiver of another kind fails with
        // ClassCastException, and the null tag picks the untagged binding.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return PaymentDialogProvider(manager)
    }
}
