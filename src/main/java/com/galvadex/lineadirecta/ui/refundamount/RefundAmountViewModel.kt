/*
 * Supplies the refund amount screen with its initial state, analytics screen name and navigation
 * events. When the screen starts, it logs a "Navegacion" event labelled as the modal. When the
 * fragment navigates back, it logs the same event without the modal suffix.
 */
package com.galvadex.lineadirecta.ui.refundamount

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class RefundAmountViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<RefundAmountViewState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {
    /**
     * A default RefundAmountViewState, which the fragment reads through hasPoints() and the text
     * getters.
     */
    override val initialViewState: RefundAmountViewState = RefundAmountViewState()

    /**
     * Name used as the screen's analytics identifier.
     */
    override fun baseScreenName(): String = "_miPoliza_detalle_miRenovacion_ImporteyRecibos"

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("Mostrar_DevolucionCondicionada[Modal]")
            )
        )
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
    }

    /**
     * Called from the fragment's navigateBack; its label differs from the start event only by the
     * missing "[Modal]" suffix.
     */
    fun onDetailRefundAmountBack() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("Mostrar_DevolucionCondicionada")
            )
        )
    }
}
