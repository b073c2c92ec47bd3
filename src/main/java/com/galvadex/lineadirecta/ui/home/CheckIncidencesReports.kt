/*
 * Picks the dashboard's reaction to an incidence report request from the policies returned by
 * checkPolicesHowManyLDA. An empty list refreshes the tab bar and then switches to an error state
 * carrying PoliceNotIncidenceReportException. A non-empty list hands its first policy to the
 * encrypted-login use case and then refreshes the tab bar.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.exception.PoliceNotIncidenceReportException
import com.galvadex.lineadirecta.model.TabbarModel
import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.ui.selector.report.ReportSelectorState

internal fun HomeDashboardViewModel.checkIncidencesReportsPolices() {
    // Read once, so the emptiness test and the index-0 access below work on the same list.
    val ldaPolices = checkPolicesHowManyLDA()

    when {
        ldaPolices.isEmpty() -> {
            mainToolbarsVm.onActionUpdateTabbar()
            updateToErrorState(exception = PoliceNotIncidenceReportException())
        }
        // With two matching policies, for example, the one first in list order is used.
        ldaPolices.size >= 1 -> {
            // There are LDA polices, log in with the first one
            useCaseGetEncryptedStringToLoginUseCase(ldaPolices[0])
            mainToolbarsVm.onActionUpdateTabbar()
        }
        else ->
            updateToNormalState {
                it.copy(
                    pageSelected = HomeDashboardState.PageSelected(
                        1, ReportSelectorState(
                            incidenceReportSelectorModels = ldaPolices,
                            document = it.user.document,
                            tabbarModel = TabbarModel(visibility = false)
                        )
                    )
                )
            }.also {
                mainToolbarsVm.onActionUpdateTabbar {
                    it.selectButton(resourceManager.getReportsText(), true)
                }
            }
    }
}
