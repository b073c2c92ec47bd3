/*
 * Backs a screen that shows the client's other contact phones and emails, lets the user pick one
 * as selected, delete entries or go to an add screen. On first start it loads the personal-data
 * model into the state. Selecting an item updates the selection flags in that model and then sends
 * an update request. Deleting sends a request and then reloads through updateData. Every request
 * first moves the screen to the alternative state and ends in the normal state or, on failure, the
 * error state, while analytics events read codeAnalytics from the same state.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeleteEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeletePhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdatePhoneModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeleteEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeletePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Each injected use case is called from exactly one method, and resourceManager is used only for
 * the toolbar title.
 */
class OtherContactDataViewModel(
    val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val getClientDataUpdatePhoneUseCase: ClientDataUpdatePhoneUseCase,
    private val getClientDataUpdateEmailUseCase: ClientDataUpdateEmailUseCase,
    private val getClientDataDeletePhoneUseCase: GetClientDataDeletePhoneUseCase,
    private val getClientDataDeleteEmailUseCase: GetClientDataDeleteEmailUseCase,
) : BaseToolbarsViewModel<OtherContactDataState, ConfirmChangesNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * The screen name is read from the current data state, so it follows whatever screenName the
     * state holds.
     */
    override fun baseScreenName(): String = checkDataState { it.screenName }

    override val initialViewState: OtherContactDataState = OtherContactDataState()

    /**
     * The data is loaded once, after the base class has run its own first-start handling, and not
     * again when the screen restarts.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateData()
    }

    /**
     * Update the data on the screen
     */
    fun updateData() {
        // Here the alternative state is set inside the block, unlike the other requests, which set
        // it before the call. On success the whole personal-data model in the state is replaced by
        // the fresh one.
        executeSessionUseCaseWithException(
            block = {
                updateToAlternativeState(EmaExtraData(8))
                getClientDataMyPersonalDataUseCase.execute(Unit).let { data ->
                    updateToNormalState { copy(clientDataMyPersonalDataModel = data) }
                }
            },
            exceptionBlock = { cause -> updateToErrorState(cause) }
        )
    }


    /**
     * Select a phone item from the list of phones
     * @param item The item to select
     */
    fun selectPhoneItem(item: ListaTelefonoContacto) {
        // Exactly the entries whose numSec equals the chosen item's are flagged as selected, and
        // all others are cleared. For numSec values 1, 2, 3 and a chosen 2, the flags become
        // false, true, false. toMutableList makes a new list but keeps the same element objects,
        // and their stateSelected flags are set in place. A null list stays null, but the update
        // request is still sent.
        checkDataState { state ->
            updateToNormalState {
                copy(
                    clientDataMyPersonalDataModel = state.clientDataMyPersonalDataModel.copy(
                        listaTelefonoContacto = state.clientDataMyPersonalDataModel.listaTelefonoContacto
                            ?.toMutableList()?.apply {
                                forEach { telefono ->
                                    telefono.stateSelected = telefono.numSec == item.numSec
                                }
                            }
                    )
                )
            }
            // The request goes out after the state change, so the new selection shows while the
            // server call runs.
            onMobilePhoneChanged(item)
        }

    }

    /**
     * Select an email item from the list of emails
     * @param item The item to select
     */
    fun selectEmailItem(item: ListaMailsContacto) {
        // This works like selectPhoneItem but matches on numSecEmail, so a mail list with 5, 7 and
        // a chosen 7 gives false, true.
        checkDataState { state ->
            updateToNormalState {
                copy(
                    clientDataMyPersonalDataModel = state.clientDataMyPersonalDataModel.copy(
                        listaMailsContacto = state.clientDataMyPersonalDataModel.listaMailsContacto
                            ?.toMutableList()?.apply {
                                forEach { email ->
                                    email.stateSelected = email.numSecEmail == item.numSecEmail
                                }
                            }
                    )
                )
            }
            onEmailChanged(item)
        }
    }

    /**
     * Add a new phone number
     */
    fun onAddPhoneClicked() {
        // The analytics event is sent before navigating, using the state as it was when the button
        // was pressed.
        onSendAnalyticsAddPhoneClicked()
        // The add screen starts at the mobile-phone step with comeFromSuplements set and the same
        // codeAnalytics, so its events use this screen's page name.
        checkDataState { state ->
            navigate(
                ConfirmChangesNavigator.Navigation.AddPhoneEmailDataView(
                    ClientDataEditOtherAddState(
                        step = ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_MOBILE_PHONE,
                        comeFromSuplements = true,
                        codeAnalytics = state.codeAnalytics
                    )
                )
            )
        }
    }


    /**
     * Add a new Email
     */
    fun onAddEmailClicked() {
        // The analytics event goes out before navigation, as in onAddPhoneClicked, but the add
        // screen opens at the email step.
        onSendAnalyticsAddEmailClicked()
        checkDataState { state ->
            navigate(
                ConfirmChangesNavigator.Navigation.AddPhoneEmailDataView(
                    ClientDataEditOtherAddState(
                        step = ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL,
                        comeFromSuplements = true,
                        codeAnalytics = state.codeAnalytics
                    )
                )
            )
        }
    }

    /**
     * Called when the mobile phone is changed
     * @param phone The new mobile phone
     */
    internal fun onMobilePhoneChanged(phone: ListaTelefonoContacto) {
        // The alternative state is set before the use case is started, so the screen changes even
        // before the session call begins.
        updateToAlternativeState(EmaExtraData(8))
        executeSessionUseCaseWithException(
            block = {
                getClientDataUpdatePhoneUseCase.execute(
                    RequestClientDataUpdatePhoneModel(
                        type = "",
                        typePhone = RequestClientDataUpdatePhoneModel.PhoneType.MOBILE_PHONE_TYPE,
                        prefixCountry = "34",
                        typeContact = "",
                        value = phone.valorNormal,
                        state = "",
                        numSec = phone.numSec.toString()
                    )
                )
                updateToNormalState()
            },
            exceptionBlock = { cause -> updateToErrorState(cause) }
        )

    }

    /**
     * Called when the Email is changed
     * @param email The new Email
     */
    internal fun onEmailChanged(email: ListaMailsContacto) {
        // The request carries only the email value and its sequence number, and user and state are
        // sent blank. On success the screen returns to the normal state without reloading, since
        // selectEmailItem has already updated the list in the state.
        updateToAlternativeState(EmaExtraData(8))
        executeSessionUseCaseWithException(
            block = {
                getClientDataUpdateEmailUseCase.execute(
                    RequestClientDataUpdateEmailModel(
                        email = email.emailNormal,
                        numSecEmail = email.numSecEmail.toString(),
                        state = "",
                        user = ""
                    )
                )
                updateToNormalState()
            },
            exceptionBlock = { cause ->
                updateToErrorState(cause)
            }
        )
    }

    /**
     * Remove a mobile phone
     * @param phone The phone to remove
     */
    fun onMobileRemove(phone: ListaTelefonoContacto) {
        // The alternative state is set before the delete starts.
        updateToAlternativeState(EmaExtraData(8))
        executeSessionUseCaseWithException(
            block = {
                phone.numSec?.toInt()?.let {
                    getClientDataDeletePhoneUseCase.execute(RequestClientDataDeletePhoneModel(it))
                    // The list is reloaded from the server instead of removing the entry locally,
                    // so the screen shows the server's result.
                    updateData()
                }
            },
            exceptionBlock = { cause -> updateToErrorState(cause) }
        )
    }


    /**
     * Remove an Email
     * @param email the email to remove
     */
    fun onEmailRemove(email: ListaMailsContacto) {
        // This follows onMobileRemove: alternative state first, delete by numSecEmail as an Int,
        // then a reload through updateData.
        updateToAlternativeState(EmaExtraData(8))
        executeSessionUseCaseWithException(
            block = {
                email.numSecEmail?.toInt()?.let {
                    getClientDataDeleteEmailUseCase.execute(RequestClientDataDeleteEmailModel(it))
                    updateData()
                }
            },
            exceptionBlock = { cause -> updateToErrorState(cause) }
        )
    }


    /**
     * Called when the user clicks on the add phone button
     */
    private fun onSendAnalyticsAddPhoneClicked() {
        // The label is the session type from getAnalyticsSessionType plus a fixed suffix. If it
        // returned "S", the label would be "S_Edicion_NuevoTelefono", sent as an "Operativa_OK"
        // event with codeAnalytics as the page name.
        checkDataState { state ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                    pageName = state.codeAnalytics,
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel(
                        String.format(
                            "%s_Edicion_NuevoTelefono",
                            AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(
                                state.codeAnalytics
                            )
                        )
                    )
                )
            )
        }
    }

    /**
     * Called when the user clicks on the add email button
     */
    private fun onSendAnalyticsAddEmailClicked() {
        // Same event shape as the phone case, but with the suffix "_Edicion_NuevoEmail", so "S"
        // gives "S_Edicion_NuevoEmail".
        checkDataState { state ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                    pageName = state.codeAnalytics,
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel(
                        String.format(
                            "%s_Edicion_NuevoEmail",
                            AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(
                                state.codeAnalytics
                            )
                        )
                    )
                )
            )
        }
    }

    // ANALYTICS

    fun onServerErrorAnalyticOtherContactData() {
        // The error page name is codeAnalytics plus a fixed suffix. For codeAnalytics "ABC" it
        // becomes "ABC_confirmacion_telefonoemail_OtrosDatos", and an empty code leaves just the
        // suffix with a leading underscore.
        checkDataState { state ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                    String.format("%s_confirmacion_telefonoemail_OtrosDatos", state.codeAnalytics)
                )
            )
        }
    }

    override fun onStartAnalytic() {
        checkDataState {
            // A non-empty codeAnalytics gets the confirmation-flow page event, and an empty one
            // falls back to a generic "Pageview" event.
            if (it.codeAnalytics.isNotEmpty()) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation
                        .myPoliceTelephoneOrEmailConfirmationOtherDataAnalytics(
                            it.codeAnalytics
                        )
                )
            } else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.analytic(
                        event = AnalyticEventModel("Pageview"),
                        label = AnalyticParameterModel.EventLabel("Pageview")
                    )
                )
            }
        }
    }


    /**
     * Back is handed on to the main toolbar view model, and the title comes from resourceManager.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    mainToolbarsVm.onActionBackClicked()
                },
                title = resourceManager.otherContactDataTitle(),
                exitButton = ToolbarModel.ExitButton(text = "", onClick = {})
            )
        }
    }
}
