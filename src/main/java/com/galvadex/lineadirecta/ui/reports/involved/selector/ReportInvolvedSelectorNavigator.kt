/*
 * Navigates from the selector screen to the involved-report screen, carrying a
 * ReportInvolvedState. A Navigation value holds the state; when navigateWith is called on it, it
 * casts the navigator to this class and calls the private toReportInvolved, which follows the
 * nav-graph action with the state attached as input.
 */
package com.galvadex.lineadirecta.ui.reports.involved.selector

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.reports.involved.ReportInvolvedState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ReportInvolvedSelectorNavigator(
    override val navController: NavController
) : BaseNavigator<ReportInvolvedSelectorNavigator.Navigation>() {
    private fun toReportInvolved(state: ReportInvolvedState) {
        navigateWithAction(
            R.id.action_reportInvolvedSelectorViewFragment_to_reportInvolvedViewFragment,
            addInputState(state)
        )
    }

    sealed class Navigation : EmaNavigationState {
        class ReportInvolvedFromReportInvolvedSelector(private val state: ReportInvolvedState) :
            Navigation() {
            /**
             * The cast assumes this state is only dispatched to a ReportInvolvedSelectorNavigator;
             * with any other navigator it throws ClassCastException.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportInvolvedSelectorNavigator).toReportInvolved(state)
            }
        }
    }
}
