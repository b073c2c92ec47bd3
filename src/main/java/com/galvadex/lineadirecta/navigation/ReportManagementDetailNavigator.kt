/*
 * Maps each exit from the report management detail screen to a navigation step. A caller emits one
 * of the Navigation objects, whose navigateWith casts the navigator it receives to this class and
 * calls the matching private method. Nested classes can reach those methods because they sit
 * inside the class. Three targets move forward through a NavController action and carry a state
 * object. The tow target pops the back stack instead, and the browser target passes the URL to the
 * Activity.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.reports.documentation.ReportDocumentationState
import com.galvadex.lineadirecta.ui.reports.summary.ReportSummaryState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ReportManagementDetailNavigator(override val navController: NavController, private val activity: Activity) :
    BaseNavigator<ReportManagementDetailNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        /**
         * Each subclass assumes navigateWith receives a ReportManagementDetailNavigator; passing
         * any other navigator makes the cast throw ClassCastException.
         */
        class GoToSummaryScreen(private val state: ReportSummaryState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportManagementDetailNavigator).toSummaryScreen(state)
            }
        }

        class GoToDocumentationScreen(private val state: ReportDocumentationState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportManagementDetailNavigator).toDocumentationScreen(state)
            }
        }

        /**
         * This is an object rather than a class because returning to the tow screen needs no
         * state.
         */
        object GoToTowScreen : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportManagementDetailNavigator).toTowRouting()
            }
        }

        class GoToPoliceDetailScreen(val state: PoliceDetailState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportManagementDetailNavigator).toPoliceDetail(state)
            }
        }

        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportManagementDetailNavigator).toWebBrowser(url)
            }
        }
    }

    /**
     * Go to report summary screen
     */
    private fun toSummaryScreen(state: ReportSummaryState) {
        navigateWithAction(
                R.id.action_reportManagementDetailViewFragment_to_reportSummaryViewFragment,
                addInputState(state)
        )
    }

    /**
     * Go to report documentation screen
     */
    private fun toDocumentationScreen(state: ReportDocumentationState) {
        navigateWithAction(
                R.id.action_reportManagementDetailViewFragment_to_reportDocumentationViewFragment,
                addInputState(state)
        )
    }

    private fun toTowRouting() {
        // Pops the entries above towRoutingViewFragment but keeps that fragment, since inclusive
        // is false, so the existing tow screen shows again instead of a new copy being created. If
        // the fragment is not on the back stack, popBackStack returns false and nothing changes.
        navController.popBackStack(R.id.towRoutingViewFragment, false)
    }

    /**
     * Go to police detail screen
     */
    private fun toPoliceDetail(state: PoliceDetailState) {
        navigateWithAction(
                R.id.action_reportManagementDetailViewFragment_to_policeDetailFragment,
                addInputState(state)
        )
    }

    private fun toWebBrowser(url: String) = activity.toWebBrowser(url)
}
