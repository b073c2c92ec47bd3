/*
 * Drives the screen where a client confirms a change to contact data, an address on a policy, or
 * the postal address for documentation. On first start it shows the loading dialog and fetches the
 * client's personal data. Confirming calls one of three use cases, chosen by the state's type and
 * policy type. It then fetches the client again and shows a success or error dialog. Dialogs are
 * requested by passing one of the companion's integer ids as extra data to the alternative state.
 * The state's type and comeFromEditPolice flag decide the toolbar title, where cancel and exit
 * lead, and which analytics events fire.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementGenericUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SendDocumentationUseCase
import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState
import com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData.OtherContactDataState

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Extends the base toolbar view model with this screen's state and navigation types. The analytics
 * use case goes straight to the base class and is not kept as a property here.
 */
class ConfirmChangesRequestViewModel(
    val resourceManager: ResourceManager,
    private val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    internal val confirmSuplementMotorUseCase: ConfirmSuplementMotorUseCase,
    internal val confirmSuplementHomeUseCase: ConfirmSuplementHomeUseCase,
    internal val confirmSuplementGenericUseCase: ConfirmSuplementGenericUseCase,
    internal val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    internal val sendDocumentationUseCase: SendDocumentationUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    internal val listOfDocumentToUploadUseCase: ListOfDocumentToUploadUseCase
) : BaseToolbarsViewModel<ConfirmChangesRequestState, ConfirmChangesNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    /**
     * Integer ids wrapped in EmaExtraData when switching to the alternative state, each naming a
     * dialog or step. SEND_TO_HOME is the toolbar title used in the documentation flow.
     */
    companion object {
        const val DIALOG_CHANGED_SUCCESSFULLY = 0
        const val DIALOG_LOADING = 1
        const val DIALOG_ERROR_HOME = 2
        const val DIALOG_ERROR_MOTOR = 3
        const val CANCEL_PROCESS = 4

        const val BACK_TO_DOCUMENTATION_FROM_CONFIRM_ADDRESS = 6

        const val SEND_TO_HOME = "Envío a domicilio"
    }

    /**
     * The analytics screen name is read from the current state's codeAnalytics, so it follows
     * whatever state is loaded when it is asked for.
     */
    override fun baseScreenName(): String = checkDataState { it.codeAnalytics }

    override val initialViewState: ConfirmChangesRequestState = ConfirmChangesRequestState()

    /**
     * Shows the loading dialog at once and then fetches the personal data.
     * getUserInformationUpdated sets the same dialog again inside its own block, which also covers
     * calls made to it later.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        getUserInformationUpdated()
    }

    /**
     * The toolbar back arrow and system back both go to cancelButtonPressed, so they behave alike.
     * The title is SEND_TO_HOME only for CONFIRM_ADDRESS_FROM_DOCUMENTATION. Every other type uses
     * the policy title from resourceManager.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { cancelButtonPressed() },
                title = if (isDocumentation()) {
                    ConfirmChangesRequestViewModel.SEND_TO_HOME
                } else {
                    resourceManager.getMyPoliceTitle()
                },
                exitButton = ToolbarModel.ExitButton("", {})
            )
        }
        mainToolbarsVm.onActionHandleBack {
            BackModel(implementation = { cancelButtonPressed() })
        }
    }

    /**
     * On success the response is handed to ConfirmChangesRequestViewModelUserInformationUpdated,
     * and its result becomes the normal state, moving the screen off the loading dialog. Any
     * exception from the use case goes to the error state instead.
     */
    fun getUserInformationUpdated() {
        executeSessionUseCaseWithException({
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            val response = getMyPersonalDataUseCase.execute(Unit)

            updateToNormalState(ConfirmChangesRequestViewModelUserInformationUpdated(response))
            return@executeSessionUseCaseWithException
        }, { error ->
            updateToErrorState(error)
        })
    }


    override fun onStartAnalytic() {
        onSendAnalyticsStart()
    }

    /**
     * Picks the edit screen by state type. Both address types open the address editor, the
     * documentation one with its flag set, and phone/email opens the other contact data screen.
     * Any other type does nothing.
     */
    fun onOtherDataClicked() = checkDataState {
        when (it.type) {
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS -> {
                onOtherAddressContact()
            }
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL -> {
                onOtherChangesContact()
            }
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION -> {
                onOtherAddressContact(isDocumentation = true)
            }
            else -> {}
        }
    }

    /**
     * The analytics event is sent before navigating. Only codeAnalytics is carried into
     * OtherContactDataState.
     */
    private fun onOtherChangesContact() {
        onSendAnalyticsOtherChangesContactClicked()
        checkDataState {
            navigate(
                ConfirmChangesNavigator.Navigation.OtherContactsDataView(
                    OtherContactDataState(
                        codeAnalytics = it.codeAnalytics
                    )
                )
            )
        }
    }

    private fun analyticsEditAddressDocumentationAddress() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationAddressToSendAnalytic(
                AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Editar_Direccion"),
            )
        )
    }

    /**
     * isDocumentation picks the analytics event and is passed on as fromDocumentation, while
     * fromSuplements is always true from this screen. Example: CONFIRM_ADDRESS_FROM_DOCUMENTATION
     * sends the Editar_Direccion event and opens the editor with fromDocumentation = true.
     */
    private fun onOtherAddressContact(isDocumentation: Boolean = false) {
        if (isDocumentation) {
            analyticsEditAddressDocumentationAddress()
        } else {
            onSendAnalyticsOtherAddressContactClicked()
        }
        checkDataState {
            navigate(
                ConfirmChangesNavigator.Navigation.OtherAddressDataView(
                    ClientDataEditContactState(
                        fromSuplements = true,
                        fromDocumentation = isDocumentation,
                        codeAnalytics = it.codeAnalytics
                    )
                )
            )
        }
    }

    /**
     * The analytics event is sent before the request, so it fires even when confirmation fails.
     * Inside the use case block the loading dialog is shown and the confirm use case runs. Any
     * exception, in that call or in the refresh after it, leads to the error dialog.
     */
    fun onConfirmButtonClicked(isEmail: Boolean) {
        onSendAnalyticsConfirmButtonClicked(isEmail)
        checkDataState { state ->
            executeSessionUseCaseWithException({
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                // Type wins over policy: CONFIRM_PHONE_EMAIL always uses the generic use case,
                // passing true for any non-HOME policy. Other types pick the home use case for
                // HOME and the motor one otherwise. Example: CONFIRM_ADDRESS on a HOME policy
                // calls confirmSuplementHomeUseCase with Unit.
                when {
                    state.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL ->
                        confirmSuplementGenericUseCase.execute(state.typePolice != PoliceModel.Type.HOME)
                    state.typePolice == PoliceModel.Type.HOME ->
                        confirmSuplementHomeUseCase.execute(Unit)
                    else ->
                        confirmSuplementMotorUseCase.execute(Unit)
                }
                // The client data is refreshed before the success dialog. If this call fails, the
                // error dialog is shown even though the confirmation call above has already gone
                // through. The refreshed client goes to the screen the change came from (result 12
                // after editing the policy, 11 otherwise), as ConfirmButtonClickedAction hands it on.
                addResult(getClientForceUpdateUseCase.execute(Unit), if (state.comeFromEditPolice) 12 else 11)
                // Reached only when both the confirmation and the client refresh have returned
                // without an exception.
                updateToAlternativeState(EmaExtraData(DIALOG_CHANGED_SUCCESSFULLY))
            }, {
                // The error dialog depends only on typePolice, not on the state type. A
                // phone/email failure on a HOME policy still shows DIALOG_ERROR_HOME, and every
                // non-HOME policy shows DIALOG_ERROR_MOTOR.
                updateToAlternativeState(
                    EmaExtraData(
                        if (state.typePolice == PoliceModel.Type.HOME) DIALOG_ERROR_HOME else DIALOG_ERROR_MOTOR
                    )
                )
            })
        }
    }

    /**
     * The checks run in order: comeFromEditPolice first, then HOME, then documentation. So a
     * documentation state on a HOME policy goes to the home detail. The documentation screen is
     * reached only for non-HOME policies that did not come from editing the policy.
     */
    fun navigateToExitFlow() = checkDataState {
        val action =
            if (it.comeFromEditPolice) {
                ConfirmChangesNavigator.Navigation.GoToFragmentPoliceDetail
            } else {
                if (it.typePolice == PoliceModel.Type.HOME) {
                    ConfirmChangesNavigator.Navigation.GoToFragmentHomeDetail
                } else {
                    if(isDocumentation()) {
                        ConfirmChangesNavigator.Navigation.GoToFragmentDocumentation
                    } else ConfirmChangesNavigator.Navigation.GoToFragmentMotorDetail
                }
            }
        navigate(action)
    }

    /**
     * Outside the documentation flow the cancel dialog is shown and the user decides there. In the
     * documentation flow no dialog appears and the exit route is taken at once.
     */
    fun cancelButtonPressed() {
        if(!isDocumentation()) {
            updateToAlternativeState(EmaExtraData(CANCEL_PROCESS))
        } else {
            navigateToExitFlow()
        }
    }

    /**
     * Each type sends one start event. The documentation type uses the documentation builder with
     * a Pageview label, and phone/email uses its own confirmation builder. All other types, plain
     * address included, use the address confirmation builder.
     */
    private fun onSendAnalyticsStart() = checkDataState {
        when (it.type) {
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Documentation.documentationAddressToSendAnalytic(
                        AnalyticEventModel("Pageview"),
                        AnalyticParameterModel.EventLabel("Pageview"),
                    )
                )
            }
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAnalytics(
                        it.codeAnalytics
                    )
                )
            }
            else -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                        it.codeAnalytics
                    )
                )
            }
        }
    }

    /**
     * The label puts the session type that getAnalyticsSessionType derives from codeAnalytics
     * before a fixed suffix, so the same click gives a different label for each entry screen.
     */
    private fun onSendAnalyticsOtherChangesContactClicked() = checkDataState {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAnalytics(
                pageName = it.codeAnalytics,
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("${AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(it.codeAnalytics)}_Edicion_OtrosDatos")
            )
        )
    }

    private fun onSendAnalyticsOtherAddressContactClicked() = checkDataState {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                pageName = it.codeAnalytics,
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("${AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(it.codeAnalytics)}_Edicion_OtrosDatos")
            )
        )
    }

    /**
     * isEmail only picks the event builder; the event and label are the same in both branches.
     */
    private fun onSendAnalyticsConfirmButtonClicked(isEmail: Boolean) = checkDataState {
        if (isEmail) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Confirmation.myPolicePhoneOrEmailConfirmationAnalytics(
                    pageName = it.codeAnalytics,
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel("${AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(it.codeAnalytics)}_Edicion_Confirmar")
                )

            )
        } else {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                    pageName = it.codeAnalytics,
                    event = AnalyticEventModel("Operativa_OK"),
                    label = AnalyticParameterModel.EventLabel("${AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(it.codeAnalytics)}_Edicion_Confirmar")
                )
            )
        }
    }

     /**
      * Uses the address confirmation builder for every state type, phone/email included, and sends
      * Operativa_KO with a cancel label.
      */
     fun onSendAnalyticsCancelButtonClicked() = checkDataState {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                pageName = it.codeAnalytics,
                event = AnalyticEventModel("Operativa_KO"),
                label = AnalyticParameterModel.EventLabel("${AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(it.codeAnalytics)}_Edicion_Cancelar")
            )
        )
    }

    /**
     * Phone/email builds the second argument from codeAnalytics plus a suffix. Every other type
     * passes a fixed string without the codeAnalytics prefix. The dialog analytics methods below
     * use the same split.
     */
    fun sendAnalyticsChangesCorrectDialog() = checkDataState {
        when (it.type) {
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceChangesCorrectDialogAnalytics(
                        it.codeAnalytics,
                        "${it.codeAnalytics}_confirmacion_telefonoemail"
                    )
                )
            }
            else -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceChangesCorrectDialogAnalytics(
                        it.codeAnalytics,
                        "_miPoliza_Capitales_Modal_NecesarioLlamar_confirmacion_direccion"
                    )
                )
            }
        }
    }

    fun sendAnalyticsCannotMakeChangeDialog() = checkDataState {
        when (it.type) {
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics(
                        it.codeAnalytics,
                        "${it.codeAnalytics}_confirmacion_telefonoemail"
                    )
                )
            }
            else -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics(
                        it.codeAnalytics,
                        "_miPoliza_Capitales_Modal_NecesarioLlamar_confirmacion_direccion"
                    )
                )
            }
        }
    }

    fun sendAnalyticsAskForQuitAbandonClickedDialog() = checkDataState {
        when (it.type) {
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceAskForQuitDialogAbandonClickedAnalytics(
                        it.codeAnalytics,
                        "${it.codeAnalytics}_confirmacion_telefonoemail"
                    )
                )
            }
            else -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceAskForQuitDialogAbandonClickedAnalytics(
                        it.codeAnalytics,
                        "_miPoliza_Capitales_Modal_NecesarioLlamar_confirmacion_direccion"
                    )
                )
            }
        }
    }

    fun sendAnalyticsAskForQuitContinueClickedDialog() = checkDataState {
        when (it.type) {
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceAskForQuitDialogContinueClickedAnalytics(
                        it.codeAnalytics,
                        "${it.codeAnalytics}_confirmacion_telefonoemail"
                    )
                )
            }
            else -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceAskForQuitDialogContinueClickedAnalytics(
                        it.codeAnalytics,
                        "_miPoliza_Capitales_Modal_NecesarioLlamar_confirmacion_direccion"
                    )
                )
            }
        }
    }

    fun sendAnalyticsAskForQuitDialog() = checkDataState {
        when (it.type) {
            ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceAskForQuitDialogAnalytics(
                        it.codeAnalytics,
                        "${it.codeAnalytics}_confirmacion_telefonoemail"
                    )
                )
            }
            else -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Dialog.myPoliceAskForQuitDialogAnalytics(
                        it.codeAnalytics,
                        "_miPoliza_Capitales_Modal_NecesarioLlamar_confirmacion_direccion"
                    )
                )
            }
        }
    }

    /**
     * True only for CONFIRM_ADDRESS_FROM_DOCUMENTATION. The toolbar title, cancel behaviour and
     * exit route all depend on it, and the state is read again on each call.
     */
    fun isDocumentation(): Boolean = checkDataState {
        it.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION
    }

    internal fun analyticsSendDocumentationAddress() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationAddressToSendAnalytic(
                AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Enviar"),
            )
        )
    }

    /**
     * The send analytics event fires first. Then SendPostalAction is built with this view model
     * and applied to the current state.
     */
    fun sendPostal() {
        checkDataState {
            analyticsSendDocumentationAddress()
            // With no documentation model in the state, only the analytics event fires. No request
            // follows.
            SendPostalAction(this)(it)
        }
    }

    /**
     * The loading dialog is shown before the state is read. The current state then goes to
     * ConfirmChangesRequestViewModelGetListOfDocument, built with this view model and the given
     * policy.
     */
    internal fun getListOfDocument(policeModel: PoliceModel) {
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        checkDataState(ConfirmChangesRequestViewModelGetListOfDocument(this, policeModel))
    }

    /**
     * Suspends for the motor management request and returns its indRenovacion, or an empty string
     * when that value is null. language is fixed to ES, and contract takes the policy's
     * stateCodeClean.
     */
    internal suspend fun getMotorInsurance(policeModel: PoliceModel): String {
        val requestModel =
            RequestManagementMotorModel(
                sessionDate = policeModel.date,
                language = "ES",
                type = policeModel.type,
                numsecRenov = policeModel.numsecRenov,
                numsecVar = policeModel.numSecVar,
                refInsurance = policeModel.ref,
                contract = policeModel.stateCodeClean
            )
        val response = getInsuranceManagementMotorUseCase.execute(requestModel)
        return response.vehicleData.indRenovacion ?: ""
    }

    /**
     * Builds a smaller request than the motor one, with no language, type or contract, and returns
     * indRenovacion unchanged. Exceptions from the use case reach the caller.
     */
    internal suspend fun getHomeInsurance(policeModel: PoliceModel): String {
        val requestModel =
            RequestManagementHomeModel(
                sessionDate = policeModel.date,
                numsecRenov = policeModel.numsecRenov,
                numsecVar = policeModel.numSecVar,
                refInsurance = policeModel.ref,
            )
        val response = getInsuranceManagementHomeUseCase.execute(requestModel)
        return response.indRenovacion
    }
}
