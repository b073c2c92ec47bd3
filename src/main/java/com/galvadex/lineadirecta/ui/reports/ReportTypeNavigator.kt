package com.galvadex.lineadirecta.ui.reports

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * Navegador de la pantalla de tipos de reporte: abre el marcador de llamadas, el navegador web, el reporte de
 * dos vehículos o vuelve a la pantalla de inicio.
 *
 */
class ReportTypeNavigator(override val navController: NavController, private val activity: Activity) :
    BaseNavigator<ReportTypeNavigator.Navigation>() {

    private fun toIntentCall(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in. It does not place the call, so
        // it needs no call permission.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }

    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    private fun toTwoVehiclesReport(state: ReportVehiclesState) {
        // The vehicles state is passed as the input state of the two vehicles report screen.
        navigateWithAction(R.id.action_reportsTypeViewFragment_to_reportTwoVehiclesFragment, addInputState(state))
    }

    /**
     * Se trata de la pantalla de Inicio de la aplicación.
     * Es un backNavigation. Realizamos un popBackStack hasta la pantalla de inicio.
     */
    private fun toHomeDashboard() {
        // The home dashboard stays on the stack. If it is not on the back stack, popBackStack
        // returns false and nothing moves.
        navController.popBackStack(R.id.homeDashboardViewFragment, false)
    }

    /**
     * Clase sellada que contendra todas las posibles navegaciones
     *
     */
    sealed class Navigation : EmaNavigationState {

        /**
         * Each navigation casts the navigator to ReportTypeNavigator. Using it with any other
         * navigator throws ClassCastException.
         */
        class GoToCall(val phone: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportTypeNavigator).toIntentCall(phone)
            }
        }

        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportTypeNavigator).toWebBrowser(url)
            }
        }

        class GoReportTwoVehicles(val state: ReportVehiclesState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportTypeNavigator).toTwoVehiclesReport(state)
            }
        }

        class GoToHomeDashboard() : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportTypeNavigator).toHomeDashboard()
            }
        }
    }
}
