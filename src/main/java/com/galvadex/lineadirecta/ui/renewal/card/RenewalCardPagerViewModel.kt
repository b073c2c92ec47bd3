/*
 * Drives the screen where a policy renewal is paid by card, from the renewal acceptance call to
 * navigation into the card payment screen. initPager hands the current pager state to the view as
 * a single event. bottomPayButtonClicked accepts the renewal, then getCardDetail fetches the
 * policy's payment cards, and toPayRenovation builds the payment screen state and navigates. Each
 * step reads the policy and renewal model from the current RenewalCardPagerState inside
 * checkDataState. Each network step shows the loading dialog (id 0) through the alternative state
 * before its call.
 */
package com.galvadex.lineadirecta.ui.renewal.card

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState

import es.babel.easymvvm.core.state.EmaExtraData

class RenewalCardPagerViewModel(
    private val getAcceptRenewalUseCase: GetAcceptRenewalUseCase,
    private val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<RenewalCardPagerState, RenewalNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * Ids that tag EmaExtraData so the view can tell a pager single event (1) from the loading
     * dialog (0) and the renovation call dialog (42).
     */
    companion object {
        const val PAYMENT_TYPE_SINGLE_EVENT = 1
        const val SHOW_DIALOG_LOADING_HOW_TO_PAY = 0
        const val RENOVATION = 42
    }

    override val initialViewState = RenewalCardPagerState()

    /**
     * Routes the toolbar back button to this view model's navigateBack, keeping the rest of the
     * toolbar state unchanged through copy.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = ::navigateBack)
        }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.onMyRenewalWithCardShowAnalytic())
    }

    override fun baseScreenName() = "_miPoliza_miRenovacion_MetodoPago"

    /**
     * The view receives the whole pager state tagged with id 1, so it can set up the pager from
     * it.
     */
    fun initPager() {
        checkDataState { pagerState ->
            notifySingleEvent(EmaExtraData(PAYMENT_TYPE_SINGLE_EVENT, pagerState))
        }
    }

    fun bottomPayButtonClicked(paymentTime: PayRenovationCreditCardState.PaymentTime) {
        checkDataState { pagerState ->
            executeUseCaseWithException(
                {
                    // The loading dialog is raised before the acceptance request, so it stays
                    // visible for the length of the call.
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING_HOW_TO_PAY))
                    // With no policy in the state, the request goes out with an empty polRef and
                    // type CAR.
                    val responseAcceptRenewal =
                        getAcceptRenewalUseCase.execute(
                            RequestGetInfoRenewalModel(
                                polRef = pagerState.police?.ref ?: "",
                                indVehiculo = pagerState.police?.type ?: PoliceModel.Type.CAR
                            )
                        )

                    // An error code of "1" or "2" shows the renovation dialog instead of the
                    // payment flow. A null codError compares as false here, so it goes on to the
                    // receipt check.
                    if (responseAcceptRenewal.codError.equals("1") || responseAcceptRenewal.codError.equals(
                            "2"
                        )
                    ) {
                        // The dialog gets the policy type, falling back to CAR when there is no
                        // policy. The return skips the card lookup entirely.
                        updateToAlternativeState(
                            EmaExtraData(
                                RENOVATION,
                                pagerState.police?.type ?: PoliceModel.Type.CAR
                            )
                        )
                        updateToNormalState()
                        return@executeUseCaseWithException
                    }

                    // The receipt from the acceptance response becomes the selected payment passed
                    // on to the card lookup.
                    val cardSelected = responseAcceptRenewal.receipt

                    if (cardSelected != null) {
                        getCardDetail(
                            cardSelected,
                            responseAcceptRenewal,
                            paymentTime
                        )
                    } else {
                        // A response without a receipt ends in an error state with a bare
                        // Throwable. The return keeps the later updateToNormalState from clearing
                        // that error.
                        updateToErrorState(Throwable())
                        return@executeUseCaseWithException
                    }
                    updateToNormalState()
                },
                { exception: Throwable ->
                    updateToErrorState(exception)
                }
            )
        }
    }

    /**
     * Both models default to null, so this can also be called with only a payment time. The card
     * list is requested only when the state holds a policy; without one nothing is sent and the
     * state is left as it is.
     */
    fun getCardDetail(
        cardSelected: ResponseListReceiptsModel? = null,
        acceptRenewalModel: ResponseAcceptRenewalModel? = null,
        paymentTime: PayRenovationCreditCardState.PaymentTime
    ) {
        checkDataState {
            it.police?.let { currentPolicy ->
                executeUseCaseWithException(
                    {
                        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING_HOW_TO_PAY))
                        val responseCreditCards =
                            getPaymentCardListUseCase.execute(
                                RequestGetCardListModel(
                                    polRef = currentPolicy.ref,
                                    numsecRenov = currentPolicy.numsecRenov,
                                    numsecVar = currentPolicy.numSecVar
                                )
                            )
                        // No normal state is set here; toPayRenovation clears the loading dialog
                        // after it navigates.
                        toPayRenovation(
                            responseCreditCards,
                            cardSelected,
                            acceptRenewalModel,
                            paymentTime
                        )
                    },
                    { ex ->
                        updateToErrorState(ex)
                    }
                )
            }
        }
    }

    /**
     * The price is negECI only when indPrimerReciboPagado is "N" and urlCreatividadEci is
     * non-empty. For example, "N" with a non-empty URL gives negECI, while "S", or an empty URL,
     * gives null.
     */
    private fun toPayRenovation(
        cardDetail: ResponsePaymentCardsModel,
        cardSelected: ResponseListReceiptsModel?,
        responseAcceptRenewal: ResponseAcceptRenewalModel?,
        paymentTime: PayRenovationCreditCardState.PaymentTime
    ) {
        // PAY_NOW logs the pay-now click, and any other payment time logs the pay-later click.
        // Either event is sent before the navigation.
        checkDataState { pagerState ->
            if (paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.onMyRenewalWithCardPayNowClickedAnalytic(),
                )
            } else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.onMyRenewalWithCardPayLaterClickedAnalytic(),
                )
            }

            // isAnnual is true only when cod3TipoPago is exactly "001"; a missing
            // renewal model gives false and an empty renewalDate.
            val dataScreen = PayRenovationCreditCardState(
                police = pagerState.police,
                paymentTime = paymentTime,
                isAnnual = pagerState.responseRenewalModel?.cod3TipoPago == "001",
                renewalDate = pagerState.responseRenewalModel?.fecVigorRenov ?: "",
                cardDetail = cardDetail,
                payment = cardSelected,
                fromOrigin = PayWithCardState.Origin.RENEWAL,
                responseAcceptRenewalModel = responseAcceptRenewal,
                responseRenewalModel = pagerState.responseRenewalModel,
                price = if (pagerState.responseRenewalModel?.indPrimerReciboPagado.equals("N") && !pagerState.responseRenewalModel?.urlCreatividadEci.isNullOrEmpty()) pagerState.responseRenewalModel?.negECI else null
            )

            // All data the payment screen needs travels inside the navigation target, including
            // the card list, the receipt and the origin RENEWAL.
            navigate(
                RenewalNavigator.Navigation.GoToPayRenovation(
                    dataScreen
                )
            )
            // Clears the loading dialog raised earlier in the flow once navigation has been
            // requested.
            updateToNormalState()
        }
    }
}
