/*
 * Backs a form for editing a client's phone and email in the additional coverage flow. Input and
 * focus callbacks copy new values into the normal state. On submit, it reads the current state,
 * shows a loading state, and sends only the edited fields to their update use cases. It then
 * navigates to a confirmation screen, or to an error screen if an exception is thrown. Both the
 * system back and the toolbar back go to onActionBackClicked, and the tab bar is hidden.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.form_contact

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackType
import es.babel.easymvvm.core.state.EmaExtraData

class FormContractDigitalContactViewModel(
    private val getClientDataUpdatePhoneUseCase: ClientDataUpdatePhoneUseCase,
    private val getClientDataUpdateEmailUseCase: ClientDataUpdateEmailUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase): BaseToolbarsViewModel<FormContractDigitalContactState, Navigation> (logAnalyticsEventUseCase) {

    /**
     * Codes that tell EmaExtraData uses apart: 0 tags the one-time event carrying the state at
     * first start, and 1 tags the loading alternative state.
     */
    companion object {
        const val CONTRACT_DIGITAL_CONTACT_DATA = 0
        const val LOADING = 1
    }

    override val initialViewState = FormContractDigitalContactState()
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.run {
            onActionShowTabbar(visible = false)
            onActionHandleBack { it.copy(implementation = ::onActionBackClicked) }
            onActionUpdateToolbar { it.copy(onBackClick = ::onActionBackClicked) }
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Runs once per screen instance and emits the current state as a single event tagged 0.
        checkDataState { notifySingleEvent(EmaExtraData(CONTRACT_DIGITAL_CONTACT_DATA, it)) }
    }

    override fun baseScreenName(): String = "_upselling_ResumenCambio_EditarEmail"

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeEditContactDataShowAnalytic())
    }

    fun updatePhone(phone: String) {
        // Setting isPhoneUpdated is what makes savePhoneAndEmail send the phone, even if the value
        // typed matches the old one.
        updateToNormalState { it.copy(phone = phone, isPhoneUpdated = true) }
    }

    fun updateMail(email: String) {
        updateToNormalState { it.copy(email = email, isEmailUpdated = true) }
    }

    fun savePhoneAndEmail() {
        sendAnalyticEvent(AnalyticFeatureFactory.AdditionalCoverage.onAdditionalCoverageResumeEditContactDataSubmitClickAnalytic())
        // The phone is saved before the email, in sequence within one block. If the phone save
        // succeeds and the email save throws, the phone change has already been sent when the
        // error screen opens. If neither flag is set, no use case runs but the confirmation screen
        // still opens.
        checkDataState { state ->
            executeUseCaseWithException({
                updateToAlternativeState(EmaExtraData(LOADING))
                if(state.isPhoneUpdated) savePhone(state.phone, state.phoneNumSec)
                if(state.isEmailUpdated) saveEmail(state.email, state.emailNumSecEmail)
                // Clears the LOADING state before leaving on success; navigateToErrorScreen does
                // the same on failure.
                updateToNormalState()
                navigateToConfirmationScreen()
            }, { navigateToErrorScreen() })
        }
    }

    // Spaces are stripped from the number; the prefix is always "34"
    internal suspend fun savePhone(phoneNumber: String, phoneNumSec: String) = getClientDataUpdatePhoneUseCase.execute (
        RequestClientDataUpdatePhoneModel("", RequestClientDataUpdatePhoneModel.PhoneType.MOBILE_PHONE_TYPE, "34", "", phoneNumber.replace(" ", ""), "", phoneNumSec)
    )

    /**
     * Passes the email and its emailNumSecEmail value, with the last two fields left empty.
     */
    internal suspend fun saveEmail(email: String, emailNumSecEmail: String) = getClientDataUpdateEmailUseCase.execute(
        RequestClientDataUpdateEmailModel(email, emailNumSecEmail, "", "")
    )

    internal fun navigateToConfirmationScreen() {
        // Reuses the payment confirmation screen, with the type selecting the contact-edit
        // variant.
        navigate(
            Navigation.NavigateToConfirmationScreen(
                PaymentConfirmationViewState(
                    PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_CONTACT_INFORMATION
                )
            )
        )
    }

    internal fun navigateToErrorScreen() {
        // Without this call the LOADING alternative state set during submit would remain after an
        // error.
        updateToNormalState()
        navigate(Navigation.NavigateToErrorScreen(RenovationErrorFeedbackState(
            RenovationErrorFeedbackType.ERROR_ADDITIONAL_COVERAGE)))
    }

    fun updateEmailFocus(hasFocus: Boolean) {
        // Focus flags live in the same state as the values but play no part in what gets saved.
        updateToNormalState { it.copy(emailHasFocus = hasFocus) }
    }

    fun updatePhoneFocus(hasFocus: Boolean) {
        updateToNormalState { it.copy(phoneHasFocus = hasFocus) }
    }
}
