/*
 * Drives a one-field screen that adds an email or a mobile phone to the client's data, with the
 * data state's step choosing which. Typing goes through onTextChange, which stores the text and
 * turns the toolbar Save button on or off. Save runs saveButtonClicked, which checks the stored
 * text for that step. Valid input goes to onActionSaveClicked, which calls the matching use cases
 * and then navigates. Invalid input shows an error dialog through the alternative state, which
 * onDialogSaveCancelClicked clears. Analytics events are picked from the step and from whether
 * codeAnalytics is empty.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other.add

import android.util.Patterns

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddPhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddPhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL_FROM_RENEWAL
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_MOBILE_PHONE

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The email-update dependency is a ClientDataUpdateEmailUseCase even though its name starts with
 * "get". logAnalyticsEventUseCase is only handed to the base class, which sendAnalyticEvent uses.
 */
class ClientDataEditOtherAddViewModel(
    private val resourceManager: ResourceManager,
    private val getClientDataAddEmailUseCase: GetClientDataAddEmailUseCase,
    private val getClientDataUpdateEmailUseCase: ClientDataUpdateEmailUseCase,
    private val getClientDataAddPhoneUseCase: GetClientDataAddPhoneUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ClientDataEditOtherAddState, ClientDataEditOtherAddNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    override val initialViewState: ClientDataEditOtherAddState = ClientDataEditOtherAddState()

    /**
     * The screen name is read from the data state, so it follows whatever screen name the state
     * holds at the time of the call.
     */
    override fun baseScreenName(): String {
        return checkDataState { dataState ->
            dataState.screenName
        }
    }

    /**
     * EDITING_EMAIL logs the same renewal pageview as EDITING_EMAIL_FROM_RENEWAL. For the phone
     * step, an empty codeAnalytics logs the plain home screen event, and any other value logs the
     * confirmation event that carries that code.
     */
    override fun onStartAnalytic() {
        checkDataState { dataState ->
            when (dataState.step) {
                EDITING_EMAIL, EDITING_EMAIL_FROM_RENEWAL -> onStartAnalytics()
                EDITING_MOBILE_PHONE -> {
                    if (dataState.codeAnalytics.isNotEmpty()) {
                        onSendAnalyticsPhoneFromSupplements()
                    } else {
                        onSendAnalyticsStartMobilePhone()
                    }
                }
            }
        }
    }

    /**
     * Title and Save button are set first. Then the toolbar back arrow and the system back handler
     * both go to navigateBack(), so the two act the same. The tab bar is hidden while this screen
     * is open.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        onActionSaveButtonStateChange()
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { navigateBack() }
            )
        }
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = { navigateBack() }
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    /**
     * The title depends on the step. isEnabled is read only once, when the toolbar is set up, so
     * Save starts enabled only if fieldString already has text. After that, onTextChange keeps it
     * in step with typing. The click does not save straight away: it goes through
     * saveButtonClicked, which checks the input first.
     */
    private fun onActionSaveButtonStateChange() {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                title = checkDataState { dataState ->
                    when (dataState.step) {
                        EDITING_EMAIL, EDITING_EMAIL_FROM_RENEWAL -> resourceManager.getClientDataAddEmail()
                        EDITING_MOBILE_PHONE -> resourceManager.getClientDataAddPhone()
                    }
                },
                exitButton = ToolbarModel.ExitButton(
                    text = resourceManager.getSave(),
                    textSize = TEXT_SIZE,
                    isEnabled = checkDataState { dataState ->
                        dataState.fieldString.isNotEmpty()
                    },
                    onClick = {
                        saveButtonClicked()
                    }
                )
            )
        }
    }

    /**
     * Leaves the alternative state that showErrorToUser set, so the user is back on the edit form
     * with the text still in place.
     */
    fun onDialogSaveCancelClicked() {
        updateToNormalState()
    }

    fun onActionBackClicked() {
        navigate(ClientDataEditOtherAddNavigator.Navigation.Back)
    }

    /**
     * Each branch sends its analytics event, then calls the use cases, then navigates, all inside
     * executeUseCaseWithException. An exception at any point stops the later steps and goes to
     * updateToErrorState, so a failed request never navigates. The save event, though, has already
     * been sent by then.
     */
    private fun onActionSaveClicked(text: String) {
        checkDataState { dataState ->
            executeUseCaseWithException(
                {
                    when (dataState.step) {

                        EDITING_EMAIL -> {
                            onSaveEmailAnalytics(dataState.step)
                            getClientDataAddEmailUseCase.execute(
                                RequestClientDataAddEmailModel(text)
                            )
                            navigateBack()
                        }

                        // Renewal flow: update the email, store it and continue to the gift step
                        EDITING_EMAIL_FROM_RENEWAL -> {
                            onSaveEmailAnalytics(dataState.step)
                            getClientDataUpdateEmailUseCase.execute(
                                RequestClientDataUpdateEmailModel(
                                    email = text,
                                    numSecEmail = "",
                                    state = "",
                                    user = ""
                                )
                            )
                            getClientDataAddEmailUseCase.execute(
                                RequestClientDataAddEmailModel(text)
                            )
                            navigate(ClientDataEditOtherAddNavigator.Navigation.GotoSendGiftECI)
                        }

                        // The phone number is sent as valor, and a successful save returns to the
                        // previous screen.
                        EDITING_MOBILE_PHONE -> {
                            onSavePhoneAnalytics()
                            getClientDataAddPhoneUseCase.execute(
                                RequestClientDataAddPhoneModel(valor = text)
                            )
                            navigateBack()
                        }
                    }
                },
                { error ->
                    updateToErrorState(error)
                }
            )
        }
    }

    fun isEmailValid(email: String): Boolean {
        return (Patterns.EMAIL_ADDRESS.matcher(email).matches() && !" ".toRegex().containsMatchIn(email) && email.length <= MAX_EMAIL_LENGTH && email.isNotEmpty())
    }

    /**
     * The length must be exactly MAX_PHONE_LENGTH, not at most. "612345678" has 9 characters and
     * can pass. "+34612345678" has 12 characters and fails even though Patterns.PHONE accepts it.
     */
    fun isPhoneValid(phone: String): Boolean {
        return (Patterns.PHONE.matcher(phone).matches() && !" ".toRegex().containsMatchIn(phone) && phone.length == MAX_PHONE_LENGTH && phone.isNotEmpty())
    }

    /**
     * SHOW_DIALOG_ERROR (2) goes out as the extra data of the alternative state, and a check-data
     * event for this step is logged right after.
     */
    private fun showErrorToUser(step: ClientDataEditOtherAddStateStep) {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_ERROR))
        onCheckYourDataDialogAnalytics(step)
    }

    /**
     * The state is updated only when the text actually changed, which avoids a redundant state
     * update. The Save button is switched on every call, based on whether the new text is empty.
     */
    fun onTextChange(text: String) {
        checkDataState { dataState ->
            if (dataState.fieldString != text) {
                updateDataState {
                    copy(
                        fieldString = text
                    )
                }
            }
            if (text.isNotEmpty()) {
                mainToolbarsVm.onActionEnableExitButton(
                    enable = true,
                    screen = resourceManager.getSave()
                )
            } else {
                mainToolbarsVm.onActionEnableExitButton(
                    enable = false,
                    screen = resourceManager.getSave()
                )
            }
        }
    }

    /**
     * Checks fieldString from the data state, not the view's current text, so it depends on
     * onTextChange having run. Invalid input logs two events: one from showErrorToUser and one
     * check-data dialog event for the field type.
     */
    private fun saveButtonClicked() {
        checkDataState { dataState ->
            when (dataState.step) {
                EDITING_EMAIL, EDITING_EMAIL_FROM_RENEWAL -> {
                    if (isEmailValid(email = dataState.fieldString)) {
                        onActionSaveClicked(dataState.fieldString)
                    } else {
                        showErrorToUser(dataState.step)
                        sendAnalyticsCheckDataAddEmailDialog()
                    }
                }
                EDITING_MOBILE_PHONE -> {
                    if (isPhoneValid(phone = dataState.fieldString)) {
                        onActionSaveClicked(dataState.fieldString)
                    } else {
                        showErrorToUser(dataState.step)
                        sendAnalyticsCheckDataAddPhoneDialog()
                    }
                }
            }
        }
    }

    /**
     * After formatting, the screen name is "_home_misDatos_OtrosDatos_Edicion_telefono".
     */
    private fun onSendAnalyticsStartMobilePhone() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.myDataAnalytic(
                AnalyticParameterModel.ScreenName(
                    String.format(
                        "_home_misDatos_OtrosDatos_Edicion_%s",
                        "telefono"
                    )
                )
            )
        )
    }

    /**
     * Sends a "Pageview" event under the renewal feature. onStartAnalytic calls it for both email
     * steps.
     */
    private fun onStartAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.addEmailAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Runs only when codeAnalytics is non-empty, and passes that code unchanged to the
     * confirmation event.
     */
    private fun onSendAnalyticsPhoneFromSupplements() {
        checkDataState { dataState ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationOtherDataNewPhoneAnalytics(
                    dataState.codeAnalytics
                )
            )
        }
    }

    /**
     * After formatting, the event label is "MisDatos_telefono_Guardar", sent with the
     * "Operativa_OK" event.
     */
    private fun onSavePhoneAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataOtherAddPhoneAnalytics(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(String.format("MisDatos_%s_Guardar", "telefono"))
            )
        )
    }

    /**
     * The renewal step logs "Operativa_KO" with label "RevisaDatos". Both other steps log a
     * "Navegacion" event for the home check-your-data modal.
     */
    private fun onCheckYourDataDialogAnalytics(step: ClientDataEditOtherAddStateStep) {
        if (step == EDITING_EMAIL_FROM_RENEWAL) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.addEmailAnalytic(
                    AnalyticEventModel("Operativa_KO"),
                    AnalyticParameterModel.EventLabel("RevisaDatos")
                )
            )
        } else {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                    AnalyticEventModel("Navegacion"),
                    AnalyticParameterModel.EventLabel("_home_misDatos_Modal_RevisaTusDatos")
                )
            )
        }
    }

    /**
     * The renewal step logs "Operativa_OK" with label "Guardar". The plain email step logs the
     * label "MisDatos_email_Guardar" under the my-data feature.
     */
    private fun onSaveEmailAnalytics(step: ClientDataEditOtherAddStateStep) {
        if (step == EDITING_EMAIL_FROM_RENEWAL) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.addEmailAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("Guardar")
                )
            )
        } else {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyData.onActionMyDataOtherAddEmailAnalytics(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel(String.format("MisDatos_%s_Guardar", "email"))
                )
            )
        }
    }

    /**
     * codeAnalytics is passed even when it is empty. The screen suffix is "telefono", which
     * matches the phone start event.
     */
    private fun sendAnalyticsCheckDataAddPhoneDialog() {
        checkDataState { dataState ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCheckDataDialogAnalytics(
                    dataState.codeAnalytics,
                    String.format("_home_misDatos_OtrosDatos_Edicion_%s", "telefono")
                )
            )
        }
    }

    /**
     * Same event as the phone variant, except the screen suffix is "email". The code comes from
     * the current data state.
     */
    private fun sendAnalyticsCheckDataAddEmailDialog() {
        checkDataState { dataState ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCheckDataDialogAnalytics(
                    dataState.codeAnalytics,
                    String.format("_home_misDatos_OtrosDatos_Edicion_%s", "email")
                )
            )
        }
    }

    companion object {
        /**
         * Text size for the toolbar Save button.
         */
        const val TEXT_SIZE = 12f
        /**
         * Extra data that marks the alternative state used for the invalid-input dialog.
         */
        const val SHOW_DIALOG_ERROR = 2
        const val INVALIDATE_DATA = 1
        /**
         * Inclusive upper bound on email length.
         */
        const val MAX_EMAIL_LENGTH = 50
        /**
         * Used as the exact phone length that isPhoneValid requires.
         */
        const val MAX_PHONE_LENGTH = 9
    }
}
