/*
 * Kodein binding function that builds a ReportVehiclesNavigator from a NavController and then an
 * Activity, both resolved from the same container on each invoke. A missing binding makes the
 * lookup throw before construction.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesNavigator

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Setup ReportVehiclesNavigator
 */
object ReportVehiclesNavigatorBinding : (NoArgSimpleBindingKodein<Any>) -> ReportVehiclesNavigator {
    override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): ReportVehiclesNavigator {
        // The cast throws unless the receiver is DKodeinAware; both lookups share it.
        val aware = receiver as DKodeinAware
        val reportVehiclesNavController: NavController =
            aware.dkodein.Instance(TT(ReportVehiclesNavControllerTypeRef()), null)
        // The null tag means the untagged Activity binding is returned, whatever the token
        // subclass is named.
        val reportVehiclesActivity: Activity =
            aware.dkodein.Instance(TT(ReportVehiclesActivityTypeRef()), null)

        return ReportVehiclesNavigator(reportVehiclesNavController, reportVehiclesActivity)
    }
}
