/*
 * Backs the motor policy capital and coverages screen: on first start it loads the additional
 * coverages of the policy held in state, and when a client result arrives it swaps in that
 * client's matching policy and loads again. Loading, coverage list and errors are shown through
 * the normal, alternative and error states. Coverage clicks send analytics and open the detail or
 * full-list screens, built from the policy and coverages in the current state.
 */
package com.galvadex.lineadirecta.ui.management.coverages.motor

import com.galvadex.lineadirecta.base.BaseViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.ManagementCapitalCoveragesMotorState
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailState
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageState

import es.babel.easymvvm.core.state.EmaExtraData

class ManagementCapitalCoveragesMotorViewModel(
    private val getAdditionalCoveragesUseCase: GetAdditionalCoveragesUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseViewModel<ManagementCapitalCoveragesMotorState, ManagementNavigator.Navigation>(logAnalyticsEventUseCase) {

    companion object {
        /**
         * Extra-data tag set in the alternative state while coverages are being fetched.
         */
        const val LOADING: Int = 0
    }

    override val initialViewState: ManagementCapitalCoveragesMotorState = ManagementCapitalCoveragesMotorState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.detailAnalytic(
                AnalyticParameterModel.ScreenName(baseScreenName())
            )
        )
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // With no policy in state nothing is requested, so the coverage list stays as it was.
        checkDataState { state ->
            state.police?.let { model ->
                getAdditionalCoverages(model)
            }
        }
    }

    fun onServerErrorAnalyticManagementCapitalCoveragesMotor() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName()))
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()

        // A client arriving on result 3 carries its policies; the one whose ref equals the current
        // policy's ref replaces it. If none matches, the state is not changed and no reload
        // happens.
        addOnResultReceived(3) { result ->
            val client = result.data as ClientModel
            checkDataState { currentState ->
                client.polices.firstOrNull {
                    it.ref == currentState.police?.ref
                }?.let { policeModel ->
                    updateToNormalState {
                        // The state gets the new policy before the reload, so a click during the
                        // request already navigates with the new policy.
                        copy(
                            police = policeModel
                        )
                    }
                    getAdditionalCoverages(policeModel)
                }
            }
        }
    }

    /**
     * Requests by the given policy rather than the one in state, since the result listener calls
     * it with a policy it has just found. The loading state is set inside the use-case block;
     * success ends in the normal state and any exception goes to the error state.
     */
    private fun getAdditionalCoverages(police: PoliceModel) {
        checkDataState { state ->
            executeUseCaseWithException(
                {
                    updateToAlternativeState(EmaExtraData(LOADING))
                    // The company value sent depends on isPenelope(), for example "LineaDirecta"
                    // when it returns false.
                    val coverages = getAdditionalCoveragesUseCase.execute(
                        GetAdditionalCoveragesUseCase.Input(
                            policeReference = police.ref,
                            varNumber = police.numSecVar,
                            renovationNumber = police.numsecRenov,
                            policeType = police.type,
                            company = if (isPenelope()) "PenelopeSeguros" else "LineaDirecta"
                        )
                    )
                    // The shown-coverages analytic is sent only when at least one coverage came
                    // back.
                    if (coverages.isNotEmpty()) {
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.MyPolice.managementAdditionCoverageShowAnalytics()
                        )
                    }
                    // The copy is built from the current state, so any field changed during the
                    // call is kept.
                    updateToNormalState { copy(coverages = coverages) }
                },
                { exception ->
                    updateToErrorState(exception)
                }
            )
        }
    }

    fun onAdditionalCoverageClicked(
        item: AdditionalCoverageItemModel,
        coveragePosition: Int
    ) {
        // The detail screen gets the state's policy as it is, which may be null.
        checkDataState { state ->
            navigate(
                ManagementNavigator.Navigation.NavigateFromCapitalCoverageToContractCoverageMotor(
                    contractCoveragesDetailState = ContractCoveragesDetailState(
                        police = state.police,
                        coverage = item
                    )
                )
            )
        }
        // Both click analytics are sent outside the checkDataState block, so they do not depend on
        // that block running.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.managementAdditionCoverageArrowClicked(item.id)
        )
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.policyAdditionCoveragePositionClicked(
                coveragePosition,baseScreenName()
            )
        )
    }

    fun onMoreAdditionalCoverageClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.managementAdditionCoverageSeeMoreCardClicked()
        )
        // Navigation needs a policy; the current coverage list is passed along, so the next screen
        // starts from the list already loaded here.
        checkDataState { data ->
            data.police?.let { police ->
                navigate(
                    ManagementNavigator.Navigation.NavigateFromCapitalCoverageToAdditionalCoverageMotor(
                        state = AdditionalCoverageState(
                            polRef = police.ref,
                            numSecVar = police.numSecVar,
                            numSecRenov = police.numsecRenov,
                            police = police,
                            policeType = police.type,
                            coverages = data.coverages
                        )
                    )
                )
            }
        }
    }

    /**
     * Used by the start, server-error and coverage-position analytics.
     */
    override fun baseScreenName(): String {
        return "_miPoliza_detalle_capitalesYCoberturas"
    }
}
