/*
 * Loads the Suma movement history and flattens it into the screen state, showing an alternative
 * state while loading and an error state on failure. It also sets the toolbar back action, hides
 * the tab bar, and sends show and server-error analytics. Accepting an error navigates back
 * instead of retrying.
 */
package com.galvadex.lineadirecta.ui.suma.history

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.SumaMovementsHistoricModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetSumaMovementsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class SumaHistoricViewModel(private val getSumaMovementsUseCase: GetSumaMovementsUseCase,
                            logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<SumaHistoricState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = SumaHistoricState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaHistoricShowAnalytic())
    }

    public fun onServerErrorAnalyticSumaHistoric() {
        // Uses the same screen tag that baseScreenName returns, so server errors are tagged with
        // this screen.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_suma_misPuntos"))
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = ::navigateBack)
        }

        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Loading starts here, after the base class has finished its own first-start handling.
        useCaseGetSumaMovementsUseCase()
    }

    private fun useCaseGetSumaMovementsUseCase() {
        executeSessionUseCaseWithException({
            // The alternative state stays visible until the use case returns. If the use case
            // throws, the error callback replaces it instead.
            updateToAlternativeState()
            val historicDetail = getSumaMovementsUseCase.execute(Unit)
            updateToNormalState {
                // Concatenates each entry's monthly movements in the order they were returned. For
                // example, entries holding 3 and 2 months give a list of 5.
                val movements = mutableListOf<SumaMovementsHistoricModel.MonthMovementsProvider>()
                historicDetail.forEach {
                    movements.addAll(it.historicMovements)
                }
                copy(movements)
            }
        }, { e ->
            updateToErrorState(e)
        })
    }

    fun onActionErrorAccepted() {
        navigate(HomeNavigator.Navigation.Back)
    }

    override fun baseScreenName(): String {
        return "_suma_misPuntos"
    }
}
