/*
 * Drives the amounts-and-receipts screen's state and analytics. On first start it seeds the
 * selected page, configures the shared toolbar when asked, and turns page selections and server
 * errors into analytic events. Every event except the server error is built through
 * createAnalyticFeature, and baseScreenName names the screen for the error event.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class AmountsAndReceiptsViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val resourceManager: ResourceManager
) : BaseToolbarsViewModel<AmountsAndReceiptsViewState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: AmountsAndReceiptsViewState = AmountsAndReceiptsViewState()

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Base start-up runs first, then the initial page selection is written into a normal state
        // that the fragment renders.
        startViewPager()
    }

    private fun startViewPager() {
        updateToNormalState {
            // The page data is the current state itself, paired with the PAGE_INIT index.
            it.copy(
                pageSelected = AmountsAndReceiptsViewState.PageSelected(AmountsAndReceiptsViewState.PAGE_INIT, it)
            )
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            createAnalyticFeature(
                "Pageview",
                "Pageview"
            )
        )
    }

    override fun baseScreenName(): String =
        "_miPoliza_detalle_miRenovacion_ImporteyRecibos"

    fun onServerErrorAnalyticAmountsAndReceipts() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                baseScreenName()
            )
        )
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {

        // Title and toolbar back action are set in separate updates, each changing only its own
        // field of the toolbar state.
        mainToolbarsVm.onActionUpdateToolbar { toolbarState ->
            toolbarState.copy(
                title = resourceManager.detailAndReceiptsTitle()
            )
        }

        mainToolbarsVm.onActionUpdateToolbar { toolbarState ->
            toolbarState.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() }
            )
        }

        // The system back handler uses the same action as the toolbar arrow, so both behave the
        // same.
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = { mainToolbarsVm.onActionBackClicked() })
        }

        // Hides the tab bar for this screen.
        mainToolbarsVm.onActionShowTabbar(false)
    }

    /**
     * Position 0 logs the "Detalle" label; every other position, e.g. 1, logs "Recibos", both
     * under the "Navegacion" event.
     */
    fun updatePageSelected(position: Int) {
        if (position == 0) {
            sendAnalyticEvent(
                createAnalyticFeature(
                    "Navegacion",
                    "Detalle"
                )
            )
        } else {
            sendAnalyticEvent(
                createAnalyticFeature(
                    "Navegacion",
                    "Recibos"
                )
            )
        }
    }

    /**
     * Wraps an event name and label into the renewal analytics feature used by the page-view and
     * navigation events.
     */
    private fun createAnalyticFeature(eventName: String, eventLabel: String) =
        AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
            AnalyticEventModel(
                eventName
            ),
            AnalyticParameterModel.EventLabel(
                eventLabel
            )
        )
}
