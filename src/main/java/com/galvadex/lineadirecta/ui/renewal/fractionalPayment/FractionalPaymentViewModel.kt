/*
 * Runs the screen where a user changes the payment periodicity of a policy renewal.
 * updatePeriodicity picks the home or motor renewal update use case based on the stored policy. It
 * builds the request from the current view state and shows a loading alternative state while the
 * call runs. It then navigates to a confirmation screen on a true response, or to an error
 * feedback screen on a false response or an exception. Analytics events are sent on page view,
 * when an option is shown or chosen, and when the receipts list is opened; the option labels come
 * from the pay type.
 */
package com.galvadex.lineadirecta.ui.renewal.fractionalPayment

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.fromDateToStringFormat
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BeanReceiptModel
import com.galvadex.lineadirecta.domain.model.BeanTypePayModel
import com.galvadex.lineadirecta.domain.model.PayType
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateHomeDomainModel
import com.galvadex.lineadirecta.domain.model.RequestRenewalUpdateMotorDomainModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.renewal.receipts.ReceiptsViewState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackType
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The two use cases perform the actual update, one per policy kind; resourceManager only supplies
 * the toolbar title here.
 */
class FractionalPaymentViewModel(
    private val getRenewalUpdateHomeUseCase: GetRenewalUpdateHomeUseCase,
    private val getRenewalUpdateMotorUseCase: GetRenewalUpdateMotorUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val resourceManager: ResourceManager
) :
    BaseToolbarsViewModel<FractionalPaymentViewState, RenewalNavigator.Navigation>
        (logAnalyticsEventUseCase) {

    override val initialViewState = FractionalPaymentViewState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Titles the toolbar with the fractional payment text from resources.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(title = resourceManager.getFractionalPayment())
        }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy()
        }
        // Hides the tab bar while this screen is shown.
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun baseScreenName(): String = "_miPoliza_miRenovacion_Periodicidad"

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyRenewal.onChangePeriodicityAnalytic(AnalyticEventModel("Pageview"), AnalyticParameterModel.EventLabel("Pageview")))
    }

    /**
     * selectedPayType carries the value sent to the backend, while typePay only shapes the
     * analytics label; for example, PayType.QUARTERLY gives Elegir_PagoTrimestral.
     */
    fun updatePeriodicity(selectedPayType: BeanTypePayModel, typePay: PayType) {
        checkDataState {
            // A missing police, or any policy that is not a home policy, takes the motor path.
            if (it.police?.isHome() == true) {
                updateHome(selectedPayType)
            } else {
                updateMotor(selectedPayType)
            }
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.onChangePeriodicityAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("Elegir_${getTypePayAnalytics(typePay)}")
                )
            )
        }
    }

    private fun updateHome(selectedPayType: BeanTypePayModel) {
        checkDataState {
            // The first lambda runs the call; the second handles any exception by routing to the
            // error feedback screen.
            executeUseCaseWithException(
                {
                    // Tags the alternative state with LOADING so the view can tell this busy state
                    // apart.
                    updateToAlternativeState(
                        EmaExtraData(
                            LOADING
                        )
                    )
                    // Missing renewal fields fall back to empty strings instead of stopping the
                    // call, and the renewal effective date fills two positions of the request.
                    val response = getRenewalUpdateHomeUseCase.execute(
                        RequestRenewalUpdateHomeDomainModel(
                            "",
                            selectedPayType.payType?.value ?: "",
                            it.responseRenewalModel?.cod3TipoPago ?: "",
                            it.responseRenewalModel?.fecVigorRenov ?: "",
                            it.responseRenewalModel?.fecVigorRenov ?: "",
                            it.responseRenewalModel?.numsecVar ?: "",
                            it.responseRenewalModel?.numsecRenov ?: "",
                            it.responseRenewalModel?.polref ?: "",
                            it.responseRenovationHome?.timeStampMDato ?: ""
                        )
                    )
                    // The loading state is cleared before navigating, whichever way the response
                    // goes.
                    updateToNormalState()
                    if (response.response) {
                        navigateToConfirmation()
                    } else {
                        navigateToErrorScreen()
                    }
                }, { _ ->
                    navigateToErrorScreen()
                }
            )
        }
    }

    private fun updateMotor(selectedPayType: BeanTypePayModel) {
        checkDataState {
            executeUseCaseWithException(
                {
                    updateToAlternativeState(
                        EmaExtraData(
                            LOADING
                        )
                    )
                    // The motor request draws on both the renewal model and the stored police,
                    // with the policy reference taken from police rather than from the renewal
                    // model.
                    val response = getRenewalUpdateMotorUseCase.execute(
                        RequestRenewalUpdateMotorDomainModel(
                            it.responseRenewalModel?.codCotRenov ?: "",
                            it.responseRenewalModel?.versionCot.toString(),
                            it.responseRenewalModel?.fecVigorRenov ?: "",
                            (it.responseRenewalModel?.fecVigorRenov?.toDate("yyyy-MM-dd")?.fromDateToStringFormat("yyyy-MM-dd", "HH.mm.ss").orEmpty()),
                            selectedPayType.payType?.value ?: "",
                            it.responseRenewalModel?.productoContratado ?: "",
                            it.police?.type ?: PoliceModel.Type.CAR,
                            it.responseRenewalModel?.numsecVar ?: "",
                            it.responseRenewalModel?.numsecRenov ?: "",
                            it.police?.ref ?: "",
                            it.indRenewal ?: ""
                        )
                    )
                    // Same ordering as the home path: clear the loading state, then choose a
                    // screen from the boolean response.
                    updateToNormalState()
                    if (response.response) {
                        navigateToConfirmation()
                    } else {
                        navigateToErrorScreen()
                    }
                }, { _ ->
                    navigateToErrorScreen()
                }
            )
        }
    }

    /**
     * The confirmation screen receives the renewal effective date, with an empty date if it is
     * missing, and the whole renewal model for its own display.
     */
    private fun navigateToConfirmation() {
        checkDataState {
            navigate(
                RenewalNavigator.Navigation.NavigateToConfirmationsFeedback(
                    PaymentConfirmationViewState(
                        paymentConfirmationType = PaymentConfirmationType.PERIOD_CHANGE_RENOVATION,
                        renewalDate = it.responseRenewalModel?.fecVigorRenov ?: "",
                        responseRenewalModel = it.responseRenewalModel
                    )
                )
            )
        }
    }

    /**
     * Resets to the normal state first because the exception handler reaches this screen without
     * passing through the success lambda's reset.
     */
    private fun navigateToErrorScreen() {
        updateToNormalState()
        checkDataState {
            navigate(
                RenewalNavigator.Navigation.NavigateToErrorFeedback(
                    RenovationErrorFeedbackState(
                        RenovationErrorFeedbackType.ERROR_CHANGING_PERIODICITY_PAYMENT_RW,
                        it.police?.isHome() ?: false
                    )
                )
            )
        }
    }

    /**
     * The title and receipt list come from the caller, not from the view state, and are passed
     * straight into the receipts screen state.
     */
    fun goToReceipts(title: String, receipts: List<BeanReceiptModel>) {
        checkDataState {
            navigate(RenewalNavigator.Navigation.GoToReceipts(ReceiptsViewState(title, receipts)))
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.onChangePeriodicityAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("VerRecibos")
                )
            )
        }
    }

    /**
     * Called as each payment option is displayed and logs a Navegacion event labelled Mostrar_
     * plus the pay type label.
     */
    fun onItemShowed(typePay: PayType) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onChangePeriodicityAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("Mostrar_${getTypePayAnalytics(typePay)}")
            )
        )
    }

    /**
     * Maps each pay type to its analytics label; for example, TWO_MONTHS gives PagoCadaDosMeses.
     * FOUR_MONTHS and FOUR_CONSECUTIVE share PagoEnCuatroMeses, and any value not listed falls
     * back to PagoAnual.
     */
    private fun getTypePayAnalytics(typePay: PayType): String {
        return when (typePay) {
            PayType.ANNUAL -> {
                "PagoAnual"
            }
            PayType.BIANNUAL -> {
                "PagoSemestral"
            }
            PayType.QUARTERLY -> {
                "PagoTrimestral"
            }
            PayType.TWO_MONTHS -> {
                "PagoCadaDosMeses"
            }
            PayType.FIVE_CONSECUTIVE -> {
                "PagoEnCincoMeses"
            }
            PayType.TWO_CONSECUTIVE -> {
                "PagoEnDosMeses"
            }
            PayType.THREE_CONSECUTIVE -> {
                "PagoEnTresMeses"
            }
            PayType.FOUR_MONTHS -> {
                "PagoEnCuatroMeses"
            }
            PayType.FOUR_CONSECUTIVE -> {
                "PagoEnCuatroMeses"
            }
            PayType.SIX_CONSECUTIVE -> {
                "PagoEnSeisMeses"
            }
            PayType.SEVEN_CONSECUTIVE -> {
                "PagoEnSieteMeses"
            }
            PayType.EIGHT_CONSECUTIVE -> {
                "PagoEnOchoMeses"
            }
            PayType.NINE_CONSECUTIVE -> {
                "PagoEnNueveMeses"
            }
            PayType.TEN_CONSECUTIVE -> {
                "PagoEnDiezMeses"
            }
            PayType.ELEVEN_CONSECUTIVE -> {
                "PagoEnOnceMeses"
            }
            PayType.MONTHLY -> {
                "PagoMensual"
            }
            else -> {
                "PagoAnual"
            }
        }
    }

    companion object {
        /**
         * Extra data code attached to the alternative state while an update request is in
         * progress.
         */
        const val LOADING = 1
    }
}
