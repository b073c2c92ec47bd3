/*
 * Turns navigation requests from the involved-vehicle screen into navigation-graph actions. Each
 * Navigation value calls back into this navigator through navigateWith and casts it to
 * ReportInvolvedNavigator, so these values must only be handed to this class; any other navigator
 * throws ClassCastException. The selector route passes its state on as the destination's input
 * state. The damages route carries no state.
 */
package com.galvadex.lineadirecta.ui.reports.involved

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.reports.involved.selector.ReportInvolvedSelectorState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ReportInvolvedNavigator(
    override val navController: NavController
) : BaseNavigator<ReportInvolvedNavigator.Navigation>() {

    /**
     * Double dispatch: the route value, not this method, picks which transition runs.
     */
    override fun navigate(navigationState: Navigation) {
        navigationState.navigateWith(this)
    }

    private fun toReportInvolvedSelector(state: ReportInvolvedSelectorState) {
        navigateWithAction(
            R.id.action_reportInvolvedViewFragment_to_reportInvolvedSelectorViewFragment,
            addInputState(state)
        )
    }

    fun toDamages() {
        navigateWithAction(R.id.action_reportInvolvedViewFragment_to_damagesFragment)
    }

    /**
     * Sealed, so exactly two routes exist: the selector screen and the damages screen.
     */
    sealed class Navigation : EmaNavigationState {

        class ReportInvolvedSelectorFromReportInvolved(
            private val state: ReportInvolvedSelectorState
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<*>) {
                (navigator as ReportInvolvedNavigator).toReportInvolvedSelector(state)
            }
        }

        object GoDamages : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<*>) {
                (navigator as ReportInvolvedNavigator).toDamages()
            }
        }
    }
}
