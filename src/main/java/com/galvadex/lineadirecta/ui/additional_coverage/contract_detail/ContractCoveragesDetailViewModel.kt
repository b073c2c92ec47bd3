/*
 * Drives the detail screen for an additional coverage: it logs a show analytic on start, hides the
 * tab bar, sends both back actions to the shared back handler, and turns taps into navigation.
 * Both navigation paths read the current data state, passing police and coverage to the contract
 * resume, or coverage plus a URL type chosen from the tapped button id to the more-info screen.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_detail

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_resume.CoverageContractResumeState
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info.ContractCoveragesMoreDetailState

class ContractCoveragesDetailViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseToolbarsViewModel<ContractCoveragesDetailState, CoverageContractNavigator.Navigation>(
    logAnalyticsEventUseCase = logAnalyticsEventUseCase
) {

    companion object {
        /**
         * Button ids are matched by substring, so a longer id that embeds one of these still
         * counts as that button.
         */
        const val CONSULT_BUTTON = "idInfoAmpliadaCobertura"
        const val SHOW_MORE_BUTTON = "idSaberMasCobertura"
    }

    override val initialViewState: ContractCoveragesDetailState = ContractCoveragesDetailState()

    override fun baseScreenName(): String = checkDataState { it.screenName }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            baseScreenName().let { AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageDetailShowAnalytic(it) }
        )
    }

    /**
     * System back and the toolbar back arrow both go to onActionBackClicked, so they behave the
     * same.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) = with(mainToolbarsVm) {
        onActionShowTabbar(visible = false)
        onActionHandleBack { backModel ->
            backModel.copy(
                implementation = ::onActionBackClicked,
            )
        }
        onActionUpdateToolbar { toolbarModel ->
            toolbarModel.copy(
                onBackClick = ::onActionBackClicked,
            )
        }
    }

    /**
     * The click analytic is sent before navigating. The run block only puts the navigation after
     * that call.
     */
    fun navigateToContractResume(
    ) = sendAnalyticEvent(
        baseScreenName().let { AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageDetailContractClickAnalytic(it) }
    ).run {
        checkDataState { state ->
            navigate(
                CoverageContractNavigator.Navigation.NavigateToContractResume(
                    coverageContractResumeState = CoverageContractResumeState(
                        police = state.police, coverage = state.coverage
                    )
                )
            )
        }
    }

    /**
     * This navigates through the navigator passed in, not through the view model's own navigate as
     * the contract resume path does.
     */
    fun navigateToMoreInfo(
        navigator: CoverageContractNavigator,
        clickedButton: String,
    ): Unit = clickedButton.run {
        // A blank id leaves the screen in place.
        if (isBlank()) return
        checkDataState { state ->
            navigator.navigate(
                CoverageContractNavigator.Navigation.NavigateToMoreAdditionalInfo(
                    ContractCoveragesMoreDetailState(
                        coverage = state.coverage,
                        additionalCoverageMoreDetailUrlType = when {
                            // SHOW_MORE_BUTTON is tested first, so an id containing both ids maps
                            // to ADDITIONAL_INFO. Any other non-blank id falls back to KNOW_MORE.
                            contains(SHOW_MORE_BUTTON) -> ContractCoveragesMoreDetailState.AdditionalCoverageMoreDetailUrlType.ADDITIONAL_INFO
                            contains(CONSULT_BUTTON) -> ContractCoveragesMoreDetailState.AdditionalCoverageMoreDetailUrlType.KNOW_MORE
                            else -> ContractCoveragesMoreDetailState.AdditionalCoverageMoreDetailUrlType.KNOW_MORE
                        }
                    )
                )
            )
        }
    }

}
