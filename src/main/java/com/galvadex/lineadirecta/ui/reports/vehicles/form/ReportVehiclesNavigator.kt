/*
 * Turns navigation requests from the vehicle report form into NavController moves or Android
 * intents. Each member of the sealed Navigation type carries the data its target needs. Its
 * navigateWith casts the navigator it is given to ReportVehiclesNavigator and calls one private
 * route method, so these objects only work when this navigator dispatches them. Most routes call
 * navigateWithAction with an action id and attach a state through addInputState when the target
 * screen needs input. The dial and browser routes go through the Activity instead.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.form

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddState
import com.galvadex.lineadirecta.ui.reports.opened.ReportOpenedWarningState
import com.galvadex.lineadirecta.ui.reports.vehicles.searchlocation.ReportVehiclesSearchLocationState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * navController drives moves inside the navigation graph. activity is kept because dialling and
 * opening a web page leave the graph and need an Activity to start them.
 */
class ReportVehiclesNavigator(override val navController: NavController,
                              private val activity: Activity
) : BaseNavigator<ReportVehiclesNavigator.Navigation>() {

    /**
     * Passing false to popBackStack removes every entry above homeDashboardViewFragment but keeps
     * that fragment. The existing dashboard returns to the top instead of a new copy being pushed.
     */
    private fun toHomeDashboard() {
        navController.popBackStack(com.galvadex.lineadirecta.R.id.homeDashboardViewFragment, false)
    }

    private fun toDocumentsAndReceips() {
        navigateWithAction(R.id.action_global_documentsAndReceiptsViewFragment)
    }

    /**
     * The search location screen receives its state as navigation input. The action id only
     * applies when the current destination is reportTwoVehiclesFragment.
     */
    private fun toReportTwoVehiclesSearchLocationFromFrom(searchLocationState: ReportVehiclesSearchLocationState) {
       navigateWithAction(R.id.action_reportTwoVehiclesFragment_to_reportTwoVehiclesSearchLocationFragment, addInputState(searchLocationState))
    }

    /**
     * This is the reverse move. The form state goes back as input to reportTwoVehiclesFragment
     * from the search location screen.
     */
    private fun toReportTwoFromSearchLocation(reportVehiclesState: ReportVehiclesState) {
        navigateWithAction(R.id.action_reportTwoVehiclesSearchLocationFragment_to_reportTwoVehiclesFragment, addInputState(reportVehiclesState))
    }

    private fun toReportDetail() {
        navigateWithAction(R.id.action_reportTwoVehiclesFragment_to_reportDetailViewFragment)
    }

    /**
     * The damages screen gets its DamagesAddState as input, so the caller decides the damages type
     * before navigating.
     */
    private fun toDamagesAdd(state: DamagesAddState) {
        navigateWithAction(R.id.action_reportTwoVehiclesFragment_to_damagesAddFragment, addInputState(state))
    }

    private fun toReportOpenedWarning(state: ReportOpenedWarningState) {
        navigateWithAction(R.id.action_reportTwoVehiclesFragment_to_reportOpenedWarningFragment2, addInputState(state))
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
     * number is inserted into the tel: URI exactly as given.
     */
    private fun toIntentCall(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }

    /**
     * Hands the url unchanged to the Activity extension toWebBrowser.
     */
    private fun toWebBrowser(url:String){
        activity.toWebBrowser(url)
    }

    /**
     * The receipts state becomes the input of the destination reached by
     * action_reportTwoVehiclesFragment_to_navigation_receipts.
     */
    private fun toReceiptsView(state: ReceiptsRefundState){
        navigateWithAction(R.id.action_reportTwoVehiclesFragment_to_navigation_receipts, addInputState(state))
    }

    /**
     * Routes that carry data are classes, and routes without data are objects whose single
     * instance serves every request. The cast in each navigateWith throws ClassCastException if a
     * navigator of another type dispatches the route.
     */
    sealed class Navigation : EmaNavigationState {
        /**
         * Wraps the search location state that toReportTwoVehiclesSearchLocationFromFrom passes on
         * as input.
         */
        class ReportTwoVehiclesSearchLocationFromFrom(private val searchLocationState: ReportVehiclesSearchLocationState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toReportTwoVehiclesSearchLocationFromFrom(searchLocationState)
            }
        }

        class ReportTwoVehiclesFromSearchLocation(private val reportVehiclesState: ReportVehiclesState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toReportTwoFromSearchLocation(reportVehiclesState)
            }
        }

        class GoWebBrowser(val url:String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toWebBrowser(url)
            }
        }

        /**
         * No data is needed here, because the report detail action is navigated without an input
         * state.
         */
        object ReportDetailFromReportVehicles : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toReportDetail()
            }
        }

        object HomeDashboardFromReportVehicles : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toHomeDashboard()
            }
        }

        object ReportVehiclesToDocumentsAndReceips : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toDocumentsAndReceips()
            }
        }

        class DamagesAddFromReportVehicles(private val state: DamagesAddState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toDamagesAdd(state)
            }
        }

        /**
         * The phone value reaches toIntentCall unchanged, and only the dialer opens.
         */
        class GoToCall(val phone: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toIntentCall(phone)
            }
        }

        class ReportOpenedWarning(
            private val state: ReportOpenedWarningState
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toReportOpenedWarning(state)
            }
        }

        /**
         * item is the ReceiptsRefundState built by the view model after the receipt list has been
         * fetched.
         */
        class GoToReceipts(
            val item: ReceiptsRefundState
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportVehiclesNavigator).toReceiptsView(item)
            }
        }
    }
}
