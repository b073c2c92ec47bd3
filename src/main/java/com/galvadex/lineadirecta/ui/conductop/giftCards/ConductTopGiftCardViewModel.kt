/*
 * Loads QR codes for a list of gift cards and handles the screen's toolbar and analytics. On first
 * start, the code reads the gift list already held in the data state. It fetches a QR code for
 * each gift that has a redemption code and publishes the list again. Server-error analytics use
 * the same screen name that baseScreenName returns.
 */
package com.galvadex.lineadirecta.ui.conductop.giftCards

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetConducTopQrCodeUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class ConductTopGiftCardViewModel(
    private val getConducTopQrCodeUseCase: GetConducTopQrCodeUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ConducTopGiftCardState, ConductTopNavigator.Navigation>(logAnalyticsEventUseCase) {
    override val initialViewState: ConducTopGiftCardState = ConducTopGiftCardState()
    override fun onStartAnalytic() {}

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Back presses are handled with navigateBack, and the toolbar's back button is wired to
        // onActionBackClicked, so both routes end in the same place.
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = { navigateBack() }) }
        mainToolbarsVm.onActionUpdateToolbar { toolbarModel ->
            toolbarModel.copy(onBackClick = mainToolbarsVm::onActionBackClicked)
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    fun onServerErrorAnalyticConductopGiftCard() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_home_conductop_regalo"))
    }

    override fun baseScreenName(): String = "_home_conductop_regalo"

    override fun onStartFirstTime(statePreloaded: Boolean) {

        super.onStartFirstTime(statePreloaded)

        useCaseGetQrCode()
    }

    private fun useCaseGetQrCode() {
        checkDataState { state ->
            updateToAlternativeState()
            // The first alternative state carries no extra data; inside the block it is replaced
            // by one tagged DIALOG_LOADING while the fetches run.
            executeUseCaseWithException(block = {
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                // Fetch the QR code of every gift that has a redemption code
                state.conductopGiftList?.forEach { gift ->
                    gift.cheqProveRedim?.let {
                        // The codes are fetched one gift at a time and written into the gift
                        // objects in place. Gifts with a null cheqProveRedim keep their existing
                        // qrCode.
                        gift.qrCode = getConducTopQrCodeUseCase.execute(it).value
                    }
                }
                updateToNormalState { copy(conductopGiftList = state.conductopGiftList) }
            }, exceptionBlock = {
                updateToErrorState(Throwable())
            })
        }
    }

    fun onConductopGiftCardButtonClickAnalytics() {
        sendAnalyticEvent(AnalyticFeatureFactory.ConducTopProgram.onConductopGiftCardButtonClickAnalytics())
    }

    companion object {
        const val DIALOG_LOADING = 1
    }
}
