/*
 * Builds a ReportDialogProvider whenever Kodein invokes this binding, passing in the
 * FragmentManager obtained from the receiver's container.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.dialog.report.ReportDialogProvider

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ReportDialogProviderBinding : (NoArgBindingKodein<*>) -> ReportDialogProvider {
    override fun invoke(receiver: NoArgBindingKodein<*>): ReportDialogProvider {
        // The null tag restricts the lookup to the untagged FragmentManager, and a receiver that
        // is not DKodeinAware throws ClassCastException.
        val manager: FragmentManager = (receiver as DKodeinAware).dkodein.Instance(TT(FragmentManagerTypeRef()), null)
        return ReportDialogProvider(manager)
    }
}
