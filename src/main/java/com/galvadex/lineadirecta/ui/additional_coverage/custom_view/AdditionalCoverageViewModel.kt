/*
 * Shows the additional coverages that can be added to a policy and opens the contract screen for a
 * chosen one. On first start it reads the current state, sets a loading alternative state, fetches
 * coverages through the use case and writes the result into filteredCoverages, or moves to the
 * error state on failure. A payment confirmation result triggers the same reload when the state
 * holds a police. Toolbar setup hides the logo and the tab bar, and item clicks log two analytics
 * events before navigating with the current police.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.custom_view

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.AdditionalCoverageNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailState
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class AdditionalCoverageViewModel(
        private val getAdditionalCoveragesUseCase: GetAdditionalCoveragesUseCase,
        private val resourceManager: ResourceManager,
        logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<AdditionalCoverageState, AdditionalCoverageNavigator.Navigation>(logAnalyticsEventUseCase) {

    companion object {
        /**
         * Value wrapped in EmaExtraData when the view model switches to the alternative state just
         * before the coverage request runs.
         */
        const val DIALOG_LOADING = 10
    }

    override val initialViewState: AdditionalCoverageState = AdditionalCoverageState()

    /**
     * The toolbar back button and the system back handler both call onActionBackClicked. The exit
     * button is given an empty click handler.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() },
                withLogo = false,
                title = resourceManager.getAdditionalCoveragesTitle(),
                exitButton = ToolbarModel.ExitButton(onClick = {}, textSize = 12f)
            )
        }

        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = { mainToolbarsVm.onActionBackClicked() })
        }

        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        getAdditionalCoverages()
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // A result under this key only reloads the list when the current state has a police.
        // Otherwise the result is ignored.
        addOnResultReceived(PaymentConfirmationViewModel.UPDATE_ADDITIONAL_COVERAGE) {
            checkDataState { dataState ->
                if (dataState.police != null) {
                    getAdditionalCoverages()
                }
            }
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageListShowAnalytic())
    }

    /**
     * Builds the request from the current data state. Coverage ids are flattened across all
     * groups, so groups [[a, b], [c]] give [a, b, c]. A null coverages list sends an empty list.
     * The company string depends on isPenelope().
     */
    private fun getAdditionalCoverages() {
        checkDataState { data ->
            executeSessionUseCaseWithException(
                    {
                        // Set inside the session block, so the loading state is shown only when
                        // the use case is actually about to run.
                        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                        getAdditionalCoveragesUseCase.execute(
                                GetAdditionalCoveragesUseCase.Input(
                                        policeReference = data.polRef,
                                        varNumber = data.numSecVar,
                                        renovationNumber = data.numSecRenov,
                                        policeType = data.policeType,
                                        company = if (isPenelope()) "PenelopeSeguros" else "LineaDirecta",
                                        coverages = data.coverages?.flatMap { it.items.map { item -> item.id } }
                                                ?: emptyList()
                                )
                        ).also { coverages ->
                            // Only filteredCoverages is set by the result; polRef, police and the
                            // other fields of the state are kept.
                            updateToNormalState { data.copy(filteredCoverages = coverages) }
                        }
                    },
                    { updateToErrorState(it) }
            )
        }
    }

    /**
     * This name is also passed as screenName with the coverage position analytic in
     * onAdditionalCoverageClicked.
     */
    override fun baseScreenName(): String = "_mipoliza_ConsultaPoliza_MejoraTuPoliza"

    /**
     * Logs the item id and its list position as separate events, then navigates with the police
     * from the current state and the clicked item.
     */
    fun onAdditionalCoverageClicked(itemModel: AdditionalCoverageItemModel, coveragePosition: Int) {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageItemListClickedAnalytic(coverageName = itemModel.id))
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.policyAdditionCoveragePositionClicked(coveragePosition = coveragePosition, screenName = baseScreenName()))
        checkDataState { data ->
            navigate(AdditionalCoverageNavigator.Navigation.NavigateToContractCoverage(
                    ContractCoveragesDetailState(
                            police = data.police,
                            coverage = itemModel
                    )))
        }
    }
}
