/*
 * When the web flow fails, the error is reported to management analytics and the browser
 * destination still opens, with an empty string.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.navigation.ManagementNavigator

import kotlinx.coroutines.CoroutineScope

internal class GoToWebError(
    private val action: GoToWebAction
) {
    suspend fun CoroutineScope.invoke(error: Throwable) {
        action.viewModel.onServerErrorAnalyticManagement(error)
        action.viewModel.navigate(ManagementNavigator.Navigation.GoWebBrowser(""))
    }
}
