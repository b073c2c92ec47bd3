/*
 * Sets up the shared toolbar for the receipts screen and holds a state that starts with no payment
 * option and an empty receipt list. When the toolbars are configured, it sets the title from
 * ResourceManager, sends back clicks to the toolbar view model, and hides the tab bar. The
 * analytics screen name is empty and onStartAnalytic does nothing.
 */
package com.galvadex.lineadirecta.ui.renewal.receipts

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ReceiptsViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val resourceManager: ResourceManager,
) : BaseToolbarsViewModel<ReceiptsViewState, RenewalNavigator.Navigation>(
    logAnalyticsEventUseCase) {

    override val initialViewState =
        ReceiptsViewState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Each update copies the toolbar state it receives and changes only one field.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                title = resourceManager.getReceipts()
            )
        }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() }
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
    }

    override fun baseScreenName(): String =
        ""

    override fun onStartAnalytic() {
        //doNothing
    }
}
