/*
 * Drives the screen where a client edits contact data: email, mobile phone, home phone, and either
 * a street address or a post office box address. The state lives in BaseToolbarsViewModel. Most
 * handlers read the current ClientDataEditContactState through checkDataState and pass it, often
 * with this view model, to action or reducer functions such as userInformationUpdatedAction and
 * FocusEmailReducer, which change the state, call the injected use cases or navigate. onActionSave
 * first shows the loading dialog, then picks one save path from the state's step. Address saves
 * are turned into a RequestClientDataUpdateAddressModel by getAddressRequestModel. Province, town
 * and road picks come back through onResultListenerSetup, dialogs are alternative states keyed by
 * the DIALOG_ constants, and many handlers also send an analytics event.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import android.util.Patterns
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.unAccent
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BeanAptdoApp
import com.galvadex.lineadirecta.domain.model.BeanDireccionApp
import com.galvadex.lineadirecta.domain.model.ProvinceModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.RoadModel
import com.galvadex.lineadirecta.domain.model.SuggestedAddressModel
import com.galvadex.lineadirecta.domain.model.TownModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.ScreenName
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateAddressUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDeleteDataContactPhoneNumberUseCase
import com.galvadex.lineadirecta.domain.utils.RegexUtils
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactNavigator.Navigation
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState.PhoneType
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.confirmaddress.ClientDataConfirmAddressState
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector.ClientDataAddressSelectorState
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Locale

/**
 * The use cases are internal, so they are visible across the module. The action functions are
 * given this view model as an argument, so they can reach the use cases through it.
 */
