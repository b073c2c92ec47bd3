/*
 * Runs the capitals-and-coverages screen for one policy held in the view state. On first start it
 * loads that policy's additional coverages. While loading it shows an alternative state; when done
 * it shows the normal state with the list, or the error state if the load fails. Edited capital
 * data comes back through a result listener, which swaps in the policy with the same reference and
 * reloads its coverages. Click handlers send analytics events and navigate to capital editing, one
 * coverage's detail or the full coverage list, each built from the current state.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailState
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageState

import es.babel.easymvvm.core.state.EmaExtraData

class ManagementCapitalCoveragesHomeViewModel(
    val getAdditionalCoveragesUseCase: GetAdditionalCoveragesUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
) : BaseToolbarsViewModel<ManagementCapitalCoverageHomeState, ManagementNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    companion object {
        /**
         * Id passed as extra data with the alternative state while coverages load, so the view can
         * tell the loading case apart from other alternative states.
         */
        const val LOADING = 0
    }

    override val initialViewState = ManagementCapitalCoverageHomeState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            // The title comes from the resource manager. The exit button gets empty text and an
            // empty action.
            it.copy(
                title = resourceManager.getCapitalsAndCoverageText(),
                exitButton = ToolbarModel.ExitButton("", {})
            )
        }
    }

    override fun baseScreenName(): String {
        // The same literal is repeated in onStartAnalytic and onEditCapitalClicked, so changing it
        // here does not change those events. Server-error and position analytics do read it
        // through this method.
        return "_miPoliza_detalle_capitalesYCoberturas"
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.detailAnalytic(AnalyticParameterModel.ScreenName("_miPoliza_detalle_capitalesYCoberturas")))
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Coverages load only when the state holds a policy; with no policy the list keeps its
        // initial value and no loading state is shown.
        checkDataState {
            it.police?.let { police ->
                getAdditionalCoverages(police)
            }
        }
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()

        // Replaces the current policy with its edited version and reloads its coverages
        addOnResultReceived(3) {
            // The payload is cast without a check, so a result with id 3 carrying any other type
            // throws ClassCastException.
            val clientModel = it.data as ClientModel

            checkDataState { currentState ->
                val policeUpdated = clientModel.polices.firstOrNull { p -> p.ref == currentState.police?.ref }
                policeUpdated?.let { pol ->
                    updateToNormalState { copy(police = pol) }
                    getAdditionalCoverages(pol)
                }
            }
        }
    }

    fun onEditCapitalClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
            AnalyticParameterModel.ScreenName("_miPoliza_detalle_capitalesYCoberturas"),
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("MiVivienda_Capitales_Editar"))
        )

        checkDataState {
            // The whole current state is handed to the edit screen, not just the policy.
            navigate(ManagementNavigator.Navigation.EditCapitalData(it))
        }
    }

    fun onServerErrorAnalyticManagementCapitalCoverages() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
            baseScreenName()
        ))
    }

    internal fun getAdditionalCoverages(police: PoliceModel) {
        checkDataState {
            // Any exception thrown inside the block, including one from the use case, goes to
            // exceptionBlock, which replaces the loading state with the error state.
            executeUseCaseWithException(
                block = {
                    updateToAlternativeState(EmaExtraData(LOADING))
                    val input = GetAdditionalCoveragesUseCase.Input(
                        policeReference = police.ref,
                        varNumber = police.numSecVar ,
                        renovationNumber = police.numsecRenov,
                        policeType = police.type,
                        company = if(isPenelope()) "PenelopeSeguros" else "LineaDirecta"
                    )
                    val coverages = getAdditionalCoveragesUseCase.execute(input)

                    if(coverages.isNotEmpty()){
                        // The show event fires only when at least one coverage comes back. An
                        // empty list still replaces the stored coverages.
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.MyPolice.managementAdditionCoverageShowAnalytics()
                        )
                    }

                    updateToNormalState {
                        copy(
                            coverages = coverages
                        )
                    }
                },
                exceptionBlock = {
                    updateToErrorState(it)
                }
            )
        }
    }

    /**
     * coveragePosition is used only for analytics. The detail state takes the policy from the
     * current state, and that policy may be null.
     */
    fun onAdditionalCoverageClicked(item: AdditionalCoverageItemModel, coveragePosition: Int) {
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.NavigateFromCapitalCoverageToContractCoverageHome(
                    ContractCoveragesDetailState(it.police, item)
                )
            )
        }
        // Both events are sent after the navigate call and do not depend on checkDataState, so
        // they fire even when no navigation happens.
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.managementAdditionCoverageArrowClicked(item.id))
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.policyAdditionCoveragePositionClicked(coveragePosition,baseScreenName()))
    }

    fun onMoreAdditionalCoverageClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.managementAdditionCoverageSeeMoreCardClicked())

        checkDataState {
            // With no policy there is no navigation, but the see-more event has already been sent.
            it.police?.let { pol ->
                navigate(
                    ManagementNavigator.Navigation.NavigateFromCapitalCoverageToAdditionalCoverageHome(
                        AdditionalCoverageState(
                            polRef = pol.ref,
                            numSecVar = pol.numSecVar,
                            numSecRenov = pol.numsecRenov,
                            policeType = pol.type,
                            police = pol,
                            coverages = it.coverages
                        )
                    )
                )
            }
        }
    }
}
