/*
 * Drives the client "my data" screen: it loads the client and the personal data, fills
 * ClientDataState, and answers the user's actions with dialogs, navigation to the edit screens and
 * analytics events. updateData first shows the loading dialog as an alternative state. It then
 * calls the two use cases in turn and copies their results into the normal state, or switches to
 * the error state if either call fails. Dialogs are picked by the integer codes in the companion
 * object, which travel inside EmaExtraData. The toolbar is set up so that leaving the screen hands
 * the loaded client back as a result with code 100.
 */
package com.galvadex.lineadirecta.ui.clientdata

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.BeanNotificacion
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState
import com.galvadex.lineadirecta.ui.clientdata.edit.other.ClientDataEditOtherState
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The two use cases supply the screen data, and phoneListManager supplies the phone numbers shown
 * in the not-editable dialog; logAnalyticsEventUseCase is passed straight to the base class.
 */
class ClientDataViewModel(
    private val fetClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val phoneListManager: PhoneListManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ClientDataState, ClientDataNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Codes put in EmaExtraData with an alternative state so the view knows which dialog to show:
     * 0 is the contact-company dialog, 1 legal info, 2 not editable and 8 the loading dialog.
     */
    companion object {
        const val DIALOG_CONTACT_COMPANY = 0
        const val DIALOG_LEGAL_INFO = 1
        const val DIALOG_NOT_EDITABLE = 2
        const val SHOW_DIALOG_LOADING = 8
    }

    override val initialViewState: ClientDataState = ClientDataState()

    /**
     * Both the toolbar back arrow and the system back run inside checkDataState, so the current
     * client is stored as result 100 before the screen is left. The exit button gets an empty
     * label and an action that does nothing.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {

        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    checkDataState {
                        // The result is added before navigateBack so that it is already in place
                        // when the previous screen resumes.
                        addResult(it.client, 100)
                        navigateBack()
                    }
                },
                exitButton = ToolbarModel.ExitButton("", {

                })
            )
        }

        // System back follows the toolbar back path but finishes through the toolbar view model's
        // own back handler instead of navigateBack.
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    checkDataState {
                        addResult(it.client, 100)
                        mainToolbarsVm.onActionBackClicked()
                    }
                }
            )
        }

        mainToolbarsVm.onActionShowTabbar(false)

    }


    /**
     * Sends the screen-view event with the same screen name that baseScreenName returns.
     */
    override fun onStartAnalytic() {
        onSendAnalyticsStart()
    }

    fun updateData() {
        executeSessionUseCaseWithException({

            updateToAlternativeState(
                EmaExtraData(
                    ClientDataViewModel.SHOW_DIALOG_LOADING
                )
            )

            // The force-update client call finishes before the personal data is requested. An
            // exception in either call skips the state update and goes to the error lambda.
            val client = fetClientForceUpdateUseCase.execute(Unit)
            val personal = getClientDataMyPersonalDataUseCase.execute(Unit)

            // The name joins three parts with single spaces, so "Ana", "Ruiz" and "Gil" become
            // "Ana Ruiz Gil". If a part is null, the string template writes the text "null" in its
            // place. Contact fields read from beanNotificacion become null when that bean is null.
            checkDataState {
                updateToNormalState {
                    copy(
                        client = client,
                        name = "${personal.nombre} ${personal.apellido1} ${personal.apellido2}",
                        birthday = personal.fechaNacimiento,
                        document = personal.documento,
                        email = personal.beanNotificacion?.email,
                        phone = personal.beanNotificacion?.movil,
                        landPhone = personal.beanNotificacion?.fijo,
                        addressNotification = updateAddressNotification(personal.beanNotificacion),
                        secondaryPhoneList = personal.listaTelefonoContacto,
                        secondaryEmailList = personal.listaMailsContacto,
                        onlyHasCompanyPolices = client.onlyHasCompanyPolices(),
                        editPersonalModel = editPersonalModel.copy(
                            name = personal.nombre.toString(),
                            firstSurname = personal.apellido1.toString(),
                            secondSurname = personal.apellido2.toString(),
                            birthDate = client.birthDate.toFormatDDMMYYYY(),
                            occupationType = client.occupationType,
                            jobType = client.job,
                            civilStatus = client.civilStatus,
                            gender = client.gender,
                            policyList = client.polices,
                            idCardNumber = client.documentInd,
                            licenseTypeB = getLicenseYear(client, ClientModel.License.LICENSE_B),
                            licenseTypeA = getLicenseYear(client, ClientModel.License.LICENSE_A),
                            licenseTypeA1 = getLicenseYear(client, ClientModel.License.LICENSE_A1),
                            licenseTypeA2 = getLicenseYear(client, ClientModel.License.LICENSE_A2),
                            licenseTypeL = getLicenseYear(client, ClientModel.License.LICENSE_L),
                            licenseList = client.licenseList
                        )
                    )
                }

                personal
            }

        }, {
            // Replaces the loading alternative state with the error state for the thrown error.
            updateToErrorState(it)
        })
    }

    /**
     * Takes the first license of the requested type. It returns null when the client holds none,
     * so the matching licenseType field in the edit model stays null.
     */
    private fun getLicenseYear(
        client: ClientModel,
        licenseType: ClientModel.License
    ): ClientModel.Year? {
        return client.licenseList.find { it.type == licenseType }?.licenseYear
    }

    /**
     * Every missing value becomes an empty string, but the separators are still appended, so a
     * null bean still yields a string of spaces and commas. For example, "C/", "Mayor", 5, 2, "B",
     * 28001, "Madrid", "Madrid" gives "C/ Mayor, 5 2 B, 28001, Madrid, Madrid".
     */
    private fun updateAddressNotification(beanNotification: BeanNotificacion?) =
        StringBuilder().apply {
            append(beanNotification?.tipoVia ?: "")
            append(" ")
            append(beanNotification?.descri50Via ?: "")
            append(", ")
            append(beanNotification?.numero ?: "")
            append(" ")
            append(beanNotification?.piso ?: "")
            append(" ")
            append(beanNotification?.puerta ?: "")
            append(", ")
            append(beanNotification?.codPostal ?: "")
            append(", ")
            append(beanNotification?.descri30Provincia ?: "")
            append(", ")
            append(beanNotification?.descri50Poblacion ?: "")
        }.toString()

    /**
     * Accepting the legal text and cancelling the info dialog both just drop the alternative
     * state.
     */
    fun onActionLegalAccepted() {
        updateToNormalState()
    }

    fun onActionInfoDialogCanceled() {
        updateToNormalState()
    }

    /**
     * Each text change copies the edited value into the stored data state, so that the state
     * follows what the user types.
     */
    fun onActionChangeEditTextEmail(s: String) {
        updateDataState {
            copy(email = s)
        }
    }

    fun onActionChangeEditTextPhone(s: String) {
        updateDataState {
            copy(phone = s)
        }
    }

    fun onActionChangeEditTextLandPhone(s: String) {
        updateDataState {
            copy(landPhone = s)
        }
    }

    /**
     * Clients whose policies are all company policies get the contact-company dialog instead of
     * the legal information.
     */
    fun onActionLegalInformation() {
        onSendAnalyticsLegalInformation()
        checkDataState {
            if (it.onlyHasCompanyPolices) {
                updateToAlternativeState(
                    EmaExtraData(
                        ClientDataViewModel.DIALOG_CONTACT_COMPANY
                    )
                )
            } else {
                updateToAlternativeState(
                    EmaExtraData(
                        ClientDataViewModel.DIALOG_LEGAL_INFO
                    )
                )
            }
        }
    }

    /**
     * The contact editor opens directly on its SHOW_FIELDS step and is told whether only company
     * policies exist.
     */
    fun onActionEditContact() {
        onSendAnalyticsEditContract()
        checkDataState {
            navigate(
                ClientDataNavigator.Navigation.Contact(
                    ClientDataEditContactState(
                        onlyHasCompanyPolices = it.onlyHasCompanyPolices,
                        step = ClientDataEditContactState.ClientDataEditContactStateStep.SHOW_FIELDS
                    )
                )
            )
        }
    }

    /**
     * Editable clients go to the personal editor with the prepared edit model. Otherwise the
     * not-editable dialog shows the home phone when every policy is a home policy, and the motor
     * phone in any other case. A client with no policies counts as all-home.
     */
    fun onActionEditPersonalData() {
        onSendAnalyticEditPersonal()
        checkDataState {
            if (it.client.isEditable) {
                navigateToEditPersonal(it)
            } else if (!it.client.isEditable && allPoliceAreHome(it.client)) {
                launchNotEditableDialog(PhoneListEnum.POLIZAS_HOGAR_UPSS)
            } else {
                launchNotEditableDialog(PhoneListEnum.POLIZAS_MOTOR_UPSS)
            }
        }
    }

    /**
     * The dialog extra carries both the dialog code and the phone number looked up for the given
     * list entry.
     */
    private fun launchNotEditableDialog(phone: PhoneListEnum) {
        updateToAlternativeState(
            EmaExtraData(
                ClientDataViewModel.DIALOG_NOT_EDITABLE,
                phoneListManager.getPhone(phone)
            )
        )
    }

    private fun navigateToEditPersonal(state: ClientDataState) {
        navigate(
            ClientDataNavigator.Navigation.Personal(
                ClientDataEditPersonalState(
                    editPersonalModel = state.editPersonalModel
                )
            )
        )
    }

    /**
     * Returns false at the first non-HOME policy; an empty list returns true.
     */
    private fun allPoliceAreHome(client: ClientModel): Boolean {
        client.polices.forEach { policeModel ->
            if (policeModel.type != PoliceModel.Type.HOME) {
                return false
            }
        }
        return true
    }

    /**
     * Unlike the other edit actions, this one does not read the current state and always opens the
     * editor with a default ClientDataEditOtherState.
     */
    fun onActionEditOther() {
        onSendAnalyticsEditOther()
        navigate(
            ClientDataNavigator.Navigation.Other(
                ClientDataEditOtherState()
            )
        )
    }

    private fun onSendAnalyticsStart() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.myDataAnalytic(
                AnalyticParameterModel.ScreenName("_home_misDatos")
            )
        )
    }

    /**
     * The edit actions share the event name "Modificar_operativa" and differ only in their label.
     */
    private fun onSendAnalyticEditPersonal() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                event = AnalyticEventModel("Modificar_operativa"),
                label = AnalyticParameterModel.EventLabel("MisDatos_DatosPersonales_Editar")
            )
        )
    }

    private fun onSendAnalyticsEditOther() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                event = AnalyticEventModel("Modificar_operativa"),
                label = AnalyticParameterModel.EventLabel("MisDatos_OtrosDatos_Editar")
            )
        )
    }

    private fun onSendAnalyticsEditContract() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                event = AnalyticEventModel("Modificar_operativa"),
                label = AnalyticParameterModel.EventLabel("MisDatos_DatosContacto_Editar")
            )
        )
    }

    /**
     * Opening legal information is tracked as a navigation event, not as a modification.
     */
    private fun onSendAnalyticsLegalInformation() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Modal_InformacionLegal")
            )
        )
    }

    /**
     * Public so that the view can report a server error for this screen; it uses the same screen
     * name as the start event.
     */
    fun generateServerErrorAnalyticClienData() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = "_home_misDatos"
            )
        )
    }

    /**
     * Closes the phone dialog by returning to the normal state.
     */
    fun onActionHidePhoneDialog() {
        updateToNormalState()
    }

    /**
     * Delegates the call to the toolbar view model with the number shown in the dialog.
     */
    fun onActionPhoneDialogCallClicked(phone: String) {
        mainToolbarsVm.openCall(phone)
    }

    override fun baseScreenName(): String {
        return "_home_misDatos"
    }
}
