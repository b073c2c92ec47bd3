/*
 * Returns a freshly built TowChooseWorkshopDialogProvider on every invocation, wired to the
 * untagged FragmentManager that the receiver's Kodein container resolves.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.tow.TowChooseWorkshopDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowChooseWorkshopDialogProviderBinding : (NoArgBindingKodein<*>) -> TowChooseWorkshopDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): TowChooseWorkshopDialogProvider {
        // The lookup depends on the receiver being DKodeinAware, otherwise ClassCastException, and
        // on FragmentManagerTypeRef for the resolved type.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return TowChooseWorkshopDialogProvider(manager)
    }
}
