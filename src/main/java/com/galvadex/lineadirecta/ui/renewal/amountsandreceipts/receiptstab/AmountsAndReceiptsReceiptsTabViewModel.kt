/*
 * Holds the receipts tab's screen state, filled from a shared AmountsAndReceiptsViewState: setting
 * data pushes its renewal response and policy model into the state, and each onResume pushes them
 * again from the stored data.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.receiptstab

import com.galvadex.lineadirecta.base.BaseViewModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsViewState

class AmountsAndReceiptsReceiptsTabViewModel (logAnalyticsEventUseCase: LogAnalyticsEventUseCase) : BaseViewModel<AmountsAndReceiptsReceiptsTabViewState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase){


    override val initialViewState = AmountsAndReceiptsReceiptsTabViewState()

    var data: AmountsAndReceiptsViewState? = null
        set(value) {
            // Null assignments are ignored, so the last non-null data stays and onResume keeps
            // re-applying it.
            if (value != null) {
                field = value
                updateToNormalState { copy(responseRenewalModel = value.responseRenewalModel, police = value.police) }
            }

        }

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        // While data is still null, this sets both state fields to null.
        updateToNormalState { copy(responseRenewalModel = data?.responseRenewalModel, police = data?.police) }
    }

    override fun baseScreenName(): String {

        return "_miPoliza_detalle_miRenovacion_ImporteyRecibos"

    }

    override fun onStartAnalytic() {

    }
}
