/*
 * Exists only to send analytics: a screen-view event when the screen starts and a server-error
 * event when asked. Both events, and baseScreenName, use the same screen name string.
 */
package com.galvadex.lineadirecta.ui.management.persons

import com.galvadex.lineadirecta.base.BaseViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator

class ManagementInsuredPersonsViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseViewModel<ManagementInsuredPersonsState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = ManagementInsuredPersonsState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.detailAnalytic(AnalyticParameterModel.ScreenName("_miPoliza_detalle_personasIncluidas")))
    }

    /**
     * The same literal appears in onStartAnalytic and
     * onServerErrorAnalyticManagementInsuredPersons. Renaming the screen means changing all three
     * places so the events stay consistent.
     */
    override fun baseScreenName() = "_miPoliza_detalle_personasIncluidas"

    fun onServerErrorAnalyticManagementInsuredPersons() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_miPoliza_detalle_personasIncluidas"))
    }
}
