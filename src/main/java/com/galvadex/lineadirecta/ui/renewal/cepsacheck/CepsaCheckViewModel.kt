/*
 * Drives a screen that lists voucher codes with their QR images. On first start it copies the
 * first voucher's expiration date into the state and sends an analytics event with the voucher
 * count. On request it turns each voucher's QR string into a bitmap, stores the resulting item
 * list, then switches to the alternative state. Both steps read vouchersList through
 * checkDataState, and the toolbar's back click is routed to navigateBack.
 */
package com.galvadex.lineadirecta.ui.renewal.cepsacheck

import android.content.Context
import android.graphics.Bitmap

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.PromotionsCepsaVouchersPresModel.PromotionsCepsaVouchers
import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.cepsacheck.CepsaCheckAdapter.CepsaCheckItemModel
import com.galvadex.lineadirecta.widget.generateQRCodeBitmap

import es.babel.easymvvm.core.state.EmaExtraData

class CepsaCheckViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) : BaseToolbarsViewModel<CepsaCheckState, PromotionsNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: CepsaCheckState = CepsaCheckState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = ::navigateBack)
        }
    }

    override fun onStartAnalytic() = sendAnalyticEvent(
        AnalyticFeatureFactory.Promotions.onCepsaCheckShownAnalytics()
    )

    /**
     * The base setup runs first; the date update and the count event follow in that order.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateValidityDate()
        checkDataState { cepsaCheckCountAnalytics(it.vouchersList.size) }
    }

    /**
     * Only the first voucher's date is used, so an empty list or a null date leaves validityDate
     * unchanged.
     */
    private fun updateValidityDate() = checkDataState {
        it.vouchersList
            .firstOrNull()
            ?.voucherExpirationDate
            ?.let { date -> updateToNormalState { copy(validityDate = date) } }
    }

    /**
     * For example, a count of 3 gives "Codigosmostrados_3".
     */
    private fun cepsaCheckCountAnalytics(count: Int) = String
        .format(FORMAT_CODES_COUNT, count)
        .let { sendAnalyticEvent(AnalyticFeatureFactory.Promotions.onCepsaCheckCountAnalytics(it)) }

    /**
     * The empty error handler means a failure in this block leaves cepsaListModel and the current
     * state untouched.
     */
    fun getCepsaListModel(context: Context) {
        checkDataState { state ->
            executeUseCaseWithException(
                {
                    // The items are written into the captured state copy before the alternative
                    // state with empty extra data is set.
                    mapVouchersToAdapterModel(context, state.vouchersList)
                        .also { items -> updateDataState { state.copy(cepsaListModel = items) } }
                        .also { updateToAlternativeState(EmaExtraData()) }
                }
            ) { }
        }
    }

    private suspend fun mapVouchersToAdapterModel(
        context: Context,
        vouchers: List<PromotionsCepsaVouchers>
    ): List<CepsaCheckItemModel> {
        return vouchers
            .map {
                CepsaCheckItemModel(
                    voucher = it,
                    image = parseVoucherImageToBitmap(context, it.voucherQrCodeImage)
                )
            }
    }

    private suspend fun parseVoucherImageToBitmap(
        context: Context,
        image: String?
    ): Bitmap? {
        // A null string gives a null image, and runCatching turns a failed QR generation into
        // null, so one bad code still keeps its voucher in the list.
        return image?.run { runCatching { generateQRCodeBitmap(context) }.getOrNull() }
    }

    companion object {
        private const val FORMAT_CODES_COUNT = "Codigosmostrados_%d"
        private const val ANALYTICS_SCREEN_NAME = "_miPoliza_detalle_recibos_promociones_codigos"
    }

    /**
     * Supplies this screen's analytics name to the base class.
     */
    override fun baseScreenName(): String = ANALYTICS_SCREEN_NAME

}
