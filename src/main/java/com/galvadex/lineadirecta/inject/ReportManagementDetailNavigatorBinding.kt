/*
 * Kodein binding function that builds a ReportManagementDetailNavigator from a NavController and
 * then an Activity, both resolved from the same container on each invoke. A failed lookup throws
 * before construction.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.navigation.ReportManagementDetailNavigator

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Setup ReportManagementDetailNavigator
 */
object ReportManagementDetailNavigatorBinding :
        (NoArgSimpleBindingKodein<Any>) -> ReportManagementDetailNavigator {
    override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): ReportManagementDetailNavigator {
        // The cast throws unless the receiver is DKodeinAware; both lookups share this reference.
        val aware = receiver as DKodeinAware
        // The local names say report detail, but the tokens used are the ReportManagementDetail
        // ones; each lookup is keyed by type with a null tag.
        val reportDetailNavController: NavController =
            aware.dkodein.Instance(TT(ReportManagementDetailNavControllerTypeRef()), null)
        val reportDetailActivity: Activity =
            aware.dkodein.Instance(TT(ReportManagementDetailActivityTypeRef()), null)

        return ReportManagementDetailNavigator(reportDetailNavController, reportDetailActivity)
    }
}
