/*
 * Kodein binding function that builds a ReportTypeNavigator from a NavController and then an
 * Activity, both resolved from the same container on each invoke. If either binding is absent, the
 * lookup throws and no navigator is made.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.reports.ReportTypeNavigator

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Setup ReportTypeNavigator
 */
object ReportTypeNavigatorBinding : (NoArgSimpleBindingKodein<Any>) -> ReportTypeNavigator {
    override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): ReportTypeNavigator {
        // The cast throws unless the receiver is also DKodeinAware; both lookups use it.
        val aware = receiver as DKodeinAware
        val reportTypeNavController: NavController =
            aware.dkodein.Instance(TT(ReportTypeNavControllerTypeRef()), null)
        // A null tag selects the untagged Activity binding for this type.
        val reportTypeActivity: Activity = aware.dkodein.Instance(TT(ReportTypeActivityTypeRef()), null)

        return ReportTypeNavigator(reportTypeNavController, reportTypeActivity)
    }
}
