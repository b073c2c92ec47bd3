/*
 * Maps each navigation request from the opened-warning screen to one move: a Navigation subtype,
 * when dispatched, casts the navigator back to this class and calls the matching private method.
 * Most moves fire a NavController graph action, handing a state object as input where the
 * destination needs one. The call and browser moves instead start an outside activity through the
 * held Activity. The cast throws ClassCastException if one of these requests is given to a
 * different navigator.
 */
package com.galvadex.lineadirecta.ui.reports.opened

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddState
import com.galvadex.lineadirecta.ui.reports.managementdetail.ReportManagementDetailState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * The Activity is needed only by the dial and browser moves, which go outside the navigation
 * graph.
 */
class ReportOpenedWarningNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<ReportOpenedWarningNavigator.Navigation>() {
    /**
     * Each subtype stores the argument its destination needs and forwards it unchanged; the
     * objects cover destinations that take none.
     */
    sealed class Navigation : EmaNavigationState {
        class ReportOpenedWarningFromReportCard(private val state: ReportManagementDetailState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportOpenedWarningNavigator).toReportOpenedWarningFromReportCard(state)
            }
        }

        class DamagesAddFromReportVehicles(private val state: DamagesAddState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportOpenedWarningNavigator).toDamagesAdd(state)
            }
        }

        object ReportDetailFromReportVehicles : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportOpenedWarningNavigator).toReportDetail()
            }
        }

        object ReportVehiclesToDocumentsAndReceips : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportOpenedWarningNavigator).toDocumentsAndReceips()
            }
        }

        /**
         * The phone string is placed raw into a tel: URI, so any spaces or symbols it carries
         * reach the dialer as they are.
         */
        class GoToCall(val phone: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportOpenedWarningNavigator).toIntentCall(phone)
            }
        }

        /**
         * Going back is done through a dedicated graph action id, not by popping the back stack.
         */
        object CustomGoBack : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportOpenedWarningNavigator).customGoBack()
            }
        }

        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportOpenedWarningNavigator).toWebBrowser(url)
            }
        }

        class GoToReceipts(val item: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportOpenedWarningNavigator).toReceiptsView(item)
            }
        }
    }

    private fun toReportOpenedWarningFromReportCard(state: ReportManagementDetailState) {
        // The detail state travels to the reports management graph as its input through
        // addInputState.
        navigateWithAction(R.id.action_reportOpenedWarningFragment_to_navigation_reports_management, addInputState(state))
    }

    private fun toDamagesAdd(state: DamagesAddState) {
        navigateWithAction(R.id.action_reportTwoVehiclesFragment_to_damagesAddFragment, addInputState(state))
    }

    private fun toReportDetail() {
        navigateWithAction(R.id.action_reportTwoVehiclesFragment_to_reportDetailViewFragment)
    }

    private fun toDocumentsAndReceips() {
        navigateWithAction(R.id.action_global_documentsAndReceiptsViewFragment)
    }

    private fun toIntentCall(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is required.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }

    private fun customGoBack() {
        navigateWithAction(R.id.action_custom_go_back)
    }

    private fun toWebBrowser(url: String) {
        // This resolves to the imported Activity extension, not to this method, because the
        // receiver is the Activity.
        activity.toWebBrowser(url)
    }

    private fun toReceiptsView(state: ReceiptsRefundState) {
        navigateWithAction(R.id.action_managementMotorViewFragment_to_navigation_receipts, addInputState(state))
    }
}