class ClientDataEditContactViewModel(
    internal val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    internal val getClientDataUpdateAddressUseCase: ClientDataUpdateAddressUseCase,
    internal val getClientDataUpdatePhoneUseCase: ClientDataUpdatePhoneUseCase,
    internal val getClientDataUpdateEmailUseCase: ClientDataUpdateEmailUseCase,
    internal val postDeleteDataContactPhoneNumberUseCase: PostDeleteDataContactPhoneNumberUseCase,
    val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ClientDataEditContactState, ClientDataEditContactNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    companion object {
        /**
         * Each DIALOG_ value is the code put into EmaExtraData when a method below switches to the
         * alternative state. Each dialog-show method uses exactly one of these codes.
         */
        const val DIALOG_ATTENTION = 4
        const val DIALOG_CONTACT_COMPANY = 3
        const val DIALOG_INVALID = 0
        const val DIALOG_LEGAL_INFO = 2
        const val DIALOG_LOADING = 1
        const val DIALOG_PHONE_MANDATORY = 5
        const val PREFIX_COUNTRY_SPAIN = "34"
        /**
         * isPhoneValid treats this value as the exact length, not just an upper limit. A
         * 9-character number can pass, but 8 or 10 characters always fail.
         */
        const val PHONE_MAX_LENGTH = 9
        /**
         * isEmailValid uses this as an inclusive upper bound: an otherwise well-formed address of
         * 50 characters passes, one of 51 fails.
         */
        const val EMAIL_MAX_LENGTH = 50
        const val TEXT_SIZE = 12f
        /**
         * Sent as the negocio field of every address update request that getAddressRequestModel
         * builds.
         */
        const val VAL_BUSINESS = "LineaDirecta"
    }

    /**
     * Starts from a default-constructed state. The client's real contact data is only loaded in
     * onStartFirstTime.
     */
    override val initialViewState: ClientDataEditContactState = ClientDataEditContactState()

    /**
     * The screen name is not fixed. baseScreenNameAction derives it from the current state each
     * time it is asked for.
     */
    override fun baseScreenName(): String {
        return checkDataState(baseScreenNameAction())
    }

    override fun onStartAnalytic() {
        onSendAnalyticsStart()
    }

    fun onServerErrorAnalyticClientDataContact() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_home_misDatos_DatosContacto_Edicion")
        )
    }

    /**
     * The base first-start handling runs before the client data is loaded. statePreloaded is only
     * forwarded to super and does not affect the load.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        getUserInformationUpdated()

    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        with(mainToolbarsVm) {
            // The title and save button are computed from the state at the moment the toolbar is
            // configured. getHeaderTitle switches on isFromCoverageContract.
            onActionUpdateToolbar {
                it.copy(
                    title = getHeaderTitle(),
                    onBackClick = setBackListener(),
                    exitButton = setupSaveButton()
                )
            }
            // The listener from setBackListener is used both for the toolbar back click and for
            // the system back handler, so both back routes behave the same. The tab bar is then
            // hidden for this screen.
            onActionHandleBack {
                it.copy(
                    implementation = setBackListener()
                )
            }
            onActionShowTabbar(false)
        }
    }

    private fun getHeaderTitle(): String {
        return checkDataState {
            if (it.isFromCoverageContract) {
                resourceManager.getAdditionalCoverageEditData()
            } else {
                resourceManager.getNewAddressText()
            }
        }
    }

    private fun setupSaveButton(): ToolbarModel.ExitButton {
        return checkDataState(setupSaveButtonAction(this))
    }

    /**
     * Does nothing unless the screen was opened from the coverage contract flow. In that case it
     * posts result true under code 1 before navigating back, so the result is registered before
     * the coverage resume screen is shown again.
     */
    private fun onContractCoveragesBackAndReset() {
        checkDataState {
            if (it.isFromCoverageContract) {
                addResult(true, 1)
                navigate(Navigation.NavigateBackToAdditionalCoverageResume)
            }
        }
    }

    private fun getUserInformationUpdated() {
        checkDataState(userInformationUpdatedAction(this))
    }

    /**
     * Clients whose policies are all company policies get the contact-company dialog (code 3);
     * everyone else gets the legal information dialog (code 2). Both paths log the same analytics
     * label, so only the dialog code tells them apart.
     */
    fun onActionLegalInformation() {
        checkDataState {
            if (it.onlyHasCompanyPolices) {
                onLegalTextCompanyDialogShow()
            } else {
                onLegalTextInfoDialogShow()
            }
        }
    }

    private fun setBackListener(): () -> Unit {
        return setBackListenerAction(this)
    }

    /**
     * The analytics event is sent on every focus, even when nothing else changes. The reducer only
     * runs when the email is informed or the client is not company-only, and the step is
     * SHOW_FIELDS. Example: a company-only client whose email equals the not-informed text gets no
     * state change. Focusing while another field is being edited also does nothing.
     */
    fun onActionFocusEmail() {
        onEditContactDataEmail()
        checkDataState {
            if (it.emailField != resourceManager.getClientDataNotInformed()
                || !it.onlyHasCompanyPolices
            ) {
                if (it.step == ClientDataEditContactState.ClientDataEditContactStateStep.SHOW_FIELDS) {
                    updateToNormalState(FocusEmailReducer())
                }
            }
        }
    }

    /**
     * Same rule as the email focus handler, but it tests mobilePhoneField. The focus reducer runs
     * only from SHOW_FIELDS, and only when the phone is informed or the client has non-company
     * policies.
     */
    fun onActionFocusMobilePhone() {
        onEditContactDataMobilePhone()
        checkDataState {
            if (it.mobilePhoneField != resourceManager.getClientDataNotInformed()
                || !it.onlyHasCompanyPolices
            ) {
                if (it.step == ClientDataEditContactState.ClientDataEditContactStateStep.SHOW_FIELDS) {
                    updateToNormalState(FocusMobilePhoneReducer())
                }
            }
        }
    }

    /**
     * Same gating as the other phone and email handlers, applied to homePhoneField.
     */
    fun onActionFocusHomePhone() {
        onEditContactDataPhone()
        checkDataState {
            if (it.homePhoneField != resourceManager.getClientDataNotInformed()
                || !it.onlyHasCompanyPolices
            ) {
                if (it.step == ClientDataEditContactState.ClientDataEditContactStateStep.SHOW_FIELDS) {
                    updateToNormalState(FocusHomePhoneReducer())
                }
            }
        }
    }

    /**
     * Unlike the email and phone handlers, the address handler checks neither the company-only
     * rule nor whether the field is informed. FocusAddressReducer is applied in every step.
     */
    fun onActionFocusAddress() {
        onEditContactDataAdress()
        checkDataState {
            if (it.step == ClientDataEditContactState.ClientDataEditContactStateStep.SHOW_FIELDS) {
                updateToNormalState(FocusAddressReducer())
            } else {
                updateToNormalState(FocusAddressReducer())
            }
        }
    }

    /**
     * The analytics event is sent before the state changes. The flag set by
     * postalAddressChangedAction decides which bean getAddressRequestModel fills and which
     * save-button rule applies.
     */
    fun onActionChangePostalAddress(state: Boolean) {
        onSendAnalyticsPostalAddressCheckBoxClicked()
        updateToNormalState(postalAddressChangedAction(state))
    }

    // Email
    fun onActionChangeEmailText(text: String) {
        // Each text-change handler passes this view model and the raw text to its action, which
        // then runs against the current state. The text is not trimmed or checked here.
        checkDataState(emailTextChangedAction(this, text))
    }

    // Mobile Phone
    fun onActionChangeMobilePhoneText(text: String) {
        checkDataState(mobilePhoneTextChangedAction(this, text))
    }

    // Home phone
    fun onActionChangeHomePhoneText(text: String) {
        checkDataState(homePhoneTextChangedAction(this, text))
    }

    // Address
    fun onActionChangeAddressNumberText(text: String) {
        checkDataState(addressNumberTextChangedAction(this, text))
    }

    fun onActionChangeAddressFloorText(text: String) {
        checkDataState(addressFloorTextChangedAction(this, text))
    }

    fun onActionChangeAddressDoorText(text: String) {
        checkDataState(addressDoorTextChangedAction(this, text))
    }

    fun onActionChangeAddressBoxNumberText(text: String) {
        checkDataState(addressBoxNumberTextChangedAction(this, text))
    }

    fun onActionChangeAddressZipCodeText(text: String) {
        checkDataState(addressZipCodeTextChangedAction(this, text))
    }

    fun onActionChangeAddressAdditionalInfoText(text: String) {
        checkDataState(addressAdditionalInfoTextChangedAction(this, text))
    }

    /**
     * With no suggested address, the attention dialog (code 4) is shown instead of navigating. The
     * embedded edit state is the dataState argument, while the city, province and road codes are
     * read from the current state inside checkDataState.
     */
    internal fun navigateToConfirmAddress(
        dataState: ClientDataEditContactState,
        suggestedAddress: SuggestedAddressModel?
    ) {
        if (suggestedAddress != null) {
            checkDataState {
                navigate(
                    Navigation.ConfirmAddressFromEditData(
                        ClientDataConfirmAddressState(
                            ClientDataEditContactState = dataState,
                            codCity = it.addressCityField.code,
                            codProvince = it.addressProvinceField.value,
                            codRoad = it.addressRoadField.code,
                            postalAddress = it.postalAddress,
                            codeAnalytics = it.codeAnalytics,
                            suggestedAddress = suggestedAddress
                        )
                    )
                )
            }
        } else {
            onCantDoThatChangeDialogShow()
        }
    }

    // Save Button
    fun onActionSave() {
        // The analytics event is sent first. The loading dialog (code 1) is then shown before the
        // step is inspected, so each save path starts with loading visible. From SHOW_FIELDS there
        // is nothing to save, and updateToNormalState returns to the normal state, which closes
        // the loading dialog.
        onSendAnalyticsToolBarSaveClicked()

        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        checkDataState { data ->
            when (data.step) {
                ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_EMAIL -> {
                    onEditingEmailSave()
                }
                ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_MOBILE_PHONE -> {
                    onEditingMobilePhoneSave()
                }
                ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_HOME_PHONE -> {
                    onEditingHomePhoneSave()
                }
                ClientDataEditContactState.ClientDataEditContactStateStep.EDITING_ADDRESS -> {
                    onEditingAddressSave(data)
                }
                ClientDataEditContactState.ClientDataEditContactStateStep.SHOW_FIELDS -> {
                    updateToNormalState()
                }
                else -> {
                }
            }
        }
    }

    // Save Email

    private fun onEditingEmailSave() {
        checkDataState(EditingEmailSaveAction(this))
    }

    // Save Mobile Phone

    private fun onEditingMobilePhoneSave() {
        checkDataState(editingMobilePhoneSaveAction(this))
    }

    // Save Home Phone

    private fun onEditingHomePhoneSave() {
        checkDataState(editingHomePhoneSaveAction(this))
    }

    // Save Address
    private fun onEditingAddressSave(data: ClientDataEditContactState) {
        // data is the state snapshot taken in onActionSave's checkDataState. The save action
        // receives it together with the state it reads itself.
        onSendAnalyticsSaveAddressClicked()
        checkDataState(EditingAddressSaveAction(this, data))
    }

    /**
     * Exactly one of the two beans is filled, chosen by postalAddress; the other is sent
     * default-constructed. Street example: roadType "CL" and name "MAYOR" give viaCompleta "CL
     * MAYOR". The province label goes through unAccent() and is uppercased with Locale.ROOT, so
     * the result does not depend on the device locale. Both verified flags are sent as the
     * constant 1.
     */
    internal fun getAddressRequestModel(data: ClientDataEditContactState):
            RequestClientDataUpdateAddressModel {
        return RequestClientDataUpdateAddressModel(
            checkAptdo = data.postalAddress,
            beanDireccionApp = if (!data.postalAddress) {
                BeanDireccionApp(
                    codVia = data.addressRoadField.code,
                    codigoPostalVerificado = 1,
                    tipoViaLDA = data.addressRoadField.roadType,
                    viaCompleta = "${data.addressRoadField.roadType} ${data.addressRoadField.name}",
                    viaNom = data.addressRoadField.name,
                    numero = data.addressNumberField,
                    piso = data.addressFloorField,
                    puerta = data.addressDoorField,
                    codigoPostal = data.addressZipCodeField,
                    complemento = data.addressAdditionalInfoField,
                    provincia = data.addressProvinceField.label.unAccent().uppercase(Locale.ROOT),
                    codPro = data.addressProvinceField.value,
                    poblacion = data.addressCityField.name,
                    pobCod = data.addressCityField.code
                )
            } else {
                BeanDireccionApp()
            },
            beanAptdoApp = if (data.postalAddress) {
                BeanAptdoApp(
                    provinciaAptdo = data.addressProvinceField.label,
                    codProAptdo = data.addressProvinceField.value,
                    poblacionAptdo = data.addressCityField.name,
                    pobCodAptdo = data.addressCityField.code,
                    poblacionVerificadaAptdo = 1,
                    aptdoCorreos = data.addressRoadField.name,
                    complementoAptdo = data.addressAdditionalInfoField,
                    codigoPostalAptdo = data.addressZipCodeField,
                    codigoPostalVerificadoAptdo = 1
                )
            } else {
                BeanAptdoApp()
            },
            negocio = VAL_BUSINESS
        )
    }

    /**
     * reloadScreen runs first and does its own fromSuplements check. The coverage-contract return
     * runs only when isFromCoverageContract is set, and onContractCoveragesBackAndReset checks
     * that flag again.
     */
    internal fun onAddressUpdateSuccess() {
        checkDataState {
            reloadScreen()
            if (it.isFromCoverageContract) {
                onContractCoveragesBackAndReset()
            }
        }
    }

    // Validation

    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() &&
                !email.contains(" ") &&
                email.length <= EMAIL_MAX_LENGTH
    }

    /**
     * Patterns.PHONE accepts many formats, so the exact-length check does the real narrowing.
     * "612345678" passes. "+34612345678" matches the pattern but is 12 characters long, so it
     * fails. Any space fails.
     */
    fun isPhoneValid(phone: String): Boolean {
        return Patterns.PHONE.matcher(phone).matches() &&
                !phone.contains(" ") &&
                phone.length == PHONE_MAX_LENGTH
    }

    /**
     * Only the road name is checked. An empty code or road type still counts as valid.
     */
    internal fun isRoadValid(address: RoadModel): Boolean {
        return address.name.isNotEmpty()
    }

    internal fun isPostalAddressValid(postalAddress: String): Boolean {
        return RegexUtils.isPostalAddressCode(postalAddress)
    }

    /**
     * Only the length is checked: "28001" passes, while "2800" and "280011" fail. The characters
     * are not checked to be digits here.
     */
    internal fun isZipCodeValid(zipCode: String): Boolean {
        return zipCode.isNotEmpty() && zipCode.length == 5
    }

    // Address field clicked
    fun onAddressFieldClicked(field: ClientDataAddressSelectorState.Type) {
        // The reducer runs before the check, so it applies even when no navigation follows. A
        // province can always be picked. A town needs a province code. A road needs both a
        // province code and a city code. A click that fails these rules only applies the reducer.
        updateToNormalState(AddressFieldClickedReducer())
        checkDataState {
            if (field == ClientDataAddressSelectorState.Type.PROVINCE ||
                (field == ClientDataAddressSelectorState.Type.TOWN &&
                        it.addressProvinceField.value.isNotEmpty()) ||
                (field == ClientDataAddressSelectorState.Type.ROAD &&
                        it.addressProvinceField.value.isNotEmpty() &&
                        it.addressCityField.code.isNotEmpty())
            ) {
                navigate(
                    Navigation.AddressSelectorFromEditData(
                        ClientDataAddressSelectorState(
                            title = when (field) {
                                ClientDataAddressSelectorState.Type.PROVINCE -> {
                                    resourceManager.getProvinceText()
                                }
                                ClientDataAddressSelectorState.Type.TOWN -> {
                                    resourceManager.getTownText()
                                }
                                ClientDataAddressSelectorState.Type.ROAD -> {
                                    resourceManager.getRoadText()
                                }
                            },
                            type = field,
                            codProvincia = it.addressProvinceField.value,
                            codPoblacion = it.addressCityField.code,
                            codeAnalytics = it.codeAnalytics
                        )
                    )
                )
            }
        }
    }

    fun enableSaveButtonIfNotEmptyRequiredAddressFields() {
        // Post office box mode requires the province value, the city name, a road name of exactly
        // 5 characters and a 5-character zip code. The road name is required to be 5 characters
        // because getAddressRequestModel sends it as the box number. Street mode requires a house
        // number instead and accepts a road name of any length. Floor, door and additional info
        // are never required.
        checkDataState {
            if (it.postalAddress) {
                if (it.addressProvinceField.value.isNotEmpty() &&
                    it.addressCityField.name.isNotEmpty() &&
                    it.addressRoadField.name.isNotEmpty() &&
                    it.addressRoadField.name.length == 5 &&
                    it.addressZipCodeField.isNotEmpty() &&
                    it.addressZipCodeField.length == 5
                ) {
                    enableSaveButton()
                } else {
                    disableSaveButton()
                }
            } else {
                if (it.addressProvinceField.value.isNotEmpty() &&
                    it.addressCityField.name.isNotEmpty() &&
                    it.addressRoadField.name.isNotEmpty() &&
                    it.addressNumberField.isNotEmpty() &&
                    it.addressZipCodeField.isNotEmpty() &&
                    it.addressZipCodeField.length == 5
                ) {
                    enableSaveButton()
                } else {
                    disableSaveButton()
                }
            }
        }
    }

    override fun onResultListenerSetup() {
        // A result under code 20 reloads the screen whatever data it carries.
        addOnResultReceived(20) {
            reloadScreen()
        }

        // This listener takes any code-1 result, whatever its data. The town listener below is
        // registered separately under the same code.
        addOnResultReceived(1) {
            updateToNormalState(resultOneNormalStateAction())
        }

        addOnResultReceived(0) {
            // Uses a hard cast, so data sent under code 0 is expected to be a ProvinceModel.
            val province = it.data as ProvinceModel
            updateToNormalState(provinceResultStateAction(province))
        }

        // Other screens leave their own results under codes 1 and 2 as well (the renewal its
        // refunds under 2); only the street finder's town and road are taken here.
        addOnResultReceived(1) {
            val town = it.data as? TownModel ?: return@addOnResultReceived
            updateToNormalState(townResultStateAction(town))
        }

        addOnResultReceived(2) {
            val road = it.data as? RoadModel ?: return@addOnResultReceived
            updateToNormalState(roadResultStateAction(road))
        }
    }

    // Save enable/disable
    internal fun enableSaveButton() {
        // Both toggles leave the toolbar untouched when isFromCoverageContract is set. Otherwise
        // they set the exit button's enabled flag and label it with the save text each time.
        checkDataState {
            if (!it.isFromCoverageContract) {
                mainToolbarsVm.onActionEnableExitButton(true, resourceManager.getSave())
            }
        }
    }

    internal fun disableSaveButton() {
        checkDataState {
            if (!it.isFromCoverageContract) {
                mainToolbarsVm.onActionEnableExitButton(false, resourceManager.getSave())
            }
        }
    }

    fun reloadScreen() {
        // Does nothing when fromSuplements is set. Otherwise it applies the reset, then opens a
        // new edit screen. That screen gets a copy of the state captured before the reset, with
        // the email cleared and the step set back to SHOW_FIELDS.
        checkDataState {
            if (!it.fromSuplements) {
                updateToNormalState(reloadScreenResetAction())
                navigate(
                    Navigation.EditDataFromEditData(
                        it.copy(
                            emailField = "",
                            step = ClientDataEditContactState.ClientDataEditContactStateStep.SHOW_FIELDS
                        )
                    )
                )
            }
        }
    }

    private fun onSendAnalyticsStart() {
        // A non-empty codeAnalytics means the screen belongs to the policy confirmation flow, so
        // the event is built from that code. An empty code falls back to the my-data contact edit
        // screen event.
        checkDataState { data ->
            with(data) {
                if (codeAnalytics.isNotEmpty()) {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyPolice.Confirmation
                            .myPoliceTelephoneOrEmailConfirmationAddressNewAnalytics(
                                codeAnalytics
                            )
                    )
                } else {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyData.onActionMyDataAnalytics(
                            screenName = ScreenName("_home_misDatos_DatosContacto_Edicion")
                        )
                    )
                }
            }
        }
    }

    /**
     * Always uses the policy confirmation event, even when codeAnalytics is empty. The label puts
     * the session type derived from codeAnalytics in front: a session type S gives the label
     * "S_Edicion_Direccion_Guardar".
     */
    private fun onSendAnalyticsToolBarSaveClicked() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Confirmation
                    .myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                        pageName = it.codeAnalytics,
                        event = AnalyticEventModel("Operativa_OK"),
                        label = EventLabel(
                            String.format(
                                "%s_Edicion_Direccion_Guardar",
                                AnalyticFeatureFactory.MyPolice.Confirmation
                                    .getAnalyticsSessionType(it.codeAnalytics)
                            )
                        )
                    )
            )
        }
    }

    /**
     * Same non-empty codeAnalytics split as onSendAnalyticsStart. The policy flow gets a label
     * prefixed with the session type. Otherwise a fixed my-data label is sent.
     */
    private fun onSendAnalyticsPostalAddressCheckBoxClicked() {
        checkDataState {
            if (it.codeAnalytics.isNotEmpty()) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation
                        .myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                            pageName = it.codeAnalytics,
                            event = AnalyticEventModel("Operativa_OK"),
                            label = EventLabel(
                                String.format(
                                    "%s_Edicion_Direccion_ApartadoCorreos",
                                    AnalyticFeatureFactory.MyPolice.Confirmation
                                        .getAnalyticsSessionType(it.codeAnalytics)
                                )
                            )
                        )
                )
            } else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyData.onActionMyDataEditContactAddressAnalytics(
                        AnalyticEventModel("Operativa_OK"),
                        label = EventLabel(
                            "MisDatos_Edicion_Direccion_ApartadoCorreos"
                        )
                    )
                )
            }
        }
    }

    /**
     * The format argument is a literal, so the label is always "MisDatos_email_Guardar". The three
     * methods that follow build "MisDatos_movil_Guardar", "MisDatos_telefono_Guardar" and
     * "MisDatos_direccion_Guardar" the same way.
     */
    internal fun onSendAnalyticsSaveEmailClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataEditContactEmailAnalytics(
                AnalyticEventModel("Operativa_OK"),
                EventLabel(
                    String.format(
                        "MisDatos_%s_Guardar", "email"
                    )
                )
            )
        )
    }

    internal fun onSendAnalyticsSaveMobilePhoneClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataEditContactMovilAnalytics(
                AnalyticEventModel("Operativa_OK"),
                EventLabel(
                    String.format(
                        "MisDatos_%s_Guardar", "movil"
                    )
                )
            )
        )
    }

    internal fun onSendAnalyticsSaveHomePhoneClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataEditContactTelefonoAnalytics(
                AnalyticEventModel("Operativa_OK"),
                EventLabel(
                    String.format(
                        "MisDatos_%s_Guardar", "telefono"
                    )
                )
            )
        )
    }

    private fun onSendAnalyticsSaveAddressClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataEditContactDireccionAnalytics(
                AnalyticEventModel("Operativa_OK"),
                EventLabel(
                    String.format(
                        "MisDatos_%s_Guardar", "direccion"
                    )
                )
            )
        )
    }

    /**
     * These dialog helpers are internal, so the action functions can call them. Each one switches
     * to the alternative state with its dialog code, then logs a navigation event. This one uses
     * code 0.
     */
    internal fun onCheckYourDataDialogShow() {
        updateToAlternativeState(EmaExtraData(DIALOG_INVALID))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                AnalyticEventModel("Navegacion"),
                EventLabel(
                    "_home_misDatos_Modal_RevisaTusDatos"
                )
            )
        )
    }

    /**
     * Shows dialog code 5. The close and accept handlers below only log analytics; dismissing the
     * dialog is not done here.
     */
    internal fun onCheckOnePhoneMandatoryDialogShow() {
        updateToAlternativeState(EmaExtraData(DIALOG_PHONE_MANDATORY))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataOnePhoneMandatoryAnalytics()
        )
    }

    fun onCloseOnePhoneMandatoryDialog() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionClosePhoneMandatoryDialogAnalytics()
        )
    }

    fun onAcceptOnePhoneMandatoryDialog() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionAcceptPhoneMandatoryDialogAnalytics()
        )
    }

    /**
     * Also reached from navigateToConfirmAddress when there is no suggested address.
     */
    internal fun onCantDoThatChangeDialogShow() {
        updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                AnalyticEventModel("Navegacion"),
                EventLabel(
                    "Modal_NoPodemosRealizarCambio"
                )
            )
        )
    }

    private fun onLegalTextCompanyDialogShow() {
        updateToAlternativeState(EmaExtraData(DIALOG_CONTACT_COMPANY))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                AnalyticEventModel("Navegacion"),
                EventLabel(
                    "Modal_InformacionLegal"
                )
            )
        )
    }

    private fun onLegalTextInfoDialogShow() {
        updateToAlternativeState(EmaExtraData(DIALOG_LEGAL_INFO))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                AnalyticEventModel("Navegacion"),
                EventLabel(
                    "Modal_InformacionLegal"
                )
            )
        )
    }

    /**
     * The screen name is built by filling the field name into the format. This one gives
     * "_home_misDatos_DatosContacto_Edicion_email", and the next three give the movil, telefono
     * and direccion variants.
     */
    private fun onEditContactDataEmail() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.myDataAnalytic(
                screenName = ScreenName(String.format("_home_misDatos_DatosContacto_Edicion_%s", "email"))
            )
        )
    }

    private fun onEditContactDataMobilePhone() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.myDataAnalytic(
                screenName = ScreenName(String.format("_home_misDatos_DatosContacto_Edicion_%s", "movil"))
            )
        )
    }

    private fun onEditContactDataPhone() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.myDataAnalytic(
                screenName = ScreenName(String.format("_home_misDatos_DatosContacto_Edicion_%s", "telefono"))
            )
        )
    }

    private fun onEditContactDataAdress() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.myDataAnalytic(
                screenName = ScreenName(String.format("_home_misDatos_DatosContacto_Edicion_%s", "direccion"))
            )
        )
    }

    /**
     * The action takes selectedPhone before phoneNumber, which is the reverse of this method's
     * parameter order.
     */
    fun onPhoneNumberDeleteClicked(phoneNumber: String, selectedPhone: PhoneType) {
        checkDataState(
            phoneNumberDeleteClickedAction(this, selectedPhone, phoneNumber)
        )
    }

    /**
     * checkDataState returns the action's result here, so the delete flag is read from the current
     * state. The home-phone flag works the same way further down.
     */
    fun isMobilePhoneDeleted(): Boolean {
        return checkDataState(mobilePhoneDeletedAction())
    }

    /**
     * The status changes only through the state reducer. Callers can read the outcome with
     * isMobilePhoneDeleted.
     */
    fun updateMobileDeleteStatus() {
        updateToNormalState(mobileDeleteStatusAction())
    }

    fun isHomePhoneDeleted(): Boolean {
        return checkDataState(homePhoneDeletedAction())
    }

    fun updateHomeDeleteStatus() {
        updateToNormalState((homeDeleteStatusAction()))
    }
}
