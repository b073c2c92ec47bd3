/*
 * Records analytics for the coverage web view and takes over back navigation. The screen name is
 * read from the current state, and a show event is sent on start. Both the back handler and the
 * toolbar back arrow go through customBack, which logs a back event before delegating to the
 * toolbar view model.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ContractCoveragesMoreDetailViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ContractCoveragesMoreDetailState, CoverageContractNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = ContractCoveragesMoreDetailState()

    /**
     * The name depends on the URL type in the current data state, so it differs between the two
     * links.
     */
    override fun baseScreenName(): String = checkDataState { it.getScreenName() }

    override fun onStartAnalytic() {
        checkDataState {
            sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageWebViewShowAnalytic(
                it.getScreenName()))
        }
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Hides the tab bar while this screen is shown.
        mainToolbarsVm.onActionShowTabbar(false)

        mainToolbarsVm.onActionHandleBack { model ->
            model.copy { customBack() }
        }

        // Prevalence of custom back action over super.
        mainToolbarsVm.onActionUpdateToolbar { model ->
            model.copy(onBackClick = { customBack() })
        }
    }

    /**
     * Sends the back-click event first, using the screen name from the current state, and then
     * asks the toolbar view model to perform the actual back navigation.
     */
    private fun customBack(){
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageWebViewBackClickedAnalytic(baseScreenName()))
        mainToolbarsVm.onActionBackClicked()
    }
}
