/*
 * Holds the refund screen's state, which starts as a RefundViewState with no renewal model; the
 * fragment reads that state in onNormal. The injected analytics use case is handed to the base
 * class, and the first start only defers to the base behaviour.
 */
package com.galvadex.lineadirecta.ui.renewal.refund

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class RefundViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val resourceManager: ResourceManager
) :
    BaseToolbarsViewModel<RefundViewState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = RefundViewState()

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
    }

    override fun baseScreenName(): String = ""

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {

    }

    override fun onStartAnalytic() {

    }
}
