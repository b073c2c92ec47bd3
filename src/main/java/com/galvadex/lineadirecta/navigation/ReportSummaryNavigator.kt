package com.galvadex.lineadirecta.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.galvadex.lineadirecta.base.BaseNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ReportSummaryNavigator(override val navController: NavController, private val activity: Activity) :
    BaseNavigator<ReportSummaryNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        /**
         * The cast in navigateWith throws ClassCastException if a different navigator type is
         * supplied.
         */
        class FromSummaryToDocument(private val document: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportSummaryNavigator).toDocument(document)
            }
        }
    }

    private fun toDocument(document: String) {
    }
}
