package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.unAccent
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetAcceptRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.conductop.ConductTopState
import com.galvadex.lineadirecta.ui.renewal.amazonAdvantage.AmazonAdvantageState
import com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home.MyRenovationCapitalCoverageHomeState
import com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor.MyRenovationCapitalCoverageMotorState
import com.galvadex.lineadirecta.ui.renewal.card.CardRenewalModel
import com.galvadex.lineadirecta.ui.renewal.card.RenewalCardPagerState
import com.galvadex.lineadirecta.ui.renewal.cepsaAdvantage.CepsaAdvantageState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Drives the renewal dashboard: payment by card or web, advantages, promotions, coverage detail
 * and the related analytics. Most actions act only when a data state is present, through
 * checkDataState.
 */
class RenewalDashboardViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getAcceptRenewalUseCase: GetAcceptRenewalUseCase,
    private val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    private val getInfoRenewalUseCase: GetInfoRenewalUseCase,
    private val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    private val phoneManager: PhoneManager,
    val resourceManager: ResourceManager
) : BaseToolbarsViewModel<RenewalDashboardViewState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: RenewalDashboardViewState = RenewalDashboardViewState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        with(mainToolbarsVm) {
            onActionUpdateToolbar { viewState ->
                viewState.copy(
                    title = resourceManager.getMyRenewal()
                )
            }
            onActionUpdateToolbar { viewState ->
                viewState
            }
            // Back goes through customBack so the refund result is delivered before leaving.
            onActionHandleBack {
                customBack()
            }
            // The tab bar is hidden while this screen is shown.
            onActionShowTabbar(false)
        }
    }

    private fun customBack() {
        checkDataState {
            // Result key 2 carries the refund receipts back to the caller. It is queued before the
            // back action below so the result exists when this screen is left. Key 1 is the one
            // listened to in onResultListenerSetup.
            addResult(
                ReceiptsRefundState(
                    police = it.police,
                    receiptsRefundList = it.receiptsRefundList,
                    responseListReceiptsModel = it.responseListReceiptsModel
                ),
                2
            )
        }
        mainToolbarsVm.onActionBackClicked()
    }


    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Pageview"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "Pageview"
                )
            )
        )
    }

    /**
     * baseScreenName is sent as the action, so server errors from this screen are tagged
     * "_miPoliza_detalle_miRenovacion".
     */
    fun onServerErrorAnalyticRenewalDashboard() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                action = baseScreenName()
            )
        )
    }

    override fun baseScreenName(): String = "_miPoliza_detalle_miRenovacion"

    fun bottomPayButtonClicked() {
        checkDataState {
            val cardData =
                it.responseListReceiptsModel?.cardsData?.firstOrNull { card -> card.cardNumber == it.responseRenewalModel?.indexDeTarjeta }
            // When the payment type is PAY_IN_WEB, no card is looked up. The payment dialog is
            // shown as an alternative state instead.
            if (it.responseRenewalModel?.cod3TipoPago == PAY_IN_WEB) {
                updateToAlternativeState(DIALOG_PAYMENT_SUCCESSFULLY.toState())
            } else {
                // The card flow runs only when price, a matching card, the renewal response and
                // the accepted renewal are all present. Any gap shows the "need pay" error
                // instead. A non-null cardData can only come from a non-null
                // responseListReceiptsModel, so the !! on it below cannot fail.
                if (it.price != null && cardData != null && it.responseRenewalModel != null && it.acceptRenewalModel != null)
                    getCardDetail(
                        cardSelected = it.responseListReceiptsModel!!,
                        acceptRenewalModel = it.acceptRenewalModel!!
                    )
                else updateToErrorState(R.string.mr_need_pay_but_pay_continue_exception.toState())
            }
        }
        // Both analytics calls run on every tap, whichever branch above was taken, including the
        // error branch and the case with no data state.
        analyticsPayButtonClicked()
        analyticShowDialogPayInWeb()
    }

    private fun getCardDetail(
        cardSelected: ResponseListReceiptsModel,
        acceptRenewalModel: ResponseAcceptRenewalModel
    ) {
        checkDataState { state ->
            doInBackground {
                // Loading is shown before the card fetch. toPayRenovation clears it with
                // updateToNormalState after navigating.
                updateToLoadingState(LOADING.toState())
                getPaymentCardListUseCase.execute(Unit)
                    .collect {
                        // Every emission of the card list navigates again, so a flow that emits
                        // more than once opens the payment screen more than once.
                        toPayRenovation(
                            cardSelected = cardSelected,
                            cardDetail = it[state.responseRenewalModel?.indexDeTarjeta ?: 0],
                            acceptRenewalModel = acceptRenewalModel
                        )
                    }
            } asyncError {
                BaseDefinitions.DefaultError.GENERAL_ERROR.toState()
            }
        }
    }

    private fun toPayRenovation(
        cardDetail: ResponsePaymentCardsModel,
        cardSelected: ResponseListReceiptsModel,
        acceptRenewalModel: ResponseAcceptRenewalModel
    ) {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.GoFromRenewalToPayRenovation(
                    PayRenovationCreditCardState(
                        police = state.police,
                        paymentTime = PayRenovationCreditCardState.PaymentTime.PAY_NOW,
                        isMarketingNews = state.responseRenewalModel?.cod3TipoPago == "001",
                        effectiveDateRenewal = state.responseRenewalModel?.fecVigorRenov.orEmpty(),
                        cardDetail = cardDetail,
                        cardSelected = cardSelected,
                        origin = PayWithCardState.Origin.RENEWAL,
                        acceptRenewalModel = acceptRenewalModel,
                        responseRenewalModel = state.responseRenewalModel,
                        eciNegotiatedDiscount = state.responseRenewalModel?.takeIf { response ->
                            response.indPrimerReciboPagado == "N" && response.urlCreatividadEci.orEmpty()
                                .isNotEmpty()
                        }?.negECI
                    )
                )
            )
            // This returns from the loading state set in getCardDetail once navigation has been
            // requested.
            updateToNormalState()
        }
    }

    fun renewalButtonClick() {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.RenewalToRenewalCardPagerFragment(
                    renewalCardPagerState = RenewalCardPagerState(
                        police = state.police,
                        effectiveDateRenewal = state.responseRenewalModel?.fecVigorRenov,
                        isMarketingNews = state.responseRenewalModel?.cod3TipoPago == "001",
                        responseRenewalModel = state.responseRenewalModel
                    )
                )
            )
            // Two events are sent per tap, an "Operativa_OK" and an "Operativa", both only when a
            // data state exists.
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                    event = AnalyticEventModel("Operativa_OK"),
                    eventLabel = AnalyticParameterModel.EventLabel(
                        eventLabel = "DevolucionCondicionadaRenovarConTarjeta"
                    )
                )
            )
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                    event = AnalyticEventModel("Operativa"),
                    eventLabel = AnalyticParameterModel.EventLabel(
                        eventLabel = "Sticky_RenovarAhoraConTarjeta"
                    )
                )
            )
        }
    }

    /** Analytics **/

    private fun analyticsPayButtonClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "PagarAhora"
                )
            )
        )
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "Sticky_PagarAhoraConTarjeta"
                )
            )
        )
    }

    private fun analyticShowDialogPayInWeb() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "ModalContinuaPagoWeb_Mostrar"
                )
            )
        )
    }

    fun cardSelected(card: CardRenewalModel) {
        // The tapped card travels with the CARD_CLICKED code so the view can show its detail.
        updateToAlternativeState(EmaExtraData(CARD_CLICKED, card))

        // The label replaces spaces in the title with hyphens and passes it through unAccent. A
        // null title renders as "SaberMas_null".
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "SaberMas_${card.title?.replace(" ", "-")?.unAccent()}"
                )
            )
        )
    }

    fun navigateToPromotions() {
        getPromotions()
    }

    fun goToWebRenewalAccept() {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.RenewalToWebFragment(
                    getUriTokenWebUseCase.getUriTokenCurrent(
                        type = state.police?.type,
                        ref = state.police?.ref,
                        policyNumber = state.police?.numPoliza,
                        pathFirstSegment = null
                    )
                )
            )
        }
    }

    /**
     * This defaults to the non-renewal promotions URI.
     */
    fun goToWebPromotionsAccept(isRenew: Boolean = false) {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.RenewalToWebFragment(
                    getUriTokenWebUseCase.getUriTokenPromotions(isRenew)
                )
            )
        }
    }

    fun goToCall(phone: String) {
        // The normal state is restored first so any shown dialog is dismissed before the dialer
        // opens.
        updateToNormalState()
        phoneManager.launchPhoneIntent(phone)
    }

    fun onActionGoToAdvantages(price: Double? = null) {
        checkDataState { baseState ->
            if (baseState.listPromotions.isNullOrEmpty()) {
                baseState.police?.let { currentPolice ->
                    val newPolice = when (currentPolice.type) {
                        // For cars, the policy gets the licence plate from the motor management
                        // data. An existing motorPoliceData is copied, and a new one is created
                        // only when it is absent.
                        PoliceModel.Type.CAR -> {
                            currentPolice.copy(
                                motorPoliceData = if (currentPolice.motorPoliceData != null) currentPolice.motorPoliceData.copy(
                                    licensePlate = baseState.managementMotorModel.vehicleData.licensePlate
                                ) else MotorPoliceData(baseState.managementMotorModel.vehicleData.licensePlate)
                            )
                        }

                        // For home policies, city and postal code come from the home management
                        // data, under the same copy-or-create rule.
                        PoliceModel.Type.HOME -> {
                            currentPolice.copy(
                                homePoliceData = if (currentPolice.homePoliceData != null) currentPolice.homePoliceData.copy(
                                    city = baseState.managementHomeModel.city,
                                    postalCode = baseState.managementHomeModel.postalCode
                                ) else HomePoliceData(
                                    city = baseState.managementHomeModel.city,
                                    postalCode = baseState.managementHomeModel.postalCode
                                )
                            )
                        }

                        else -> {
                            // Other types, motorbikes included, keep the policy unchanged.
                            currentPolice
                        }
                    }
                    updateToAlternativeState(
                        RenewalAdvantagesState(
                            price = price,
                            police = newPolice
                        ).toState()
                    )
                } ?: updateToErrorState(R.string.mr_need_pay_but_pay_continue_exception.toState())
            } else {
                updateToNormalState()
                navigate(RenewalNavigator.Navigation.BackTo(R.id.promotionsListViewFragment))
            }
        }
    }

    fun onActionDetailAmountAndReceipts() {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.ToMoreInfoAboutRenovation(
                    moreInfoAboutRenovationState = MoreInfoAboutRenovationState(
                        police = state.police,
                        responseRenewalModel = state.responseRenewalModel
                    )
                )
            )
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "MasInformacion_ImporteFinal"
                )
            )
        )
    }

    fun onActionGoToWebFragment(url: String, advantageCode: String) {
        navigate(RenewalNavigator.Navigation.RenewalToWebFragment(url))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                event = AnalyticEventModel("Pageview"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "Pageview"
                ),
                advantageType = getAdvantageType(advantageCode = advantageCode, uri = url)
            )
        )
    }

    fun showAmazonAdvantage(price: Double?) {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.AmazonAdvantageViewFragment(
                    AmazonAdvantageState(
                        price = price,
                        police = state.police
                    )
                )
            )
        }
        // The alternative state is cleared after the navigation request, and also when no data
        // state was available.
        clearAlternativeStates()
    }

    fun showCepsaAdvantage(price: Double?) {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.CepsaAdvantageViewFragment(
                    CepsaAdvantageState(
                        price = price,
                        police = state.police,
                        responseRenewalModel = state.responseRenewalModel
                    )
                )
            )
        }
        clearAlternativeStates()
    }

    fun onActionCapitalAndCoverages() {
        checkDataState { state ->
            when (state.police?.type) {
                // Car and motorbike share the motor coverage screen. Other policy types navigate
                // nowhere, yet the analytics event below is still sent.
                PoliceModel.Type.CAR,
                PoliceModel.Type.MOTORBIKE -> {
                    navigate(
                        RenewalNavigator.Navigation.ToCapitalAndCoveragesMotor(
                            myRenovationCapitalCoverageMotorState = MyRenovationCapitalCoverageMotorState(
                                police = state.police,
                                responseRenewalModel = state.responseRenewalModel
                            )
                        )
                    )
                }

                PoliceModel.Type.HOME -> {
                    navigate(RenewalNavigator.Navigation.ToCapitalAndCoveragesHome(
                        myRenovationCapitalCoverageHomeState = MyRenovationCapitalCoverageHomeState(
                            police = state.police,
                            managementHomeModel = state.managementHomeModel,
                            responseRenewalModel = state.responseRenewalModel
                        )
                    ))
                }

                else -> Unit
            }
        }
        // This is outside checkDataState, so it fires even when there is no data state to navigate
        // with. The same holds in onActionDetailAmountAndReceipts and navigateToPaymentMethod.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "MasInformacion_Producto"
                )
            )
        )
    }

    fun clearAlternativeStates() {
        // A null alternative state removes whatever dialog or extra state is currently shown.
        updateToAlternativeState(null)
    }

    /** Analytic **/

    fun onRenewalCallDoneAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "MostrarBanner_LlamadaRealizada"
                )
            )
        )
    }

    fun onMomentZeroShowed() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "MomentoRenovacion_Automaticamente"
                )
            )
        )
    }

    fun onMomentOneShowed() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "MomentoRenovacion_Conversacion"
                )
            )
        )
    }

    fun onMomentTwoShowed() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "MomentoRenovacion_HemosConfirmadoLaRenovacion"
                )
            )
        )
    }

    fun onRenewalShowCallAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "Mostrar_LlamaParaPagar"
                )
            )
        )
    }

    fun onRenewalPayNowButtonAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "Mostrar_PagarAhora"
                )
            )
        )
    }

    fun dialogPayInWebAnalytics(action: Int) {
        // Only the three dialog actions are tracked. Any other value sends nothing.
        when (action) {
            CONTINUE_WEB -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        eventLabel = AnalyticParameterModel.EventLabel(
                            eventLabel = "ModalContinuaPagoWeb_ContinuarWeb"
                        )
                    )
                )
            }
            CLOSE -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                        event = AnalyticEventModel("Operativa_KO"),
                        eventLabel = AnalyticParameterModel.EventLabel(
                            eventLabel = "ModalContinuaPagoWeb_Cerrar"
                        )
                    )
                )
            }
            CONTINUE_APP -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                        event = AnalyticEventModel("Operativa_KO"),
                        eventLabel = AnalyticParameterModel.EventLabel(
                            eventLabel = "Modal_ContinuarApp"
                        )
                    )
                )
            }
        }
    }

    fun onThemeChanged() {
        updateToNormalState(
            handleStateAction = {
                it.copy(
                    theme = getTheme
                )
            }
        )
    }

    fun onAdapterUpdated() {
        // This records that the adapter has been refreshed. The flag stays true, since nothing
        // shown resets it.
        updateDataState {
            it.copy(adapterUpdated = true)
        }
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // Result key 1 triggers a fresh card fetch and the success screen. It must not collide
        // with key 2, which customBack sends out.
        addOnResultReceived(1) {
            updateRenewal()
        }
    }

    private fun updateRenewal() {
        checkDataState { state ->
            doInBackground {
                getPaymentCardListUseCase.execute(Unit)
                    .collect { cardsDetail ->
                        navigate(
                            RenewalNavigator.Navigation.RenewalToSuccessfullyUpdatePayment(
                                SuccessfullyUpdatePaymentState(
                                    police = state.police,
                                    cardDetail = cardsDetail[state.responseRenewalModel?.indexDeTarjeta ?: 0],
                                    isMarketingNews = state.responseRenewalModel?.cod3TipoPago == "001"
                                )
                            )
                        )
                    }
            } finish { updateToNormalState() }
        }
    }

    fun onConductTopClicked() {
        checkDataState {
            // The data state is not read here. It only gates the navigation, and the conduct flags
            // are always claim and from-home.
            navigate(
                RenewalNavigator.Navigation.GoToConductTop(
                    ConductTopState(
                        isClaim = true,
                        fromHome = true
                    )
                )
            )
        }
    }

    fun onMyRenewalsCardShow() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "Mostrar_MisVentajas"
                )
            )
        )
    }

    private fun getPromotions() {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.GoFromRenewalDashboardToPromotionsListFragment(
                    PromotionsListState(promotions = state.listPromotions)
                )
            )
        }
    }

    private suspend fun PoliceModel.getMotorInsurance(): String {
        val modelMotorDetail = RequestManagementMotorModel(
            date = date,
            language = "ES",
            tipoPoliza = type,
            numsecRenov = numsecRenov,
            numsecVar = numSecVar,
            ref = ref,
            stateCodeClean = stateCodeClean
        )
        // The language is fixed to "ES". Only the vehicle's renewal indicator is returned from the
        // management response.
        return getInsuranceManagementMotorUseCase.execute(modelMotorDetail).vehicleData.indRenovacion
    }

    private suspend fun PoliceModel.getHomeInsurance(): String {
        val model = RequestManagementHomeModel(
            date = date,
            numsecRenov = numsecRenov,
            numsecVar = numSecVar,
            ref = ref
        )
        return getInsuranceManagementHomeUseCase.execute(model).indRenovacion
    }

    fun navigateToPaymentMethod() {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.NavigateToPaymentMethodFragment(
                    state.police, state.responseListReceiptsModel?.cardsData, null
                )
            )
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "MasInformacion_FormaDePago"
                )
            )
        )
    }

    private fun updateManagementPaymentMethods() {
        // Work starts only with a policy present and only when dataComplete is exactly false. A
        // null response or a null flag skips it.
        checkDataState { state ->
            val police = state.police ?: return@checkDataState
            /**
             * Update Renewal for motor and home
             */
            if (state.responseRenewalModel?.dataComplete == false) {
                doInBackground {
                    // Motor and motorbike policies share the motor request, home uses the home
                    // request, and any other type does nothing.
                    when (police.type) {
                        PoliceModel.Type.CAR,
                        PoliceModel.Type.MOTORBIKE -> {
                            police.getMotorInsurance()
                        }

                        PoliceModel.Type.HOME -> {
                            police.getHomeInsurance()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    fun showCardAnalytic(listCardsRenewal: List<CardRenewalModel>) {
        // One analytics event is sent per card, using the same title transform as cardSelected. An
        // empty list sends nothing.
        listCardsRenewal.forEach { card ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                    event = AnalyticEventModel("Navegacion"),
                    eventLabel = AnalyticParameterModel.EventLabel(
                        eventLabel = "Mostrar_MisVentajas_${card.title?.replace(" ", "-")?.unAccent()}"
                    )
                )
            )
        }
    }

    fun onSeeAmountClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "DevolucionCondicionadaVerImporte"
                )
            )
        )
    }

    fun onPayTypeShowed() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "Mostrar_DevolucionCondicionadaFormaDePago"
                )
            )
        )
    }

    fun onMomentOneCustomerShowed() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel(
                    eventLabel = "MomentoRenovacion_CambiosRealizados"
                )
            )
        )
    }

    /**
     * CARD_CLICKED, LOADING and DIALOG_PAYMENT_SUCCESSFULLY serve here as alternative-state codes.
     * CONTINUE_WEB, CLOSE and CONTINUE_APP are the action values matched in
     * dialogPayInWebAnalytics. Values must stay unique so one code is never read as another.
     */
    companion object {
        const val CARD_CLICKED = 0
        const val LOADING = 2
        const val RENOVATION = 42
        const val REQUEST_FAILED = 5
        const val DIALOG_EXIT_CONFIRMATION = 6
        const val CONTINUE_WEB = 7
        const val CLOSE = 8
        const val CONTINUE_APP = 9
        const val CONSULT_PROMOTIONS = 10
        const val DIALOG_PAYMENT_SUCCESSFULLY = 11
        const val DIALOG_UPSS = 12
    }
}
