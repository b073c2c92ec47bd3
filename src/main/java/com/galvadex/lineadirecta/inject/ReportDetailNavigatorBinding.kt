/*
 * Kodein binding function that builds a ReportDetailNavigator from two lookups in the same
 * container: a NavController first, then an Activity. If either binding is missing, the lookup
 * throws before any navigator is built.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.reports.detail.ReportDetailNavigator

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Setup ReportDetailNavigator
 */
object ReportDetailNavigatorBinding : (NoArgSimpleBindingKodein<Any>) -> ReportDetailNavigator {
    override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): ReportDetailNavigator {
        // The cast throws unless the receiver is also DKodeinAware; both lookups reuse this view.
        val aware = receiver as DKodeinAware
        val reportDetailNavController: NavController =
            aware.dkodein.Instance(TT(ReportDetailNavControllerTypeRef()), null)
        // Null tag: the untagged Activity binding is returned, independent of the token subclass
        // name.
        val reportDetailActivity: Activity = aware.dkodein.Instance(TT(ReportDetailActivityTypeRef()), null)

        return ReportDetailNavigator(reportDetailNavController, reportDetailActivity)
    }
}
