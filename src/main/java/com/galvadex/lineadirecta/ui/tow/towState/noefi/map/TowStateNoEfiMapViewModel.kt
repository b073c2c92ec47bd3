/*
 * Sets up the screen around an empty initial state: it hides the tab bar and sends both the back
 * handler and the toolbar back click to the toolbar view model's back action. It also supplies the
 * analytics screen name and logs a routing event when the screen starts.
 */
package com.galvadex.lineadirecta.ui.tow.towState.noefi.map

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class TowStateNoEfiMapViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowStateNoEfiMapState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: TowStateNoEfiMapState = TowStateNoEfiMapState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
        // copy keeps the other fields of the current back-handling and toolbar values and changes
        // only the click action.
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = { mainToolbarsVm.onActionBackClicked() })
        }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = { mainToolbarsVm.onActionBackClicked() })
        }
    }

    override fun baseScreenName(): String {
        return "_solicitarGrua_seguimientoGrua"
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowNoEfiToMapNavigateAnalytic())
    }

}
