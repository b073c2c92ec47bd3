/*
 * Drives the home screen for renewal capital and coverages: it starts from an empty state, sets
 * the toolbar title, and sends analytics. On start it sends a pageview event under the renewal
 * capital-and-coverages feature. The host calls the server-error method when a load fails, and
 * that event is tagged with the screen name from baseScreenName.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class MyRenovationCapitalCoveragesHomeViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val resourceManager: ResourceManager
) :
    BaseToolbarsViewModel<MyRenovationCapitalCoverageHomeState, RenewalNavigator.Navigation>(
        logAnalyticsEventUseCase
    ) {

    /**
     * Built with its default arguments, so the screen starts from a state with no data in it.
     */
    override val initialViewState: MyRenovationCapitalCoverageHomeState =
        MyRenovationCapitalCoverageHomeState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Only the title changes, and it comes from ResourceManager; copy keeps every other
        // toolbar field as it was.
        mainToolbarsVm.onActionUpdateToolbar { toolbarState ->
            toolbarState.copy(
                title = resourceManager.capitalAndCoverages()
            )
        }
    }

    override fun onStartAnalytic() {
        // The same "Pageview" text is used for both the event name and its label.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.capitalAndCoveragesAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    fun onServerErrorAnalyticMyRenovationCapitalCoveragesHome() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                baseScreenName()
            )
        )

    }

    /**
     * Both the server-error analytic and any base-class use of the screen name read this fixed
     * string, so changing it changes every event tagged with it.
     */
    override fun baseScreenName() =
        "_miPoliza_detalle_miRenovacion_Coberturas"

}
