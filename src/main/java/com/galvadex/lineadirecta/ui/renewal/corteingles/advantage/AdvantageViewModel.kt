package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.galvadex.lineadirecta.BuildConfig
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.model.FlowResponse
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestBaseUrlModel
import com.galvadex.lineadirecta.domain.model.RequestDataPostSendCouponEciModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSendCouponEciUseCase
import com.galvadex.lineadirecta.navigation.AdvantageNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard.SendGiftCardState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.galvadex.lineadirecta.utils.ServiceKeyHelper

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AdvantageViewModel(
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val postSendCouponEciUseCase: PostSendCouponEciUseCase,
    private val getAcceptRenewalUseCase: GetAcceptRenewalUseCase,
    private val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    private val getInfoRenewalUseCase: GetInfoRenewalUseCase,
    private val phoneManager: PhoneManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseToolbarsViewModel<AdvantageState, AdvantageNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    companion object {
        const val SHOW_DIALOG_LOADING = 1
        const val DIALOG_MY_RENEWAL = 4
        const val DIALOG_PAYMENT_SUCCESSFULLY = 5
        const val DIALOG_UPSS = 6
        const val SENT = 21
        const val VALIDATE = 31
    }

    /**
     * The screen name is recomputed from the current state on every call, so it changes once
     * renewal data has loaded.
     */
    override fun baseScreenName() = getAnalyticsPage()

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
                eventType = AnalyticEventModel("Pageview"),
                eventLabel = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName(getAnalyticsPage())
            )
        )
    }

    fun onServerErrorAnalyticAdvantage() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screen = getAnalyticsPage()
            )
        )
    }

    private fun getAnalyticsPage(): String {
        return checkDataState {
            // The page name is chosen in a fixed order. A first receipt flagged "S" wins, then a
            // missing renewal start date, then a present negECI, and anything else falls to the
            // default. So indPrimerRecibo "N" with a date set and negECI null gives
            // "Disfrutar_Ventajas_Locales_btnRegalo".
            if (it.responseRenewalModel != null) {
                if (it.responseRenewalModel?.indPrimerRecibo == "S")
                    "Mi_Renovacion_Regalo_conECI"
                else {
                    if (it.responseRenewalModel?.fecVigorRenov == null)
                        "Mi_Renovacion_Regalo_sinRenovacion"
                    else {
                        if (it.responseRenewalModel?.negECI != null)
                            "Mi_Renovacion_Regalo_sinECI"
                        else
                            "Disfrutar_Ventajas_Locales_btnRegalo"
                    }
                }
            } else {
                "Disfrutar_Ventajas_Locales_btnRegalo"
            }
        }
    }

    override val initialViewState: AdvantageState = AdvantageState()

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // updateData only launches coroutines, so the loading dialog is set immediately after they
        // start, and later results replace it.
        updateData()
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
    }

    fun updateData() {
        checkDataState {
            // Only HOUSE policies fetch renewal info here. Other types keep the renewal, price and
            // policy already held in state.
            if (it.police?.type == PoliceModel.Type.HOUSE) {
                viewModelScope.launch {
                    var renewalResponseResponse: ResponseRenewalModel? = null
                    var police: PoliceModel? = null
                    var flowException: FlowResponse.Exception? = null

                    // This uses estimatePolicyRef, which is empty when null, while updateRenewal
                    // uses police.ref.
                    getInfoRenewalUseCase.execute(
                        RequestGetInfoRenewalModel(
                            estimatePolicyRef = it.estimatePolicyRef.orEmpty(),
                            estimatePolicyType = PoliceModel.Type.HOUSE
                        )
                    ).onEach { response ->
                        when (response) {
                            is FlowResponse.Success -> {
                                // A Success with null data leaves responseRenewalModel null.
                                renewalResponseResponse = response.data as ResponseRenewalModel?
                                police = it.police
                            }

                            is FlowResponse.Exception -> {
                                when (response.code) {
                                    // Only exception codes 2 and 3 are remembered, and the last
                                    // one received wins. Other codes are ignored.
                                    2 -> flowException = response
                                    3 -> flowException = response
                                }
                            }
                        }
                    }.onCompletion {
                        // A null cause means the flow completed normally. The captured values are
                        // then stored even if an exception response was emitted along the way.
                        when (it) {
                            null -> updateDataState { state ->
                                state.copy(
                                    responseRenewalModel = renewalResponseResponse,
                                    police = police
                                )
                            }
                            else -> flowException?.let { it1 -> updateToErrorState(it1) }
                        }
                        // This runs after either branch, so normal state is always set last inside
                        // onCompletion.
                        updateToNormalState()
                    }.catch {
                        updateToErrorState(Throwable(message = it.message, cause = it.cause))
                    }.launchIn(this)
                }
            }
            else{
                viewModelScope.launch {
                    // This re-stores the values already held in state before the personal data
                    // refresh.
                    updateDataState {state->
                        state.copy(
                            responseRenewalModel = it.responseRenewalModel,
                            price = it.price,
                            police = it.police
                        )
                    }
                    //Calls update useCase
                    getClientDataMyPersonalDataUseCase.execute().onEach {
                        when (it) {
                            is FlowResponse.Success -> updateDataState { state ->
                                state.copy(responseClientDataMyPersonalDataModel = it.data)
                            }
                            is FlowResponse.Exception -> {
                                // Personal data is cleared on failure, so onActionSelectEmail then
                                // passes null onward.
                                updateDataState { state ->
                                    state.copy(responseClientDataMyPersonalDataModel = null)
                                }
                                updateToErrorState(it)
                            }
                        }
                    }.catch {
                        updateToErrorState(Throwable(message = it.message, cause = it.cause))
                    }.onCompletion {
                        //Update card list (Payment)
                        viewModelScope.launch {
                            // Collection is tied to a standalone Main scope, not viewModelScope,
                            // so clearing the ViewModel does not cancel it.
                            getPaymentCardListUseCase.execute().onEach {
                                when (it) {
                                    is FlowResponse.Success -> updateDataState { state ->
                                        state.copy(listCards = it.data)
                                    }
                                    is FlowResponse.Exception -> updateToErrorState(it)
                                }
                            }.catch {
                                updateToErrorState(Throwable(message = it.message, cause = it.cause))
                            }.launchIn(CoroutineScope(Dispatchers.Main))
                        }
                    }.launchIn(this)

                }
            }
        }
    }

    fun onActionSelectEmail() {
        checkDataState {
            navigate(
                AdvantageNavigator.Navigation.AdvantagesToSend(
                    SendGiftCardState(
                        selectedInitialSelect = null,
                        initialState = null,
                        intructionsOption = null,
                        policy = it.police,
                        responseRenewalModel = it.responseRenewalModel,
                        price = it.price,
                        responseClientDataMyPersonalDataModel = it.responseClientDataMyPersonalDataModel,
                        uri = null
                    )
                )
            )
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                eventType = AnalyticEventModel("Operativa_OK"),
                eventLabel = AnalyticParameterModel.EventLabel("ModificarEmail")
            )
        )
    }

    fun onActionSendCoupon() {
        // The loading dialog is shown before any request starts.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        checkDataState {
            viewModelScope.launch {
                //Calls update useCase
                getClientDataMyPersonalDataUseCase.execute().onEach { flow ->
                    when (flow) {
                        is FlowResponse.Success -> {
                            // With no renewal model no coupon request is made, and the loading
                            // state is left unchanged.
                            it.responseRenewalModel?.let {data->
                                val request = RequestDataPostSendCouponEciModel(
                                    policy = data.polizaRefc,
                                    email = flow.data?.indEmail,
                                    affinity = data.affinity,
                                    type = data.type,
                                    contrat = BuildConfig.contrat,
                                    callId = BuildConfig.callId
                                )
                                viewModelScope.launch {
                                    postSendCouponEciUseCase.execute(request).onEach {
                                        // Normal state is set on each emission before branching,
                                        // so the loading dialog is replaced by the sent dialog or
                                        // by the error.
                                        updateToNormalState()
                                        when (it) {
                                            is FlowResponse.Success -> {
                                                sentSuccesfullyDialog()
                                            }
                                            is FlowResponse.Exception -> {
                                                updateToErrorState(it)
                                            }
                                        }
                                    }.catch {
                                        updateToErrorState(Throwable(message = it.message, cause = it.cause))
                                    }.launchIn(this)
                                }
                            }
                        }
                        is FlowResponse.Exception -> {
                            updateToErrorState(flow)
                        }
                    }
                }.catch {
                    updateToErrorState(Throwable(message = it.message, cause = it.cause))
                }.launchIn(this)
            }
        }
    }

    fun onActionErrorAccepted() {
        updateToNormalState()
        navigate(AdvantageNavigator.Navigation.Back)
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack {
            navigate(AdvantageNavigator.Navigation.Back)
        }
    }

    fun onBottomButtonClickedAnalytics(buttonText: String){
        // Matching is case-sensitive and "conseguir" is checked first. Text containing both words
        // logs only ConseguirRegalo, and text with neither logs nothing.
        if(buttonText.contains("conseguir")){
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                    eventType = AnalyticEventModel("Operativa_OK"),
                    eventLabel = AnalyticParameterModel.EventLabel("ConseguirRegalo"),
                    screenName = "ConseguirRegalo"
                )
            )
        } else if(buttonText.contains("reenviar")){
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                    eventType = AnalyticEventModel("Operativa_OK"),
                    eventLabel = AnalyticParameterModel.EventLabel("ReenviarEmail"),
                    screenName = "ReenviarEmail"
                )
            )
        }
    }

    fun bottomPayButtonClicked() {
        checkDataState { state ->
            viewModelScope.launch {
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                // This call returns its result directly rather than as a flow.
                val response = getAcceptRenewalUseCase.execute(
                    requestData = RequestGetInfoRenewalModel(
                        estimatePolicyRef = state.police?.ref.orEmpty(),
                        estimatePolicyType = state.police?.type ?: PoliceModel.Type.CAR
                    )
                )

                // The response is stored before its error code is checked, so it is kept even when
                // the renewal is rejected.
                updateDataState {
                    it.copy(getAcceptRenewalModel = response)
                }
                // Renewal can't be accepted: show the dialog for the policy type
                if (response.codError == "1" || response.codError == "2") {
                    updateToAlternativeState(
                        EmaExtraData(
                            42,
                            state.police?.type ?: PoliceModel.Type.CAR
                        )
                    )
                    return@launch
                }
                val receipt = response.receipt
                if (receipt != null) {
                    getCardDetail(
                        cardSelected = receipt,
                        acceptRenewalModel = response
                    )
                } else {
                    // A response without a receipt gives a generic error with no message.
                    updateToErrorState(Throwable())
                }
            }
        }
    }

    fun getCardDetail(
        cardSelected: ResponseListReceiptsModel,
        acceptRenewalModel: ResponseAcceptRenewalModel
    ) {
        // Alternative state 17 stays until a matching card navigates away or an error arrives.
        updateToAlternativeState(EmaExtraData(17))
        checkDataState { state ->
            viewModelScope.launch {
                getPaymentCardListUseCase.execute().onEach { flow ->
                    when (flow) {
                        is FlowResponse.Success -> flow.data?.firstOrNull {
                            it.id == cardSelected.numperm
                        }?.let {
                            toPayRenovation(
                                cardDetail = it,
                                cardSelected = cardSelected,
                                acceptRenewalModel = acceptRenewalModel
                            )
                        }
                        is FlowResponse.Exception -> {
                            // Normal state is set before the error state so the error replaces the
                            // loading state.
                            updateToNormalState()
                            updateToErrorState(flow)

                        }
                    }
                }.catch {
                    // Only the message is kept and the cause is dropped.
                    updateToErrorState(Throwable(it.message))
                }.launchIn(CoroutineScope(Dispatchers.Main))
            }
        }
    }

    fun toPayRenovation(
        cardDetail: ResponsePaymentCardsModel,
        cardSelected: ResponseListReceiptsModel,
        acceptRenewalModel: ResponseAcceptRenewalModel
    ) {
        checkDataState {
            navigate(
                AdvantageNavigator.Navigation.FromAdvantageToPayRenovation(
                    payRenovationCreditCardState = PayRenovationCreditCardState(
                        policy = it.police,
                        paymentTime = PayRenovationCreditCardState.PaymentTime.PAY_NOW,
                        multiCard = it.responseRenewalModel?.cod3TipoPago == "001",
                        date = it.responseRenewalModel?.fecVigorRenov ?: "",
                        instructionsOption = null,
                        cardDetail = cardDetail,
                        cardSelected = cardSelected,
                        origin = PayWithCardState.Origin.RENEWAL,
                        acceptRenewalModel = acceptRenewalModel,
                        fromSharePayRenovationOption = false,
                        fromPaymentCardListOption = false,
                        payWithCardState = null,
                        responseRenewalModel = it.responseRenewalModel,
                        negECI = if (it.responseRenewalModel?.indPrimerReciboPagado == "N" && !it.responseRenewalModel?.urlCreatividadEci.isNullOrEmpty()) it.responseRenewalModel?.negECI else null,
                        uri = null
                    )
                )
            )
        }
    }

    fun onActionPromotionsDialogConfirm() {
        // goToPayWeb only launches the token request, so the analytics event and normal state
        // below happen before the web view opens.
        goToPayWeb()
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
                eventType = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel("Modal_ContinuarWeb"),
                screenName = AnalyticParameterModel.ScreenName(getAnalyticsPage())
            )
        )
        updateToNormalState()
    }

    private fun goToPayWeb() {
        checkDataState {
            viewModelScope.launch {
                getUriTokenWebUseCase.execute().onEach { responseUrl ->
                    when (responseUrl) {
                        is FlowResponse.Success -> {
                            val request = RequestBaseUrlModel(
                                isRenovationCar = it.police?.type == PoliceModel.Type.CAR,
                                policy = it.police?.alphanumericPolicy,
                                clientToken = responseUrl.data,
                                isPayment = true,
                                isDebitRecurrent = false,
                                isDebitUnique = false,
                                isIntelligent24Hour = false
                            )
                            // The URL is the S3 base, then configSite, then the request's
                            // generated path, joined in that order.
                            val uri = ServiceKeyHelper.getBaseUrlS3()
                                .plus(ServiceKeyHelper.getConfigS3().configSite).plus(
                                    request.generateUrl()
                                )
                            navigate(
                                AdvantageNavigator.Navigation.OpenExternalWebView(
                                    uri = Uri.parse(uri), hasSuccessMessage = true
                                )
                            )
                        }
                        is FlowResponse.Exception -> {
                            // Exception responses and thrown errors both end in
                            // requestFailedInternal.
                            requestFailedInternal()
                        }
                    }
                }.catch {
                    requestFailedInternal()
                }.launchIn(this)
            }
        }
    }

    fun onActionPromotionsDialogBack() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
                eventType = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel("Modal_Cerrar"),
                screenName = AnalyticParameterModel.ScreenName(getAnalyticsPage())
            )
        )
    }

    fun onActionPromotionsDialogLater() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
                eventType = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel("Modal_ContinuarApp"),
                screenName = AnalyticParameterModel.ScreenName(getAnalyticsPage())
            )
        )
    }

    fun sentSuccesfullyDialog() {
        updateToAlternativeState(EmaExtraData(SENT))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                eventType = AnalyticEventModel("Operativa_OK"),
                eventLabel = AnalyticParameterModel.EventLabel("EnvioCorrecto")
            )
        )
    }

    fun validatingDialog() {
        updateToAlternativeState(EmaExtraData(VALIDATE))
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // Result code 1 returns the screen to normal state.
        addOnResultReceived(1) {
            updateToNormalState()
        }
    }

    fun goToCall(phone: String) {
        // Normal state is restored before handing off to the dialer.
        updateToNormalState()
        phoneManager.launchPhoneIntent(phone)
    }

    fun updateRenewal() {
        checkDataState {
            viewModelScope.launch {
                getInfoRenewalUseCase.execute(
                    RequestGetInfoRenewalModel(
                        estimatePolicyRef = it.police?.ref ?: "",
                        estimatePolicyType = it.police?.type ?: PoliceModel.Type.HOUSE
                    )
                ).onEach { responseGetRenewal ->
                    when (responseGetRenewal) {
                        is FlowResponse.Success -> {
                            val response = responseGetRenewal.data
                            updateDataState { state ->
                                state.copy(
                                    responseRenewalModel = response
                                )
                            }
                        }
                        is FlowResponse.Exception -> {
                            when (responseGetRenewal.code) {
                                // Only codes 14 and 15 clear the renewal model. Other exception
                                // codes leave the current one.
                                14, 15 -> updateDataState { state ->
                                    state.copy(responseRenewalModel = null)
                                }
                            }
                        }
                    }
                }.onCompletion {
                    // Normal state is set whatever the outcome, including when the flow fails.
                    updateToNormalState()
                }.launchIn(this)
            }
        }
    }

}
