/*
 * Handles the single navigation event of the documentation report screen.
 * GoToManagementDetailsScreen casts the navigator it receives and steps back one screen through
 * navigateBack.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity

import androidx.navigation.NavController

import com.galvadex.lineadirecta.base.BaseNavigator

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class ReportDocumentationNavigator(
    override val navController: NavController,
    private val activity: Activity
) : BaseNavigator<ReportDocumentationNavigator.Navigation>() {

    sealed class Navigation : EmaNavigationState {
        object GoToManagementDetailsScreen: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ReportDocumentationNavigator).toManagementDetailsScreen()
            }
        }
    }

    /**
     * Goes back instead of forward, so the screen shown next is whatever the back stack holds
     * below this one.
     */
    private fun toManagementDetailsScreen() = navigateBack()
}
