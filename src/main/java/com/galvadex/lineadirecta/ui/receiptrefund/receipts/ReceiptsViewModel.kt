/*
 * Drives the receipts screen of a policy by holding a ReceiptsRefundState and turning user actions
 * into analytics events, dialog states and navigation events. Dialogs are alternative states
 * tagged with keys from ReceiptsRefundViewModel, and several flows first show SHOW_DIALOG_LOADING.
 * They then pass the current data state to a helper function through checkDataState, as
 * CardDetailSelectFunction, GoToWebPayFunction, UpdateListReceiptsAction and PostDownloadPdfAction
 * do. Results returned from child screens reload the receipt list. A cross-selling banner is
 * fetched into state, and its stored type later decides which web page a banner click opens.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParamsFromContact
import com.galvadex.lineadirecta.domain.getAnalyticProductsByInd
import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadPDFUseCase
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Some use cases are internal rather than private, so code elsewhere in the module can reach them
 * through this view model. logAnalyticsEventUseCase is not kept as a property; it is only passed
 * to the base class.
 */
class ReceiptsViewModel(
    private val resourceManager: ResourceManager,
    internal val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    internal val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    internal val getListReceiptsUseCase: GetListReceiptsUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getInfoRenewalUseCase: GetInfoRenewalUseCase,
    private val documentManager: DocumentManager,
    private val permissionManager: PermissionManager,
    internal val postDownloadPDFUseCase: PostDownloadPDFUseCase,
    private val bannerCrossSellingCase: BannerCrossSellingCase
) : BaseToolbarsViewModel<ReceiptsRefundState, ReceiptsRefundNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * CODE_RESULT_BACK and FORCE_REFRESH are the result codes registered in onResultListenerSetup.
     * PDF_EXTENSION is the extension handed to the document manager when a receipt PDF is opened.
     */
    companion object {
        const val PDF_EXTENSION = "pdf"
        const val CODE_RESULT_BACK = 1
        const val FORCE_REFRESH = 2
        const val TYPE_DOCUMENT_MOTOR = "03"
        const val TYPE_DOCUMENT_HOME = "23"

        internal const val DOCUMENT_CODE_CAR_HOME = "000001"
        internal const val DOCUMENT_CODE_MOTORBIKE = "900001"
    }

    override val initialViewState = ReceiptsRefundState()

    /**
     * The passed toolbar view model is not used here; the toolbars are rebuilt from the current
     * data state by UpdateToolbars.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        updateToolbars()
    }

    override fun baseScreenName(): String {
        return "_miPoliza_detalle_recibos_pagos"
    }

    /**
     * A Pageview event is always sent. A second event depends on the receipt list in state.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(AnalyticEventModel("Pageview"), AnalyticParameterModel.EventLabel("Pageview")))
        checkDataState { state ->
            if (state.receiptsRefundList?.receiptList?.size == 0) {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Recibos_SinPagos")
                        )
                    )
            } else {
                // The button-shown event is sent once if at least one receipt is REJECTED_PAY,
                // however many there are. For a null list, firstOrNull is never called, so nothing
                // is sent.
                if (state.receiptsRefundList?.receiptList?.firstOrNull { it.typeCard == ReceiptRefundCardModel.TypeCard.REJECTED_PAY } != null) {
                    sendAnalyticsPaymentButtonIsShow()
                }
            }
        }
    }

    fun onServerErrorAnalyticReceipts() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName()))
    }

    private fun updateToolbars() {
        checkDataState(UpdateToolbars(this))
    }

    /**
     * The tap is logged before the state is checked, so the event is sent even when no payment can
     * start.
     */
    internal fun goToPayment(modelCard: ResponseListReceiptsModel) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Recibos_PagarConTarjeta")
            )
        )
        checkDataState {
            // Navigation needs a card detail already in state. Without one, the website dialog is
            // shown instead of the card payment screen.
            it.cardDetail?.let { cardDetail ->
                navigate(
                    ReceiptsRefundNavigator.Navigation.GoPaymentWithCard(
                        PayWithCardState(
                            cardDetail = cardDetail,
                            payment = modelCard,
                            police = it.police,
                            screenOrigin = PayWithCardState.Origin.RECEIPTS
                        )
                    )
                )
            } ?: run {
                updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.DIALOG_GO_WEBSITE))
            }
        }
    }

    fun showDialogSumaCardDiscount(item: ResponseListReceiptsModel) {
        sendAnalyticEvent(AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(AnalyticEventModel("Operativa_OK"), AnalyticParameterModel.EventLabel("Recibos_Descuento_TarjetaSuma")))
        // The tapped receipt goes along as extra data so the dialog can refer to that receipt.
        updateToAlternativeState(
            EmaExtraData(ReceiptsRefundViewModel.DIALOG_DISCOUNT_SUMA, item)
        )
    }

    fun showDialogGoldCardDiscount(item: ResponseListReceiptsModel) {
        sendAnalyticEvent(AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(AnalyticEventModel("Operativa_OK"), AnalyticParameterModel.EventLabel("Recibos_Descuento_TarjetaOro")))
        updateToAlternativeState(
            EmaExtraData(ReceiptsRefundViewModel.DIALOG_DISCOUNT_LINEA_DIRECTA, item)
        )
    }


    private fun analyticsClickDownloadReceipt() {
        sendAnalyticEvent(AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Recibos_DescargarRecibo")
            )
        )
    }

    fun showDialogGenericDiscount() {
        sendAnalyticEvent(AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(
            AnalyticEventModel("Operativa_OK"),
            AnalyticParameterModel.EventLabel("Recibos_Descuento_Campania")))
        // Unlike the card discount dialogs, this one carries no receipt.
        updateToAlternativeState(
            EmaExtraData(ReceiptsRefundViewModel.DIALOG_REFUND_TIME)
        )
    }

    private fun sendAnalyticsPaymentButtonIsShow() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Recibos_PagarConTarjeta_Mostrar")
            )
        )
    }

    override fun onResultListenerSetup() {
        // The base listeners are registered first, then these two result codes are added on top.
        super.onResultListenerSetup()
        // A plain back result reloads the receipt list. FORCE_REFRESH is handled by
        // ResultListenerFunction.
        addOnResultReceived(CODE_RESULT_BACK) {
            updateListReceipts()
        }
        addOnResultReceived(
            FORCE_REFRESH,
            ResultListenerFunction(this)
        )
    }

    /**
     * Returns to normal state, which dismisses whatever dialog or loading state is showing.
     */
    fun onActionHideDialog() {
        updateToNormalState()
    }

    fun getCardDetail(cardSelected: ResponseListReceiptsModel) {
        // Only an explicit true blocks payment with the contact dialog. A null partialPay is not
        // true, so it takes the loading and card detail path, as false does.
        if (cardSelected.partialPay == true) {
            updateToAlternativeState(
                EmaExtraData(ReceiptsRefundViewModel.DIALOG_CONTACT_WITH_US)
            )
        } else {
            updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
            checkDataState(CardDetailSelectFunction(this, cardSelected))
        }
    }

    fun goToWebPay() {
        updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
        checkDataState(GoToWebPayFunction(this))
    }

    /**
     * Reloads the list from the current data state. The CODE_RESULT_BACK listener also calls this.
     */
    internal fun updateListReceipts() {
        checkDataState(UpdateListReceiptsAction(this))
    }

    /**
     * The single-receipt title is used if any entry has a paymentType exactly equal to "ANUAL".
     * For example, [MENSUAL, ANUAL] gives the single title, while an empty list or null gives the
     * plural title.
     */
    internal fun checkTitle(receiptList: List<ResponseListReceiptsModel>?): String {
        return receiptList?.let { safeReceiptList ->
            return if (safeReceiptList.any { it.paymentType == "ANUAL" }) {
                resourceManager.getMainReceiptsSingleTitle()
            } else {
                resourceManager.getMainReceiptsTitle()
            }
        } ?: run {
            resourceManager.getMainReceiptsTitle()
        }
    }

    fun onIconInfoClicked(model: ResponseListReceiptsModel) {
        checkDataState {
            // A fresh state is built with only the policy and the tapped receipt, so every other
            // field of the discounts screen state keeps its default.
            val newState = ReceiptsRefundState(
                police = it.police,
                responseListReceiptsModel = model)
            navigate(ReceiptsRefundNavigator.Navigation.GoToDiscounts(newState))
        }
    }

    /**
     * Works on the state passed in, not the stored data state. It shows loading, fetches renewal
     * info, clears the loading and then navigates, while any exception moves the screen to the
     * error state.
     */
    fun goToRenovation(state: ReceiptsRefundState) {
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
            // A missing policy reference is sent as an empty string, and a missing policy type
            // falls back to CAR.
            val infoRenewal = getInfoRenewalUseCase.execute(RequestGetInfoRenewalModel(state.police?.ref ?: "", state.police?.type ?: PoliceModel.Type.CAR))
            updateToNormalState()
            // The renewal screen gets the policy, the fetched renewal data and the receipt data
            // from the given state.
            navigate(ReceiptsRefundNavigator.Navigation.GoToRenewal(RenewalDashboardViewState(state.police, responseRenewalModel = infoRenewal, receiptsRefundList = state.receiptsRefundList, responseListReceiptsModel = state.responseListReceiptsModel)))
        }, {
            updateToErrorState(it)
        })
    }

    fun onActionCloseSuccessDialog() {
        sendAnalyticEvent(AnalyticFeatureFactory.Receipt.paymentsCorrectAnalytic(
                AnalyticEventModel("Operativa_OK"), AnalyticParameterModel.EventLabel("Recibos_PagarConTarjeta_Pagado_Aceptar")
            )
        )
        updateToNormalState()
    }

    /**
     * Loading is shown before PostDownloadPdfAction runs against the current data state.
     */
    fun postDownloadPDF(item: ResponseListReceiptsModel) {
        updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
        checkDataState(PostDownloadPdfAction(this, item))
    }

    internal fun openPdf(response: String, item: ResponseListReceiptsModel, ref: String) {
        // An empty response does nothing at all; no permission check, analytics event or intent
        // follows.
        if (response.isNotEmpty()) {
            permissionManager.checkStoragePermission {
                // The download event is sent only inside the permission callback, right before the
                // PDF intent is launched.
                analyticsClickDownloadReceipt()
                documentManager.launchPDFIntent(
                    document =  response,
                    extension = PDF_EXTENSION,
                    item = item,
                    ref = ref
                )
            }
        }
    }

    fun copyStateData(stateCopy: ReceiptsRefundState) {
        // Replaces the stored data through updateDataState instead of moving to the normal or
        // alternative state.
        updateDataState(CopyStateDataFunction(stateCopy))
    }

    fun getDataBannerCrossSelling() {
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
            // The banner is requested with the number assigned to the receipts screen.
            val bannerCrossSelling = bannerCrossSellingCase.execute(BannerCrossSellingModel.CrossSellingScreenNumber.SCREEN_RECEIPTS.number)
            // Leaving the loading state also writes the banner into the data state, which
            // manageCrossSellingClick reads later.
            updateToNormalState(BannerCrossSellingStateFunction(bannerCrossSelling))
            // The shown event is logged only when the banner has a non-empty URL.
            if(bannerCrossSelling.url.isNotEmpty()) {
                sendCrossSellingBannerOnShowAnalytic(bannerCrossSelling.type)
            }
        }, {
            updateToErrorState(it)
        })
    }

    private fun sendCrossSellingBannerOnShowAnalytic(indProduct: String) {
        // The banner type indicator is mapped to product names, which go into the event label. For
        // example, "%s" in "MostrarBanner_Xselling_%s" is replaced by that result.
        val analyticProducts = indProduct.getAnalyticProductsByInd()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                AnalyticEventModel("Navegacion"), AnalyticParameterModel.EventLabel(
                String.format("MostrarBanner_Xselling_%s", analyticProducts))))
    }

    fun manageCrossSellingClick() {
        // Relies on the typeBannerCrossSelling stored by getDataBannerCrossSelling. The click is
        // logged before the target page is opened.
        checkDataState{ state ->
            sendCrossSellingBannerOnClickAnalytic(state.typeBannerCrossSelling)
            loadCrossSellingBannerTargetUrl(state.typeBannerCrossSelling)
        }
    }

    private fun sendCrossSellingBannerOnClickAnalytic(indProduct: String) {
        val analyticProducts = indProduct.getAnalyticProductsByInd()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                AnalyticEventModel("Operativa_OK"), AnalyticParameterModel.EventLabel(
                    String.format("Banner_Xselling_%s", analyticProducts))))
    }

    private fun loadCrossSellingBannerTargetUrl(type: String) {
        // The type is matched against each policy type's indType. Home, car and motorbike open a
        // page through the token web flow with their own query parameters, and health and
        // safe-and-go open fixed addresses. Any other type opens nothing.
        when(type) {
            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HOME.indType -> manageTransitionToWebBrowser("lCotiHogar", "&utm_source=enruta&utm_medium=app&utm_content=hogar&app_client=APP&utm_campaign=app_appenruta_h_")
            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_CAR.indType -> manageTransitionToWebBrowser("lCotiCoches", "&utm_source=enruta&utm_medium=app&utm_content=coche&app_client=APP&utm_campaign=app_appenruta_c_")
            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_MOTO.indType -> manageTransitionToWebBrowser("lCotiMotos", "&utm_source=enruta&utm_medium=app&utm_content=moto&app_client=APP&utm_campaign=app_appenruta_m_")
            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HEALTH.indType -> goToWebBrowser("https://www.insurer.example/?utm_source=enruta&utm_medium=app&utm_content=salud&utm_campaign=app_appenruta_s_5.2.0")
            BannerCrossSellingModel.CrossSellingPolicyType.TYPE_SAFE_AND_GO.indType -> goToWebBrowser("https://www.insurer.example/safe-and-go?utm_source=enruta&utm_medium=app&utm_content=hogar&utm_campaign=app_appenruta_x_5.2.0")
        }
    }

    private fun manageTransitionToWebBrowser(type: String, params: String) {
        executeSessionUseCaseWithException({
            // The use case gets an empty string as its first input and the page key as its second.
            // The returned URI then has the campaign parameters added by
            // addRenewParamsFromContact.
            val tokenVivazUri = getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input("", type))
            navigate(ReceiptsRefundNavigator.Navigation.GoWebBrowser(tokenVivazUri.addRenewParamsFromContact(params)))
        } , {
            // If the token request fails, navigation still happens, with an empty string as the
            // URL.
            navigate(ReceiptsRefundNavigator.Navigation.GoWebBrowser(""))
        })
    }

    private fun goToWebBrowser(url: String) {
        navigate(ReceiptsRefundNavigator.Navigation.GoWebBrowser(url))
    }
}
