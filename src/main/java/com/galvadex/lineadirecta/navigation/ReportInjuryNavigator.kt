/*
 * Turns injury-report events into navigation. The events either open the reports management graph,
 * open an external browser and then that same graph, or show the poll rating screen.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.poll.PollValorationState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ReportInjuryNavigator (
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<ReportInjuryNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {

        object ReportOpenedWarningFromReportInjury : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState> )
            = (navigator as ReportInjuryNavigator).toReportOpenedWarningFromReportsCard()
        }

        /**
         * Works like ReportOpenedWarningFromReportInjury, but first opens the url outside the app.
         */
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState> )
                    = (navigator as ReportInjuryNavigator).toWebBrowser(url)
        }
        class PollValoration(private val state: PollValorationState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ReportInjuryNavigator).toPollValoration(state)

        }
    }

    /**
     * Only the graph action is fired here. The Activity is not involved.
     */
    private fun toReportOpenedWarningFromReportsCard() =
            navigateWithAction(R.id.action_reportInjuryViewFragment_to_navigation_reports_management)

    /**
     * The browser is started first and the in-app action fires straight after it. So when the user
     * comes back from the browser, the app has already moved to reports management.
     */
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
        navigateWithAction(R.id.action_reportInjuryViewFragment_to_navigation_reports_management)
    }

}
