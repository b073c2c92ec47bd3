/*
 * Drives the summary screen for contracting an additional coverage on a policy. It starts a
 * calculation on first start, reloads personal data or the policy when child screens report
 * results, and turns edit, submit, cancel and error actions into navigation events. Most actions
 * pass a block or a handler object built from this view model to checkDataState, which gives them
 * the current screen state as `it`. Each public click handler sends its analytics event before
 * acting. Home and motor insurance lookups are exposed as suspend functions that build their
 * requests from the same policy fields.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateAdditionalCoverageMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.form_contact.FormContractDigitalContactState
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackType

/**
 * The use cases and the client manager kept as public vals stay reachable from the handler objects
 * this class creates with `this`. The two insurance-management use cases are private and are used
 * only through getHomeInsurance and getMotorInsurance.
 */
class CoverageContractResumeViewModel(
    val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    val confirmSuplementMotorUseCase: ConfirmSuplementMotorUseCase,
    val confirmSuplementHomeUseCase: ConfirmSuplementHomeUseCase,
    val updateMotorUseCase: UpdateAdditionalCoverageMotorUseCase,
    val updateHomeUseCase: UpdateHomeUseCase,
    val clientManager: ClientManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<CoverageContractResumeState, CoverageContractNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * The screen starts from a default CoverageContractResumeState until the first calculation
     * fills it.
     */
    override val initialViewState = CoverageContractResumeState()

    //region COMPANION
    companion object {
        const val LOADING = 0
        // CONTACT_DATA_UPDATED, PAYMENT_METHOD_CARD_UPDATED and PAYMENT_METHOD_BANK_UPDATED are
        // the result codes registered in onResultListenerSetup, so child screens must return these
        // exact values to trigger the reloads there.
        const val CONTACT_DATA_UPDATED = 1
        const val PAYMENT_METHOD_CARD_UPDATED = 2
        const val PAYMENT_METHOD_BANK_UPDATED = 3

        const val COVERAGE_WITH_DESCRIPTION = "03010031"
    }

    //endregion

    //region EVENTS

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The tab bar is hidden on this screen, and back presses and toolbar updates go through
        // BackModelUpdate and ToolbarModelUpdate, both bound to the same toolbars view model.
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack(BackModelUpdate(mainToolbarsVm))
        mainToolbarsVm.onActionUpdateToolbar { ToolbarModelUpdate(mainToolbarsVm)(it) }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeShowAnalytic())
        // A second analytics event is sent only when the current state reports a free coverage, on
        // top of the generic show event.
        checkDataState { if (it.isFreeCoverage()) sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeFreeCoverageShowAnalytic()) }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // The calculation runs once, on first start, with isUpdateClientData left at false.
        getCalculate()
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        addOnResultReceived(CONTACT_DATA_UPDATED) {
            sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeContactDataUpdatedShowAnalytic())
            // After the contact data changes, the state is set to LoadingOnUpdate before personal
            // data is fetched again.
            updateDataState(LoadingOnUpdate)
            getPersonalData()
        }
        addOnResultReceived(PAYMENT_METHOD_CARD_UPDATED) {
            sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeBankCardUpdatedShowAnalytic())
            updateDataState(ErrorOnUpdate)
            // A card change reloads the policy through getInsurance, after the state is set to
            // ErrorOnUpdate.
            getInsurance()
        }
        addOnResultReceived(PAYMENT_METHOD_BANK_UPDATED) { viewModel ->
            val policyModel = viewModel.data as PoliceModel
            sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeBankAccountUpdatedShowAnalytic())
            // The returned policy replaces the one in state before the calculation runs again, so
            // the new figures use the updated bank account.
            updateToNormalState(PoliceUpdate(policyModel))
            getCalculate()
        }
    }
    //endregion

    //region NAVIGATION

    private fun getCalculate(isUpdateClientData: Boolean = false) {
        // With no argument, isUpdateClientData defaults to false; the flag is passed on to
        // CalculateFunction together with this view model.
        checkDataState(CalculateFunction(this, isUpdateClientData))
    }

    internal fun getPersonalData() {
        checkDataState(PersonalDataHandler(this))
    }

    internal fun getInsurance() {
        checkDataState(GetInsuranceHandler(this))
    }

    /**
     * The home request uses the policy's date, numsecRenov, numSecVar and ref, in that order.
     */
    suspend fun getHomeInsurance(policy: PoliceModel) =
        getInsuranceManagementHomeUseCase.execute(
            RequestManagementHomeModel(
                policy.date,
                policy.numsecRenov,
                policy.numSecVar,
                policy.ref
            )
        )


    /**
     * Unlike the home request, the motor request also sends a fixed "ES" value, the policy type
     * and stateCodeClean.
     */
    suspend fun getMotorInsurance(policy: PoliceModel) =
        getInsuranceManagementMotorUseCase.execute(
            RequestManagementMotorModel(
                policy.date,
                "ES",
                policy.type,
                policy.numsecRenov,
                policy.numSecVar,
                policy.ref,
                policy.stateCodeClean
            )
        )

    fun onEditContactDataClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeEditContactClickAnalytic())
        checkDataState {
            // Digital documentation opens the digital contact form, prefilled from the
            // notification data; any other documentation type opens the general contact edit
            // screen, flagged as coming from the coverage contract.
            if (it.documentationType == ResponseGenericSuplementModel.GenerateDocumentationType.DIGITAL) {
                FormContractDigitalContactState(
                    email = it.personalData?.beanNotificacion?.email ?: "",
                    phone = it.personalData?.beanNotificacion?.movil ?: "",
                    emailNumSecEmail = it.personalData?.beanNotificacion?.emailNumSec?.toString()
                        ?: "",
                    phoneNumSec = it.personalData?.beanNotificacion?.movilNumSec?.toString()
                        ?: ""
                ).let { newStat ->
                    navigate(
                        CoverageContractNavigator.Navigation.NavigateToContractCoverageDigitalContact(
                            newStat
                        )
                    )
                }
            } else {
                ClientDataEditContactState(isFromCoverageContract = true)
                    .let {
                        navigate(
                            CoverageContractNavigator.Navigation.NavigateToOtherAddressDataView(
                                it
                            )
                        )
                    }
            }
        }
    }

    fun changePaymentMethod() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeEditPaymentMethodeClickAnalytic())
        checkDataState {
            // The policy is passed even if it is null, and no card option is set here, unlike
            // editBankCard, which asks for EDIT_CARD.
            val newState = PayRenovationCreditCardState(
                it.police,
                PayRenovationCreditCardState.PaymentTime.PAY_ON_RENEWAL_DATE,
                fromOrigin = PayWithCardState.Origin.COVERAGE
            )
            navigate(CoverageContractNavigator.Navigation.NavigateToEditPaymentMethod(newState))
        }
    }

    fun editPaymentMethod() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeEditPaymentDataClickAnalytic())
        checkDataState {
            // The bankData flag chooses the flow: card data goes to the card edit screen and
            // anything else goes to payer selection.
            if (it.bankData.isBankCard)
                editBankCard()
            else
                editBankAccount()
        }
    }

    private fun editBankAccount() {
        checkDataState {
            // A missing policy counts as not home. Only one of the vehicle and home slots is
            // filled, and the safe casts leave that slot null if the policy is not of the expected
            // subtype.
            val isHome = it.police?.isHome() ?: false
            navigate(
                CoverageContractNavigator.Navigation.NavigateToSelectPayer(
                    SelectPayerState(
                        it.bankData,
                        if (isHome) null else (it.police as? PoliceVehicleModel),
                        if (isHome) (it.police as? PoliceHomeModel) else null,
                        it.police?.indRenew ?: false,
                        from = BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT,
                        payerFullName = it.payerFullName
                    )
                )
            )
        }
    }

    private fun editBankCard() {
        checkDataState {
            // With no policy in state, nothing is navigated.
            it.police?.let { policyModel ->
                val newState = PayRenovationCreditCardState(
                    policyModel,
                    PayRenovationCreditCardState.PaymentTime.PAY_ON_RENEWAL_DATE,
                    selectedCardOptions = PayRenovationCreditCardState.SelectedCardOptions.EDIT_CARD,
                    fromOrigin = PayWithCardState.Origin.COVERAGE
                )
                navigate(CoverageContractNavigator.Navigation.NavigateToEditPaymentMethod(newState))
            }
        }
    }

    fun onSubmitCoverageClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeSubmitClickAnalytic())
        checkDataState(SubmitCoverageClickedHandler(this))
    }

    /**
     * Confirmation feedback is handled entirely by CoverageConfirmationTypeFunction, applied to
     * the current data state.
     */
    internal fun confirmationFeedBack() = checkDataState(CoverageConfirmationTypeFunction)

    internal fun navigateToErrorScreen() {
        checkDataState {
            // The state is reset to normal before leaving. it.isHome() tells the error screen
            // whether the failed coverage was on a home policy.
            updateToNormalState()
            navigate(
                CoverageContractNavigator.Navigation.NavigateToErrorScreenFromResume(
                    RenovationErrorFeedbackState(
                        RenovationErrorFeedbackType.ERROR_ADDITIONAL_COVERAGE, it.isHome()
                    )
                )
            )

        }
    }
    //endregion

    //region LISTENER COMPONENT

    fun onCancelDialogClicked() {
        // Opening the cancel dialog logs two events: the cancel click and the dialog being shown.
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeCancelClickAnalytic())
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeCancelDialogShowAnalytic())
    }

    fun onCancelDialogClosed() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeCancelDialogCloseClickedAnalytic())
        // Closing the dialog without cancelling puts the screen back into its normal state.
        updateToNormalState()
    }

    fun onCancelDialogCanceled() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeCancelDialogCancelProcessClickedAnalytic())

        // Cancelling the process goes straight back to the coverage detail screen, without
        // changing the state first.
        navigate(CoverageContractNavigator.Navigation.NavigateBackToContractCoverageDetailScreen)
    }
    //endregion

    override fun baseScreenName(): String {
        return "_upselling_ResumenCambioPoliza"
    }
}
