/*
 * View model for the legal advice screen. It keeps only a default state and sets up the shared
 * toolbars: the toolbar is shown, the tab bar is hidden, and both the toolbar back click and the
 * back handler go to the main toolbar view model's back action. It logs no start analytic and
 * reports an empty screen name.
 */
package com.galvadex.lineadirecta.ui.splash.show

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.SplashNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class LegalAdviceViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<LegalAdviceState, SplashNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: LegalAdviceState = LegalAdviceState()

    override fun onStartAnalytic() {
       // nothing to do
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar { it.copy(onBackClick = { mainToolbarsVm.onActionBackClicked() }) }
        // The back handler calls the same action as the toolbar back click, so both back paths
        // behave the same.
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = { mainToolbarsVm.onActionBackClicked() })
        }
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun baseScreenName(): String = ""
}
