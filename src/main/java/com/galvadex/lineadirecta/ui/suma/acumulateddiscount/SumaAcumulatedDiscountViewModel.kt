/*
 * Loads two pieces of data for an accumulated-discount screen and keeps them in one shared state
 * object. On first start it runs a card lookup and a movements lookup; each switches the screen to
 * its alternative state, then writes its own result field back in the normal state. Any failure
 * switches the screen to the error state instead, and accepting that error navigates back.
 * Analytics events are sent for the screen and for server errors.
 */
package com.galvadex.lineadirecta.ui.suma.acumulateddiscount

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaMovementsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class SumaAcumulatedDiscountViewModel(
    private val getSumaCardUseCase: GetSumaCardUseCase,
    private val getSumaMovementsUseCase: GetSumaMovementsUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<SumaAcumulatedDiscountState, HomeNavigator.Navigation>(logAnalyticsEventUseCase){

    override val initialViewState: SumaAcumulatedDiscountState = SumaAcumulatedDiscountState()

    override fun onStartAnalytic() {
        val screenEvent = AnalyticFeatureFactory.Suma.myPointsAnalytics()
        sendAnalyticEvent(screenEvent)
    }

    fun onServerErrorAnalyticSumaAcumulatedDiscount() {
        val stateEvent = AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_suma_misPuntos")
        sendAnalyticEvent(stateEvent)
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
    }

    /**
     * Loads run only on the first start; the base class is called before launching them.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        //Launch tasks
        getSumaCardUseCase()
        useCaseGetSumaMovementsUseCase()
    }

    /**
     * This method shares its name with the injected property, so getSumaCardUseCase.execute below
     * resolves to the property, not a recursive call.
     */
    private fun getSumaCardUseCase() {
        executeSessionUseCaseWithException({
            updateToAlternativeState()

            val sumaAcumulatedDiscountModel = getSumaCardUseCase.execute(Unit)
            updateToNormalState {
                // Only this field is copied, so data stored by the movements load is kept.
                it.copy(policeDiscountAcumulated = sumaAcumulatedDiscountModel)
            }
        }, {
            // On any exception the screen shows the error state; accepting it goes back.
            updateToErrorState(it)
        })
    }

    private fun useCaseGetSumaMovementsUseCase() {
        executeSessionUseCaseWithException({
            updateToAlternativeState()

            val sumaMovementsHistoricModel = getSumaMovementsUseCase.execute(Unit)
            updateToNormalState {
                it.copy(historicAcumulatedListMonth = sumaMovementsHistoricModel)
            }
        }, {
            updateToErrorState(it)
        })
    }

    fun onActionErrorAccepted(){
        navigate(HomeNavigator.Navigation.Back)
    }

    override fun baseScreenName(): String {
        // Same suffix used in the server-error analytic above, so both events share a screen name.
        return "_suma_misPuntos"
    }
}
