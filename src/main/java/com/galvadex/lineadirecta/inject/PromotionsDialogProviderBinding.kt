/*
 * Each invocation yields a new PromotionsDialogProvider that holds the FragmentManager the Kodein
 * container resolves for the untagged FragmentManager type.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.promotions.PromotionsDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PromotionsDialogProviderBinding : (NoArgBindingKodein<*>) -> PromotionsDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): PromotionsDialogProvider {
        // The receiver must be DKodeinAware, or the cast throws ClassCastException, and
        // FragmentManagerTypeRef supplies the type token for this lookup.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return PromotionsDialogProvider(manager)
    }
}
