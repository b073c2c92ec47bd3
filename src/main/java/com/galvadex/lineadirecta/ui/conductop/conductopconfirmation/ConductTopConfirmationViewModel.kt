/*
 * Drives the confirmation screen's analytics, toolbars and navigation, using HomeToolbarsState
 * without changing it. Showing the screen logs a store-show event. A back press, from either the
 * back handler or the toolbar, navigates home. The download click logs a click event and then
 * navigates to the store with a fixed referrer query. Server errors are logged under the same
 * screen name that baseScreenName returns.
 */
package com.galvadex.lineadirecta.ui.conductop.conductopconfirmation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.state.HomeToolbarsState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ConductTopConfirmationViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) : BaseToolbarsViewModel<
        HomeToolbarsState, ConductTopNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: HomeToolbarsState = HomeToolbarsState()

    override fun baseScreenName(): String = "_home_conductop_AltaVinculacion"

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ConducTopProgram.onConductopConfirmationStoreShowAnalytics())
    }

    /**
     * Replaces both back handlers through copy, so each model keeps its other fields, routes them
     * home, and hides the tab bar.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Configure the main toolbars for this screen
        mainToolbarsVm.onActionHandleBack { backModel ->
            backModel.copy(implementation = { onActionBackClick() })
        }
        mainToolbarsVm.onActionUpdateToolbar { toolbarModel: ToolbarModel ->
            toolbarModel.copy(onBackClick = { onActionBackClick() })
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    private fun onActionBackClick() {
        navigate(ConductTopNavigator.Navigation.ToHome)
    }

    /**
     * The click event is sent before navigate, so it is logged ahead of leaving the screen.
     */
    fun onClickedDownloadButton() {
        sendAnalyticEvent(AnalyticFeatureFactory.ConducTopProgram.onConductopConfirmationStoreButtonClickAnalytics())

        navigate(
            ConductTopNavigator.
            Navigation.ToConductTOPStore("&referrer=utm_source%3Ddigitalizacion%26 utm_medium%3Dapp%26utm_campaign%3D lda_home_clientes")
        )
    }

    fun onServerErrorAnalyticConducTopConfirmation() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_home_conductop_AltaVinculacion"))
    }

}
