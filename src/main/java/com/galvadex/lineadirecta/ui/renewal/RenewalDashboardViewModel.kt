/*
 * Drives the renewal dashboard of one policy. It sets the toolbar and back handling, then turns
 * each user action into a navigation request, an analytics event, or a handler object run against
 * the current RenewalDashboardViewState. Most actions go through checkDataState, so they only act
 * while a data state exists, and they read its police, responseRenewalModel and related fields.
 * Longer flows such as paying, promotions, advantages, payment methods and reloads are delegated
 * to handler classes that receive this view model and can reach its internal use cases and
 * methods. Results arrive from other screens under key 1, and customBack sends key 2.
 */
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
 * logAnalyticsEventUseCase only goes to the base class. The other use cases are kept as internal
 * or public fields rather than private ones, so code in the same module, including the handler
 * objects built with this instance, can reach them.
 */
class RenewalDashboardViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    internal val getAcceptRenewalUseCase: GetAcceptRenewalUseCase,
    internal val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    internal val getInfoRenewalUseCase: GetInfoRenewalUseCase,
    internal val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    internal val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    internal val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    private val phoneManager: PhoneManager,
    val resourceManager: ResourceManager
) : BaseToolbarsViewModel<RenewalDashboardViewState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * The screen starts from a default-constructed view state. Data only appears once a handler or
     * reducer fills the data state, so checkDataState blocks do nothing until then.
     */
    override val initialViewState: RenewalDashboardViewState = RenewalDashboardViewState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        with(mainToolbarsVm) {
            // This first update only replaces the title with the renewal text from the resource
            // manager. The update on the next line is applied after it.
            onActionUpdateToolbar { viewState ->
                viewState.copy(
                    title = resourceManager.getMyRenewal()
                )
            }
            // A second toolbar update is delegated to ToolbarModelUpdate, which receives this view
            // model and so can read its state and call back into it.
            onActionUpdateToolbar(ToolbarModelUpdate(this@RenewalDashboardViewModel))
            // Back presses on the toolbar are routed to BackModelUpdate, which is built with this
            // view model.
            onActionHandleBack(BackModelUpdate(this@RenewalDashboardViewModel))
            // The bottom tab bar is hidden for as long as this screen configures the toolbars.
            onActionShowTabbar(false)
        }
    }

    /**
     * The police, refund list and receipts model of the current data state are handed back as
     * result key 2 before leaving. With no data state, no result is sent.
     */
    internal fun customBack() {
        checkDataState {
            addResult(
                ReceiptsRefundState(
                    police = it.police,
                    receiptsRefundList = it.receiptsRefundList,
                    responseListReceiptsModel = it.responseListReceiptsModel
                ),
                2
            )
        }
        // This call sits outside the checkDataState block, so the back navigation happens even
        // when there is no data to return.
        mainToolbarsVm.onActionBackClicked()
    }


    /**
     * Only defers to the base class; no extra loading starts here on first start.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
    }

    /**
     * A single page-view event is sent each time the base class starts analytics for this screen.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "Pageview"
                )
            )
        )
    }

    /**
     * baseScreenName is sent as the screen name, so server errors from this screen are tagged
     * "_miPoliza_detalle_miRenovacion".
     */
    fun onServerErrorAnalyticRenewalDashboard() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = baseScreenName()
            )
        )
    }

    override fun baseScreenName(): String = "_miPoliza_detalle_miRenovacion"

    /**
     * The handler only runs against an existing data state. Without one, a tap still logs the
     * analytics below.
     */
    fun bottomPayButtonClicked() {
        // The renewal is accepted first; the card flow runs only when the answer carries a
        // receipt, and codes "1" and "2" show the renovation dialog instead.
        checkDataState(BottomPayButtonClickedHandler(this))
        // Both analytics calls run on every tap, whatever the outcome of the payment above.
        analyticsPayButtonClicked()
        analyticShowDialogPayInWeb()
    }

    /**
     * The selected receipt and the accepted renewal are passed unchanged to CardDetailHandler.
     * These are the same two values, besides the card detail, that toPayRenovation needs to build
     * the payment screen.
     */
    internal fun getCardDetail(
        cardSelected: ResponseListReceiptsModel,
        acceptRenewalModel: ResponseAcceptRenewalModel
    ) {
        checkDataState(CardDetailHandler(this, cardSelected, acceptRenewalModel))
    }

    internal fun toPayRenovation(
        cardDetail: ResponsePaymentCardsModel,
        cardSelected: ResponseListReceiptsModel,
        acceptRenewalModel: ResponseAcceptRenewalModel
    ) {
        // Worked values: isAnnual is true only when cod3TipoPago equals CONST_ANNUAL, so a null
        // renewal response gives false. renewalDate becomes "" when fecVigorRenov is missing.
        // price is negECI only if indPrimerReciboPagado is exactly "N" and urlCreatividadEci is
        // non-empty. For example, "S" or an empty URL gives a null price.
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.GoFromRenewalToPayRenovation(
                    PayRenovationCreditCardState(
                        police = state.police,
                        paymentTime = PayRenovationCreditCardState.PaymentTime.PAY_NOW,
                        isAnnual = state.responseRenewalModel?.cod3TipoPago == RenewalDashboardViewState.CONST_ANNUAL,
                        renewalDate = state.responseRenewalModel?.fecVigorRenov.orEmpty(),
                        cardDetail = cardDetail,
                        payment = cardSelected,
                        fromOrigin = PayWithCardState.Origin.RENEWAL,
                        responseAcceptRenewalModel = acceptRenewalModel,
                        responseRenewalModel = state.responseRenewalModel,
                        price = state.responseRenewalModel?.takeIf { response ->
                            response.indPrimerReciboPagado == "N" && response.urlCreatividadEci.orEmpty()
                                .isNotEmpty()
                        }?.negECI
                    )
                )
            )
            // This returns from the loading state set in payRenewal once navigation has been
            // requested.
            updateToNormalState()
        }
    }

    /**
     * Unlike toPayRenovation, renewalDate is passed here as it stands, so it may be null. Both
     * analytics events sit inside the block, so they are only sent when a data state exists and
     * navigation was requested.
     */
    fun renewalButtonClick() {
        checkDataState { state ->
            navigate(
                RenewalNavigator.Navigation.RenewalToRenewalCardPagerFragment(
                    renewalCardPagerState = RenewalCardPagerState(
                        police = state.police,
                        renewalDate = state.responseRenewalModel?.fecVigorRenov,
                        isAnnual = state.responseRenewalModel?.cod3TipoPago == RenewalDashboardViewState.CONST_ANNUAL,
                        responseRenewalModel = state.responseRenewalModel
                    )
                )
            )
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel(
                        eventLabel = "DevolucionCondicionadaRenovarConTarjeta"
                    )
                )
            )
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                    event = AnalyticEventModel("Operativa"),
                    label = AnalyticParameterModel.EventLabel(
                        eventLabel = "Sticky_RenovarAhoraConTarjeta"
                    )
                )
            )
        }
    }

    /** Analytics **/

    private fun analyticsPayButtonClicked() {
        // Two events are sent in this order: the successful pay-now operation, then the sticky
        // pay-with-card button.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "PagarAhora"
                )
            )
        )
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "Sticky_PagarAhoraConTarjeta"
                )
            )
        )
    }

    /**
     * Logs that the continue-paying-on-web modal was shown. Its later button choice is logged
     * through dialogPayInWebAnalytics.
     */
    private fun analyticShowDialogPayInWeb() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "ModalContinuaPagoWeb_Mostrar"
                )
            )
        )
    }

    /**
     * The chosen card is published as alternative state CARD_CLICKED so the view can react to it.
     * Spaces in the title become hyphens before unAccent is applied. A null title makes the whole
     * chain null, and the template then writes "SaberMas_null".
     */
    fun cardSelected(card: CardRenewalModel) {
        updateToAlternativeState(EmaExtraData(CARD_CLICKED, card))

        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "SaberMas_${card.title?.replace(" ", "-")?.unAccent()}"
                )
            )
        )
    }

    /**
     * Only forwards to the private getPromotions, which runs GetPromotionsAction against the
     * current data state.
     */
    fun navigateToPromotions() {
        getPromotions()
    }

    /**
     * GoToWebRenewalAcceptAction receives this view model and runs only while a data state exists.
     */
    fun goToWebRenewalAccept() {
        checkDataState(GoToWebRenewalAcceptAction(this))
    }

    /**
     * isRenew defaults to false and is passed unchanged to GoToWebPromotionsAcceptAction.
     */
    fun goToWebPromotionsAccept(isRenew: Boolean = false) {
        checkDataState(GoToWebPromotionsAcceptAction(this, isRenew))
    }

    /**
     * The view returns to its normal state before the phone intent is launched through
     * PhoneManager with the number given.
     */
    fun goToCall(phone: String) {
        updateToNormalState()
        phoneManager.launchPhoneIntent(phone)
    }

    fun onActionGoToAdvantages(price: Double? = null) {
        // The personal data is loaded and the advantage screen opens with the given price.
        checkDataState(GoToAdvantagesAction(this, price))
    }

    /**
     * The handler is gated on the data state, but the "more information on final amount" event is
     * sent on every call.
     */
    fun onActionDetailAmountAndReceipts() {
        checkDataState(DetailAmountAndReceiptsHandler(this))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "MasInformacion_ImporteFinal"
                )
            )
        )
    }

    /**
     * Navigation here does not check the data state. The analytics screen name comes from
     * getAdvantageType called on advantageCode with the same url that was opened.
     */
    fun onActionGoToWebFragment(url: String, advantageCode: String) {
        navigate(RenewalNavigator.Navigation.RenewalToWebFragment(url))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "Pageview"
                ),
                screenName = advantageCode.getAdvantageType(url)
            )
        )
    }

    /**
     * Only the price and the police go to the Amazon advantage screen, and the price may be null.
     */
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
        // This runs outside the checkDataState block, so alternative state is cleared whether or
        // not navigation happened.
        clearAlternativeStates()
    }

    /**
     * Unlike the Amazon screen, the Cepsa screen also receives the renewal response.
     */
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
        // Cleared on every call, as in showAmazonAdvantage.
        clearAlternativeStates()
    }

    /**
     * Car and motorbike policies share the motor coverage screen. Home policies get the home
     * screen, together with the stored managementHomeModel.
     */
    fun onActionCapitalAndCoverages() {
        checkDataState { state ->
            when (state.police?.type) {
                PoliceModel.Type.CAR,
                PoliceModel.Type.MOTORBIKE -> {
                    navigate(
                        RenewalNavigator.Navigation.ToCapitalAndCoveragesMotor(
                            state = MyRenovationCapitalCoverageMotorState(
                                police = state.police,
                                responseRenewalModel = state.responseRenewalModel
                            )
                        )
                    )
                }

                PoliceModel.Type.HOME -> {
                    navigate(RenewalNavigator.Navigation.ToCapitalAndCoveragesHome(
                        state = MyRenovationCapitalCoverageHomeState(
                            police = state.police,
                            managementHomeModel = state.managementHomeModel,
                            responseRenewalModel = state.responseRenewalModel
                        )
                    ))
                }

                else -> Unit
            }
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "MasInformacion_Producto"
                )
            )
        )
    }

    fun clearAlternativeStates() {
        // An empty alternative state removes whatever dialog or extra state is currently shown.
        updateToAlternativeState()
    }

    /** Analytic **/

    fun onRenewalCallDoneAnalytics() {
        // Logs that the "call made" banner was shown.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "MostrarBanner_LlamadaRealizada"
                )
            )
        )
    }

    /**
     * Logs the renewal moment in which the policy renews automatically.
     */
    fun onMomentZeroShowed() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "MomentoRenovacion_Automaticamente"
                )
            )
        )
    }

    /**
     * Logs the renewal moment that shows the conversation step.
     */
    fun onMomentOneShowed() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "MomentoRenovacion_Conversacion"
                )
            )
        )
    }

    /**
     * Logs the renewal moment in which the renewal has been confirmed.
     */
    fun onMomentTwoShowed() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "MomentoRenovacion_HemosConfirmadoLaRenovacion"
                )
            )
        )
    }

    /**
     * Logs that the "call to pay" option was shown.
     */
    fun onRenewalShowCallAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "Mostrar_LlamaParaPagar"
                )
            )
        )
    }

    /**
     * Logs that the pay-now button was shown.
     */
    fun onRenewalPayNowButtonAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "Mostrar_PagarAhora"
                )
            )
        )
    }

    /**
     * The action is matched against CONTINUE_WEB (7), CLOSE (8) and CONTINUE_APP (9). Any other
     * value sends nothing. Closing and continuing in the app are both logged as Operativa_KO; only
     * continuing on the web counts as OK.
     */
    fun dialogPayInWebAnalytics(action: Int) {
        when (action) {
            CONTINUE_WEB -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                        event = AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel(
                            eventLabel = "ModalContinuaPagoWeb_ContinuarWeb"
                        )
                    )
                )
            }
            CLOSE -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                        event = AnalyticEventModel("Operativa_KO"),
                        label = AnalyticParameterModel.EventLabel(
                            eventLabel = "ModalContinuaPagoWeb_Cerrar"
                        )
                    )
                )
            }
            CONTINUE_APP -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                        event = AnalyticEventModel("Operativa_KO"),
                        label = AnalyticParameterModel.EventLabel(
                            eventLabel = "Modal_ContinuarApp"
                        )
                    )
                )
            }
        }
    }

    fun onThemeChanged() {
        // ThemeChangedReducer is applied as part of returning to the normal state.
        updateToNormalState(ThemeChangedReducer)
    }

    fun onAdapterUpdated() {
        // This only raises updateAdapterList to true. Nothing in this class sets it back to false.
        updateDataState {
            it.copy(updateAdapterList = true)
        }
    }

    override fun onResultListenerSetup() {
        // The base listeners are set up first, then key 1 is added on top of them.
        super.onResultListenerSetup()
        // Result key 1 triggers a fresh load of the renewal data. It must not collide
        // with key 2, which customBack sends out.
        addOnResultReceived(1) {
            updateRenewal()
        }
    }

    /**
     * Called from the key 1 result listener. UpdateRenewalAction runs only while a data state
     * exists.
     */
    internal fun updateRenewal() {
        checkDataState(UpdateRenewalAction(this))
    }

    fun onConductTopClicked() {
        checkDataState {
            // The data state is not read here. It only gates the navigation, which always comes
            // from the renewal.
            navigate(
                RenewalNavigator.Navigation.GoToConductTop(
                    ConductTopState(
                        fromRenewal = true
                    )
                )
            )
        }
    }

    fun onMyRenewalsCardShow() {
        // Logs that the "my advantages" card was shown.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "Mostrar_MisVentajas"
                )
            )
        )
    }

    /**
     * The single route to GetPromotionsAction, reached through navigateToPromotions.
     */
    private fun getPromotions() {
        checkDataState(GetPromotionsAction(this))
    }

    /**
     * Extension on PoliceModel, so date, type, ref and the sequence numbers come from the receiver
     * policy. The language is fixed to "ES". Being suspend, it must run inside a coroutine, and
     * any failure from the use case propagates to the caller. A null indRenovacion becomes "".
     */
    internal suspend fun PoliceModel.getMotorInsurance(): String {
        val modelMotorDetail = RequestManagementMotorModel(
            sessionDate = date,
            language = "ES",
            type = type,
            numsecRenov = numsecRenov,
            numsecVar = numSecVar,
            refInsurance = ref,
            contract = stateCodeClean
        )
        return getInsuranceManagementMotorUseCase.execute(modelMotorDetail).vehicleData.indRenovacion.orEmpty()
    }

    /**
     * The home request carries no language, type or contract, only the date, the sequence numbers
     * and the reference. indRenovacion is returned as the use case gives it, with no orEmpty
     * fallback.
     */
    internal suspend fun PoliceModel.getHomeInsurance(): String {
        val model = RequestManagementHomeModel(
            sessionDate = date,
            numsecRenov = numsecRenov,
            numsecVar = numSecVar,
            refInsurance = ref
        )
        return getInsuranceManagementHomeUseCase.execute(model).indRenovacion
    }

    fun navigateToPaymentMethod() {
        // The handler needs a data state, but the "payment method" analytics event is sent on
        // every call.
        checkDataState(NavigateToPaymentMethodHandler(this))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Operativa"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "MasInformacion_FormaDePago"
                )
            )
        )
    }

    internal fun updateManagementPaymentMethods() {
        // Motor and motorbike policies reload the motor management data, home policies the home
        // one; the card list is reloaded afterwards.
        checkDataState(UpdateManagementPaymentMethodsAction(this))
    }

    /**
     * One event is sent per card, in list order, so an empty list sends none. Labels follow the
     * same hyphen and unAccent rule as cardSelected; a null title gives
     * "Mostrar_MisVentajas_null".
     */
    fun showCardAnalytic(listCardsRenewal: List<CardRenewalModel>) {
        listCardsRenewal.forEach { card ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                    event = AnalyticEventModel("Navegacion"),
                    label = AnalyticParameterModel.EventLabel(
                        eventLabel = "Mostrar_MisVentajas_${card.title?.replace(" ", "-")?.unAccent()}"
                    )
                )
            )
        }
    }

    fun onSeeAmountClicked() {
        // Logs that the conditional-refund amount was opened.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "DevolucionCondicionadaVerImporte"
                )
            )
        )
    }

    fun onPayTypeShowed() {
        // Logs that the conditional-refund payment type was shown.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "Mostrar_DevolucionCondicionadaFormaDePago"
                )
            )
        )
    }

    fun onMomentOneCustomerShowed() {
        // Logs the renewal moment that reports changes made by the customer.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.renovationAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel(
                    eventLabel = "MomentoRenovacion_CambiosRealizados"
                )
            )
        )
    }

    /**
     * CARD_CLICKED tags the alternative state published by cardSelected. CONTINUE_WEB, CLOSE and
     * CONTINUE_APP are the action codes that dialogPayInWebAnalytics matches, so callers must pass
     * exactly these values.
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
