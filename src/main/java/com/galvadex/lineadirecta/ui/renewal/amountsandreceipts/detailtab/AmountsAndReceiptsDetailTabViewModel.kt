/*
 * Drives the renewal "amounts and receipts" detail tab. It mirrors a parent-supplied
 * AmountsAndReceiptsViewState and the signed-in client into its own view state, and loads SUMA
 * discount data on first start. It also turns user actions into navigation events and analytics.
 * The pay path is a chain: bottomPayButtonClicked accepts the renewal, getCardDetail fetches the
 * policy's payment cards, and toPayRenovation navigates to card payment. Loading, error and
 * special outcomes are signalled through alternative and error states, with LOADING and RENOVATION
 * as extra-data ids.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.detailtab

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PayType
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.SumaAcumulatedDiscountModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.refundamount.RefundAmountViewState
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsViewState
import com.galvadex.lineadirecta.ui.renewal.card.RenewalCardPagerState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.RenewalPaymentMethodState
import com.galvadex.lineadirecta.ui.renewal.refund.RefundViewState
import com.galvadex.lineadirecta.ui.suma.card.SumaCardState

import es.babel.easymvvm.core.state.EmaExtraData

class AmountsAndReceiptsDetailTabViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getSumaCardUseCase: GetSumaCardUseCase,
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    private val getAcceptRenewalUseCase: GetAcceptRenewalUseCase,
    private val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    private val phoneManager: PhoneManager
) : BaseToolbarsViewModel<AmountsAndReceiptsDetailTabViewState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Holds the parent tab's data. Assigning null is ignored and keeps the previous value. A
     * non-null value is stored and its renewal, card, policy and management models are copied into
     * the view state, so the state follows every new assignment.
     */
    var data: AmountsAndReceiptsViewState? = null
        set(value) {
            value?.let { new ->
                field = new
                updateDataState { copy(responseRenewalModel = new.responseRenewalModel, cardDetail = new.cardDetail, police = new.police, managementMotorModel = new.managementMotorModel, managementHomeModel = new.managementHomeModel) }
            }
        }

    /**
     * Signed-in client, set from useCaseGetSumaCard. Like data, a null assignment is ignored. A
     * non-null value is both kept here for onActionSUMACardClicked and copied into the view state
     * as clientModel.
     */
    var user: ClientModel? = null
        set(value) {
            value?.let { new ->
                field = new
                updateDataState { copy(clientModel = new) }
            }
        }

    override val initialViewState: AmountsAndReceiptsDetailTabViewState = AmountsAndReceiptsDetailTabViewState()

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        useCaseGetSumaCard()
    }

    /**
     * On every resume the fields from data are reapplied and the screen is forced back to the
     * normal state. This also clears a loading, error or RENOVATION alternative state left from an
     * earlier visit. If data was never set, all five fields become null.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        updateToNormalState {
            copy(
                responseRenewalModel = data?.responseRenewalModel,
                cardDetail = data?.cardDetail,
                police = data?.police,
                managementMotorModel = data?.managementMotorModel,
                managementHomeModel = data?.managementHomeModel
            )
        }
    }

    override fun onStartAnalytic() {}

    fun onRenewalAmountMoreInfoClicked() {
        sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                        event = AnalyticEventModel("Navegacion"),
                        label = AnalyticParameterModel.EventLabel("MasInformacion")
                )
        )
    }

    /**
     * isAnnual is true only when cod3TipoPago matches PayType.ANNUAL.value. It is false when
     * responseRenewalModel is null.
     */
    fun renewalButtonClick() {
        checkDataState {
            navigate(
                RenewalNavigator.Navigation.RenewalToRenewalCardPagerFragment(
                    RenewalCardPagerState(
                        police = it.police,
                        renewalDate = it.responseRenewalModel?.fecVigorRenov,
                        isAnnual = it.responseRenewalModel?.cod3TipoPago == PayType.ANNUAL.value,
                        responseRenewalModel = it.responseRenewalModel
                    )
                )
            )
            sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                            event = AnalyticEventModel("Operativa_OK"),
                            label = AnalyticParameterModel.EventLabel("DevolucionCondicionadaRenovarConTarjeta")
                    )
            )
        }
    }

    /**
     * The loading state is shown first. The SUMA card is then fetched before the client, so a
     * failure in the SUMA call skips the client call. Either failure goes to the error lambda with
     * its throwable.
     */
    private fun useCaseGetSumaCard() {
        executeSessionUseCase(
            {
                updateToAlternativeState()
                val sumaAcumulatedCardModel = getSumaCardUseCase.execute(Unit)
                // Assigning through the setter also writes clientModel into the view state before
                // the normal state is restored below.
                user = getClientAndUpdateSessionUseCase.execute(Unit)
                updateToNormalState {
                    copy(
                        isSuma = sumaAcumulatedCardModel.haveSuma,
                        sumaDiscountAcumulatedMoney = sumaAcumulatedCardModel.discountAcumulatedMoney
                    )
                }
            },
            { updateToErrorState(it) }
        )
    }

    fun onActionSUMACardClicked() {
        sendAnalyticEvent(
                AnalyticFeatureFactory.Home.mainAnalytic(
                        event = AnalyticEventModel("SUMA_Tarjeta"),
                        label = AnalyticParameterModel.EventLabel("Home")
                )
        )
        // The analytic event above is always sent, but navigation happens only when a client has
        // been loaded. Inside run, this is the ClientModel passed as clientModel.
        user?.run {
            checkDataState { homeState ->
                navigate(
                        RenewalNavigator.Navigation.GoToSuma(
                                SumaCardState(
                                        clientModel = this,
                                        sumaModel = SumaAcumulatedDiscountModel(
                                                discountAcumulatedMoney = homeState.sumaDiscountAcumulatedMoney
                                        ),
                                        timestamp = System.currentTimeMillis().toString()
                                )
                        )
                )
            }
        }
    }

    /**
     * The refund-amount state is built from the data field, not from the lambda's view state. When
     * data is null, all four arguments are null.
     */
    fun onInfoIconClick() {
        checkDataState {
            navigate(RenewalNavigator.Navigation.ToRefundAmount(
                RefundAmountViewState(data?.police,
                   data?.responseRenewalModel,
                    data?.managementMotorModel,
                    data?.managementHomeModel)
            ))
            // Two events are sent in order on each click: the operation event first, then the
            // navigation event.
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel("DevolucionCondicionadaImporteNoConsumido")
                )
            )
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel("Mostrar_DevolucionCondicionadaDescuentos")
                )
            )
        }
    }


    /**
     * isFromAmountsAndReceipts is always true here, so the payment-method screen can tell it was
     * opened from this tab.
     */
    fun navigateToPaymentMethod() {
        checkDataState {
            navigate(
                RenewalNavigator.Navigation.NavigateToPaymentMethod(
                    RenewalPaymentMethodState(
                        responseRenewalModel = it.responseRenewalModel,
                        police = it.police,
                        cardDetail = it.cardDetail,
                        isFromAmountsAndReceipts = true
                    )
                )
            )
        }

    }

    fun navigateToRefund() {
        checkDataState {
            navigate(
                RenewalNavigator.Navigation.NavigateToRefund(
                    RefundViewState(it.responseRenewalModel)
                )
            )
        }

        // This event is sent outside checkDataState, so it is logged even if the navigation block
        // above does not run.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("DevolucionCondicionadaComoRecibirlo")
            )
        )
    }

    /**
     * Starts the pay-now chain. Its success path ends in either the RENOVATION alternative state,
     * an error state, or getCardDetail.
     */
    fun bottomPayButtonClicked(){
        checkDataState { state->

            executeUseCaseWithException(
                { updateToAlternativeState(EmaExtraData(LOADING))
                    // A missing policy still sends a request: polRef falls back through orEmpty
                    // and the vehicle type defaults to CAR.
                    val acceptRenewalModel = getAcceptRenewalUseCase.execute(
                        RequestGetInfoRenewalModel(
                            polRef = state.police?.ref.orEmpty(),
                            indVehiculo = state.police?.type ?: PoliceModel.Type.CAR
                        )
                    )
                    // codError "1" or "2" replaces the loading state with the RENOVATION
                    // alternative state, carrying the policy type (CAR when absent). Any other
                    // code, null included, continues only if a receipt is present.
                    when (acceptRenewalModel.codError) {
                        "1", "2" -> {
                            updateToAlternativeState(EmaExtraData(RENOVATION, state.police?.type ?: PoliceModel.Type.CAR))
                        }
                        else -> {
                            val receipt = acceptRenewalModel.receipt
                            if(receipt!=null)
                                getCardDetail(receipt,acceptRenewalModel)
                            else
                                updateToErrorState(Throwable())
                        }
                    }
                },{
                    // Any exception from the block is discarded and a new empty Throwable is shown
                    // instead, unlike getCardDetail, which passes the original error on.
                    updateToErrorState(Throwable())
                }
            )
        }
    }

    /**
     * Card lookup runs only when the state holds a policy. Without one, no request is made and
     * the error state is shown.
     */
    private fun getCardDetail(cardSelected: ResponseListReceiptsModel,acceptRenewalModel: ResponseAcceptRenewalModel) {
        checkDataState {state ->
            state.police?.let { policies ->
                executeUseCaseWithException(
                    {
                        // The card list is requested with the policy's ref and its renewal and
                        // variation sequence numbers. The result is handed to toPayRenovation
                        // together with the receipt and the accept-renewal response.
                        val cardDetail = getPaymentCardListUseCase.execute(
                            RequestGetCardListModel(
                                polRef = policies.ref,
                                numsecRenov = policies.numsecRenov,
                                numsecVar = policies.numSecVar
                            )
                        )
                        toPayRenovation(cardDetail,cardSelected,acceptRenewalModel)
                    },
                    { updateToErrorState(it) }
                )
            } ?: updateToErrorState(Throwable())
        }
    }

    /**
     * The annual flag here is true only when cod3TipoPago equals "001". the ECI price is passed only when
     * indPrimerReciboPagado is "N" and urlCreatividadEci is non-empty, and is null otherwise.
     */
    private fun toPayRenovation(cardDetail: ResponsePaymentCardsModel,cardSelected: ResponseListReceiptsModel,acceptRenewalModel: ResponseAcceptRenewalModel) {

        // Positional arguments are policy, PAY_NOW timing, the annual flag and the renewal start
        // date, which becomes "" when absent. Example: indPrimerReciboPagado "N" with a non-empty
        // urlCreatividadEci passes negECI as price. "S" passes null.
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.GoFromRenewalToPayRenovation(
                    PayRenovationCreditCardState(
                        state.police, PayRenovationCreditCardState.PaymentTime.PAY_NOW,
                        state.responseRenewalModel?.cod3TipoPago == "001", state.responseRenewalModel?.fecVigorRenov.orEmpty(),
                        cardDetail = cardDetail,
                        payment = cardSelected,
                         fromOrigin = PayWithCardState.Origin.RENEWAL,
                        responseAcceptRenewalModel = acceptRenewalModel,
                        responseRenewalModel = state.responseRenewalModel,
                        price = if(
                            state.responseRenewalModel?.indPrimerReciboPagado=="N" &&
                            !state.responseRenewalModel?.urlCreatividadEci.isNullOrEmpty())
                            state.responseRenewalModel?.negECI else null
                    )
                )
            )
            // Runs after the navigate call, clearing the LOADING alternative state set in
            // bottomPayButtonClicked, so the tab is not left loading when the user returns.
            updateToNormalState()
        }
    }

    /**
     * The normal state is restored before the dialer intent is launched, so any alternative state,
     * such as RENOVATION, is dismissed first.
     */
    fun goToCall(phone: String) {
        updateToNormalState()
        phoneManager.launchPhoneIntent(phone)
    }

    fun onAmountNotConsumedShowed()
    {
        sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                        event = AnalyticEventModel("Navegacion"),
                        label = AnalyticParameterModel.EventLabel("Mostrar_DevolvemosImporteNoConsumido")
                )
        )
    }

    fun onRenewalWithCardShowed(){
        sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                        event = AnalyticEventModel("Navegacion"),
                        label = AnalyticParameterModel.EventLabel("Mostrar_DevolucionCondicionadaRenovarConTarjeta")
                )
        )
    }

    fun onHowToAmountShowed(){
        sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                        event = AnalyticEventModel("Navegacion"),
                        label = AnalyticParameterModel.EventLabel("Mostrar_DevolucionCondicionadaComoRecibirlo")
                )
        )
    }

    /**
     * Screen name passed to the base class.
     */
    override fun baseScreenName(): String {
        return "_miPoliza_detalle_miRenovacion_ImporteyRecibos"
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
    }

    /**
     * Extra-data ids for updateToAlternativeState. LOADING marks the wait during the
     * accept-renewal request, and RENOVATION marks the codError "1"/"2" outcome. The view must
     * check the same ids to tell them apart.
     */
    companion object {
        const val LOADING = 2
        const val RENOVATION = 42
    }
}
