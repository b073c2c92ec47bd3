/*
 * Drives the renewal advantages screen by turning user taps into navigation, analytics events and
 * dialog states. Screen data lives in AdvantageState and is read through checkDataState. Longer
 * work is handed to separate action objects that each receive this view model: reloading personal
 * data, sending the coupon, the pay button, the card lookup, opening the pay web and refreshing
 * the renewal. A dialog is shown by switching to an alternative state that carries an integer code
 * in EmaExtraData, and it is dismissed by going back to the normal state. The analytics page name
 * is recomputed from the renewal data on every event, so it follows that data as it changes.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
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

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The use cases are internal or public rather than private, which lets the action and handler
 * objects built with this reach them; phoneManager is used only by goToCall.
 */
class AdvantageViewModel(
    internal val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    internal val postSendCouponEciUseCase: PostSendCouponEciUseCase,
    internal val getAcceptRenewalUseCase: GetAcceptRenewalUseCase,
    internal val getPaymentCardListUseCase: GetPaymentCardListUseCase,
    internal val getInfoRenewalUseCase: GetInfoRenewalUseCase,
    private val phoneManager: PhoneManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseToolbarsViewModel<AdvantageState, AdvantageNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    /**
     * Codes carried in EmaExtraData for alternative states. getCardDetail also passes the literal
     * 17, so a new code should not reuse that value.
     */
    companion object {
        const val SHOW_DIALOG_LOADING = 1
        const val DIALOG_MY_RENEWAL = 4
        const val DIALOG_PAYMENT_SUCCESSFULLY = 5
        const val DIALOG_UPSS = 6
        const val SENT = 21
        const val VALIDATE = 31
    }

    /**
     * Evaluated on each call rather than stored, so the base class gets a name that matches
     * whatever renewal data is loaded at that moment.
     */
    override fun baseScreenName() = getAnalyticsPage()

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview"),
                screenName = AnalyticParameterModel.ScreenName(getAnalyticsPage())
            )
        )
    }

    fun onServerErrorAnalyticAdvantage() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = getAnalyticsPage()
            )
        )
    }

    private fun getAnalyticsPage(): String {
        return checkDataState {
            // The page name is chosen in a fixed order. A first receipt flagged "S" wins, then a
            // missing renewal start date, then a present negECI, and anything else falls to the
            // default. So indPrimerReciboPagado "N" with a date set and negECI null gives
            // "Disfrutar_Ventajas_Locales_btnRegalo".
            if (it.responseRenewalModel != null) {
                // The comparison is an exact string match, so a lowercase "s" or a null flag goes
                // on to the date check.
                if (it.responseRenewalModel?.indPrimerReciboPagado == "S")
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

    /**
     * The fields read in this class (police, price, responseRenewalModel and the personal data)
     * start at AdvantageState's defaults.
     */
    override val initialViewState: AdvantageState = AdvantageState()

    /**
     * super runs first so the base setup is done before the reload starts. The loading code is set
     * only after updateData has handed off its action.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateData()
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
    }

    fun updateData() {
        // The personal data (and so the e-mail shown) is reloaded; price and renewal stay as
        // received.
        checkDataState(UpdateDataAction(this))
    }

    /**
     * Passes price on as totalAmount, so the send screen gets the same amount this screen holds.
     */
    fun onActionSelectEmail() {
        checkDataState {
            navigate(
                AdvantageNavigator.Navigation.AdvantagesToSend(
                    SendGiftCardState(
                        police = it.police,
                        responseRenewalModel = it.responseRenewalModel,
                        totalAmount = it.price,
                        responseClientDataMyPersonalDataModel = it.responseClientDataMyPersonalDataModel
                    )
                )
            )
        }
        // This call sits outside the checkDataState block, so the event is sent on every call,
        // whether or not that block ran.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("ModificarEmail")
            )
        )
    }

    /**
     * The loading dialog goes up before the action runs, so it is already visible while the coupon
     * is being sent.
     */
    fun onActionSendCoupon() {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        checkDataState(SendCouponAction(this))
    }

    /**
     * Clears the error dialog before leaving, so the screen is not left in an alternative state
     * when Back is handled.
     */
    fun onActionErrorAccepted() {
        updateToNormalState()
        navigate(AdvantageNavigator.Navigation.Back)
    }

    /**
     * copy keeps the rest of the back handler as it is and replaces only what runs, so the toolbar
     * back takes the same Back route as onActionErrorAccepted.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = { navigate(AdvantageNavigator.Navigation.Back) })
        }
    }

    /**
     * contains is case-sensitive, so "Conseguir" matches neither branch and sends nothing. Text
     * containing both words takes the first branch, with the ConseguirRegalo label.
     */
    fun onBottomButtonClickedAnalytics(buttonText: String){
        if(buttonText.contains("conseguir")){
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel("ConseguirRegalo"),
                    screenName = "ConseguirRegalo"
                )
            )
        } else if(buttonText.contains("reenviar")){
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.myAdvantagesAnalytic(
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel("ReenviarEmail"),
                    screenName = "ReenviarEmail"
                )
            )
        }
    }

    /**
     * All of the pay button's logic, including any branching on the state, lives in
     * BottomPayButtonClickedHandler.
     */
    fun bottomPayButtonClicked() {
        checkDataState(BottomPayButtonClickedHandler(this))
    }

    fun getCardDetail(
        cardSelected: ResponseListReceiptsModel,
        acceptRenewalModel: ResponseAcceptRenewalModel
    ) {
        // Alternative state 17 stays until the payment screen opens or an error arrives.
        updateToAlternativeState(EmaExtraData(17))
        // The handler receives both models along with this view model, so the receipt and the
        // accept response travel with the card lookup.
        checkDataState(CardDetailHandler(this, acceptRenewalModel, cardSelected))
    }

    /**
     * isAnnual is true only for cod3TipoPago "001", and a missing fecVigorRenov becomes "". price
     * carries negECI only when the first receipt is "N" and urlCreatividadEci is non-empty. So "N"
     * with an empty URL gives null, and a null responseRenewalModel gives isAnnual false,
     * renewalDate "" and price null.
     */
    fun toPayRenovation(
        cardDetail: ResponsePaymentCardsModel,
        cardSelected: ResponseListReceiptsModel,
        acceptRenewalModel: ResponseAcceptRenewalModel
    ) {
        checkDataState {
            navigate(
                AdvantageNavigator.Navigation.FromAdvantageToPayRenovation(
                    payRenovationCreditCardState = PayRenovationCreditCardState(
                        police = it.police,
                        paymentTime = PayRenovationCreditCardState.PaymentTime.PAY_NOW,
                        isAnnual = it.responseRenewalModel?.cod3TipoPago == "001",
                        renewalDate = it.responseRenewalModel?.fecVigorRenov ?: "",
                        cardDetail = cardDetail,
                        payment = cardSelected,
                        fromOrigin = PayWithCardState.Origin.RENEWAL,
                        responseAcceptRenewalModel = acceptRenewalModel,
                        responseRenewalModel = it.responseRenewalModel,
                        price = if (it.responseRenewalModel?.indPrimerReciboPagado == "N" && !it.responseRenewalModel?.urlCreatividadEci.isNullOrEmpty()) it.responseRenewalModel?.negECI else null
                    )
                )
            )
        }
    }

    fun onActionPromotionsDialogConfirm() {
        // goToPayWeb only launches the token request, so the analytics event and normal state
        // below happen before the browser opens.
        goToPayWeb()
        // The page name is read at this moment, from the same state the pay web handler was given.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Modal_ContinuarWeb"),
                screenName = AnalyticParameterModel.ScreenName(getAnalyticsPage())
            )
        )
        updateToNormalState()
    }

    /**
     * Private because it is only reached through the promotions dialog confirm.
     */
    private fun goToPayWeb() {
        // A token failure or a missing policy ref still opens the browser, with an empty URL.
        checkDataState(GoToPayWebHandler(this))
    }

    /**
     * Back and Later differ from Confirm only in their label and in not opening the web. Both
     * close the dialog first and then log against the current page.
     */
    fun onActionPromotionsDialogBack() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Modal_Cerrar"),
                screenName = AnalyticParameterModel.ScreenName(getAnalyticsPage())
            )
        )
    }

    fun onActionPromotionsDialogLater() {
        updateToNormalState()
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.myLocalAdvantagesAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Modal_ContinuarApp"),
                screenName = AnalyticParameterModel.ScreenName(getAnalyticsPage())
            )
        )
    }

    /**
     * The SENT dialog and the EnvioCorrecto event always go together. validatingDialog below only
     * changes the state.
     */
    fun sentSuccesfullyDialog() {
        updateToAlternativeState(EmaExtraData(SENT))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("EnvioCorrecto")
            )
        )
    }

    fun validatingDialog() {
        updateToAlternativeState(EmaExtraData(VALIDATE))
    }

    /**
     * A result with id 1 from another screen always returns this screen to its normal state,
     * whatever the payload, so a dialog left open before that screen opened is cleared.
     */
    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        addOnResultReceived(1) {
            updateToNormalState()
        }
    }

    /**
     * The dialog is cleared before the dial intent starts, so the screen is in its normal state
     * when the user comes back.
     */
    fun goToCall(phone: String) {
        updateToNormalState()
        phoneManager.launchPhoneIntent(phone)
    }

    /**
     * The renewal data is refreshed by AdvantageUpdateRenewal. Because getAnalyticsPage reads that
     * data, later events may report a different page.
     */
    fun updateRenewal() {
        checkDataState(AdvantageUpdateRenewal(this))
    }

}
