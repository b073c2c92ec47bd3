/*
 * Drives a screen that edits an insured vehicle's plate or color. On first start it builds the
 * color options, then loads the client and the motor management data into the state. An edit
 * action sets the step and enables the toolbar save button. Saving goes through
 * navigateToConfirmChanges, which checks the plate, then through updateMotorColor, which sends the
 * update, and then through navigateToConfirm, which either confirms the change directly or opens a
 * confirmation screen. Dialogs are signalled by alternative states carrying a DIALOG_* code, and
 * the shared colorChange flag picks the color or plate screen name for later analytics.
 */
package com.galvadex.lineadirecta.ui.management.motor.edit

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.isSpanishPlate
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.MyPolice
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.ServerError
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateMotorUseCase
import com.galvadex.lineadirecta.data.net.model.getIndVehicle
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestState
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorStateType
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Only the log-analytics use case goes to the base class. The client and motor-management use
 * cases feed onActionGetData, the update use case feeds updateMotorColor, and the
 * confirm-supplement and client use cases feed navigateToConfirm.
 */
class ManagementMotorEditViewModel(
    val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val updateMotorUseCase: UpdateMotorUseCase,
    private val confirmSuplementMotorUseCase: ConfirmSuplementMotorUseCase,
    private val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase

) : BaseToolbarsViewModel<ManagementMotorEditState, ManagementNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * The DIALOG_* values are the codes wrapped in EmaExtraData and passed to
     * updateToAlternativeState to say which dialog state is active.
     */
    companion object {
        /**
         * Fallback analytics code that getCodeAnalytics returns when the step is neither plate nor
         * color editing.
         */
        private const val ANALYTICS_SEND_EMPTY_DATA = ""

        const val DIALOG_LOADING = 0
        const val DIALOG_ATTENTION = 1
        const val DIALOG_INVALID = 2
        const val DIALOG_CANCEL_CONFIRM = 3
        const val DIALOG_PLATE_SELECTOR = 4
        const val DIALOG_CHANGED_SUCCESSFULLY = 5
    }


    // *****************************************************************************************
    // region Init
    // *****************************************************************************************

    override val initialViewState = ManagementMotorEditState()

    /**
     * The save button starts disabled. Only the two edit actions and onPlateChanged turn it on,
     * and a click on it runs navigateToConfirmChanges.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { handleBack() },
                title = resourceManager.getInsuredVehicleTitle(),
                exitButton = ToolbarModel.ExitButton(
                    resourceManager.getSave(),
                    onClick = { navigateToConfirmChanges() },
                    textSize = 12f,
                    isEnabled = false
                )
            )
        }
        // Routes the toolbar's back handling through handleBack too, so both back paths share one
        // rule.
        mainToolbarsVm.onActionHandleBack { model ->
            model.copy(
                implementation = { handleBack() }
            )
        }
    }

    /**
     * Return to previous step if possible
     * else go back one fragment
     */
    fun handleBack() {
        // Back first leaves editing mode instead of leaving the screen, but only when a step other
        // than EDITING_DISABLED is active and typeChange is neither COLOR nor PLATE. For example,
        // step EDITING_COLOR with typeChange COLOR goes straight to onActionBackClicked.
        checkDataState { dataState ->
            if (dataState.step != ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_DISABLED &&
                dataState.typeChange != ManagementMotorStateType.COLOR &&
                dataState.typeChange != ManagementMotorStateType.PLATE
            ) {
                // Dropping to EDITING_DISABLED keeps the screen open and just ends the current
                // edit.
                updateToNormalState {
                    it.copy(step = ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_DISABLED)
                }
                // The save button is disabled again so nothing can be submitted once editing is
                // off.
                mainToolbarsVm.onActionEnableExitButton(false, resourceManager.getSave())
            } else {
                mainToolbarsVm.onActionBackClicked()
            }
        }
    }

    /**
     * The same name is passed to the server-error analytic at the end of the class.
     */
    override fun baseScreenName() = "_miPoliza_Edicion"

    override fun onStartAnalytic() {
        val analyticData = MyPolice.onEditAnalytic(
            AnalyticEventModel("Pageview"),
            AnalyticParameterModel.EventLabel("Pageview")
        )
        sendAnalyticEvent(analyticData)
    }

    /**
     * Each option pairs a localized label from resourceManager with a code string.
     * updateMotorColor sends the code, and onActionGetData matches the label against the server's
     * color description.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        val optionsList = listOf(
            SpinnerColorModel.SpinnerColorGold(resourceManager.colorSpinnerGold(), "003"),
            SpinnerColorModel.SpinnerColorRed(resourceManager.colorSpinnerRed(), "004"),
            SpinnerColorModel.SpinnerColorGreen(resourceManager.colorSpinnerGreen(), "005"),
            SpinnerColorModel.SpinnerColorBlue(resourceManager.colorSpinnerBlue(), "006"),
            SpinnerColorModel.SpinnerColorGrey(resourceManager.colorSpinnerGray(), "007"),
            SpinnerColorModel.SpinnerColorBlack(resourceManager.colorSpinnerBlack(), "009"),
            SpinnerColorModel.SpinnerColorWhite(resourceManager.colorSpinnerWhite(), "001"),
            SpinnerColorModel.SpinnerColorYellow(resourceManager.colorSpinnerYellow(), "002"),
            SpinnerColorModel.SpinnerColorSilver(resourceManager.colorSpinnerSilver(), "008"),
            SpinnerColorModel.SpinnerColorOther(resourceManager.colorSpinnerOther(), "099")
        )
        // The options must be in the state before onActionGetData runs, because its color lookup
        // reads spinnerOptions.
        updateToNormalState {
            it.copy(spinnerOptions = optionsList)
        }
        // Data loading starts only on the first start, after the spinner options exist.
        onActionGetData()
    }

    private fun onActionGetData() {
        // Needs policeModel already in the state, since its ref is used to find the policy among
        // the freshly loaded client's policies. If any step throws, including the cast below when
        // nothing matches, the exception block puts the view into the error state.
        checkDataState { dataState ->
            executeSessionUseCaseWithException(
                block = {
                    // Get client to find the current policy
                    updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                    val client: ClientModel = getClientForceUpdateUseCase.execute(Unit)

                    val policy = client.polices.firstOrNull {
                        // When policeModel is null this compares each policy ref with null.
                        it.ref == dataState.policeModel?.ref
                    } as PoliceVehicleModel

                    updateToAlternativeState(EmaExtraData(DIALOG_LOADING))

                    val managementWrapper: ManagementMotorModel =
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

                    updateToAlternativeState(EmaExtraData(DIALOG_LOADING))

                    updateToNormalState {
                        // The color option is chosen by a case-insensitive match of its label
                        // against descColor. It stays null when descColor is null or no label
                        // matches, and in that case onColorPicked must supply a color before a
                        // color update has a code.
                        it.copy(
                            carNewPlate = policy.plate,
                            colorModel = it.spinnerOptions?.firstOrNull { model ->
                                managementWrapper.vehicleData.descColor?.toUpperCase() == model.color.toUpperCase()
                            },
                            polRef = policy.ref, numsecVar = policy.numSecVar,
                            numsecRenov = policy.numsecRenov, vehicleInd = getIndVehicle(policy.type)
                        )
                    }
                },
                exceptionBlock = {
                    updateToErrorState(it)
                }
            )
        }
    }

    // *****************************************************************************************
    // region Edition
    // *****************************************************************************************

    fun onActionMotorEditPlateClicked() {
        // Entering plate editing logs a plate pageview, switches the step and enables save.
        onSendAnalyticsEditPlate()
        updateToNormalState {
            it.copy(step = ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_CAR_PLATE)
        }
        mainToolbarsVm.onActionEnableExitButton(true, resourceManager.getSave())
    }

    /**
     * Same flow as plate editing but for color, and it logs the color pageview instead.
     */
    fun onActionMotorEditColorBrandClicked() {
        onSendAnalyticsEditColor()
        updateToNormalState {
            it.copy(step = ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_COLOR)
        }
        mainToolbarsVm.onActionEnableExitButton(true, resourceManager.getSave())
    }

    /**
     * Stores the chosen plate type as a string in plateCode and then submits a plate update. This
     * is the path after the plate-type selector.
     */
    fun onActionPlateType(plateType: SelectorDialogData.ProblemModel) {
        updateToNormalState {
            it.copy(plateCode = plateType.type.value.toString())
        }

        // false selects the plate request in updateMotorColor, which now sends this plateCode
        // instead of the default.
        updateMotorColor(false)
    }

    /**
     * The loading dialog is shown before any check, so every branch below replaces it with another
     * state.
     */
    fun navigateToConfirmChanges() {
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        checkDataState { dataState ->

            if (dataState.step == ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_COLOR) {
                // In the color step only the color is submitted and the plate checks are skipped.
                updateMotorColor(true)
            } else {
                // A non-Spanish plate on a vehicle flagged esQuadyAtv == true asks for a plate
                // type. A non-Spanish plate flagged false is rejected with the invalid dialog. A
                // Spanish plate, or a null flag, goes straight to the plate update.
                if (!dataState.carNewPlate.isSpanishPlate() && dataState.managementMotorModel.vehicleData.esQuadyAtv == true)
                    updateToAlternativeState(EmaExtraData(DIALOG_PLATE_SELECTOR))
                else if (!dataState.carNewPlate.isSpanishPlate() && dataState.managementMotorModel.vehicleData.esQuadyAtv == false)
                    updateToAlternativeState(EmaExtraData(DIALOG_INVALID))
                else updateMotorColor(false)
            }
        }
    }

    /**
     * Set on each submission and read by showDialogSuccess and the dialog analytics to choose the
     * color or plate screen name. It is false until a color submission happens.
     */
    private var colorChange = false

    /**
     * Handles both kinds of update. isColor true sends only the color code with the policy
     * identifiers, and false sends the new plate, current plate and plate code. It logs the save
     * event before the request.
     */
    private fun updateMotorColor(isColor: Boolean) {
        colorChange = isColor
        sendAnalyticEvent(
            MyPolice.onEditCustomAnalytic(
                screenName = when (isColor) {
                    true -> AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Color")
                    false -> AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Matricula")
                },
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("MiVehiculo_Edicion_Guardar")
            )
        )
        // Any exception from the request shows the attention dialog, and the result is handed to
        // navigateToConfirm.
        checkDataState { dataState ->
            executeUseCaseWithException(
                block = {
                    val response = if (isColor)
                        updateMotorUseCase.execute(
                            RequestUpdateMotorManagementModel(
                                color = dataState.colorModel?.code,
                                polRef = dataState.policeModel?.ref,
                                numsecRenov = dataState.policeModel?.numsecRenov,
                                numsecVar = dataState.policeModel?.numSecVar,
                                vehicleInd = dataState.vehicleInd
                            )
                        )
                    else
                        updateMotorUseCase.execute(
                            RequestUpdateMotorManagementModel(
                                newPlate = dataState.carNewPlate,
                                currentPlate = dataState.policeModel?.plate,
                                plateCode = if (dataState.plateCode.isEmpty()) 16.toString()
                                else dataState.plateCode,
                                polRef = dataState.policeModel?.ref,
                                numsecRenov = dataState.policeModel?.numsecRenov,
                                numsecVar = dataState.policeModel?.numSecVar,
                                vehicleInd = dataState.vehicleInd
                            )
                        )

                    navigateToConfirm(response)
                },
                exceptionBlock = {
                    updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                }
            )
        }
    }

    /**
     * A false codResponse shows attention. When both indicators are null the change is confirmed
     * here, the client is reloaded and the success dialog shows. Otherwise a non-null
     * indShowDigital opens the phone/email confirmation, which takes precedence over
     * indShowPostal, and postal alone opens the address confirmation.
     */
    fun navigateToConfirm(response: ResponseGenericSuplementModel) {
        if (!response.codResponse)
            updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
        else if (response.indShowDigital == null && response.indShowPostal == null)
            // Uses the session variant of the executor, with loading shown while the confirmation
            // runs.
            executeSessionUseCaseWithException(
                block = {
                    updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                    val success = confirmSuplementMotorUseCase.execute(Unit)

                    if (!success)
                        updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                    else {
                        // Reloads the client so that the result passed back reflects the confirmed
                        // change.
                        val client = getClientForceUpdateUseCase.execute(Unit)

                        addResult(client, 11)
                        showDialogSuccess()
                    }
                },
                exceptionBlock = {
                    updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                }
            )
        else if (response.indShowDigital != null) {
            // Both confirmation branches carry the step-based analytics code and the CAR policy
            // type.
            val confirmData = ConfirmChangesRequestState(
                type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL,
                codeAnalytics = getCodeAnalytics(),
                typePolice = PoliceModel.Type.CAR
            )
            navigate(ManagementNavigator.Navigation.ConfirmModifications(confirmData))
        } else if (response.indShowPostal != null) {
            val confirmData = ConfirmChangesRequestState(
                type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS,
                codeAnalytics = getCodeAnalytics(),
                typePolice = PoliceModel.Type.CAR
            )

            navigate(ManagementNavigator.Navigation.ConfirmModifications(confirmData))
        }
        // Runs after every branch, right after the dialog, navigation or use-case call has been
        // issued.
        updateToNormalState()
    }

    /**
     * The analytics code comes from the current step: plate editing gives the plate screen name,
     * color editing gives the color one, and any other step gives the fallback constant.
     */
    private fun getCodeAnalytics() =
        checkDataState {
            when (it.step) {
                ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_CAR_PLATE -> "_miPoliza_detalle_Edicion_Matricula"
                ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_COLOR -> "_miPoliza_detalle_Edicion_Color"
                else -> ANALYTICS_SEND_EMPTY_DATA
            }
        }

    /**
     * A null pick is ignored, so the previous color stays selected.
     */
    fun onColorPicked(colorPicked: SpinnerColorModel?) {
        colorPicked?.let {
            updateToNormalState {
                it.copy(colorModel = colorPicked)
            }
        }
    }

    /**
     * Save is enabled only for a non-empty plate that differs from the policy's current plate. For
     * example, with a current plate of 1234ABC, retyping 1234ABC disables save.
     */
    fun onPlateChanged(plate: String) {
        checkDataState { dataState ->
            val enable = plate.isNotEmpty() && (plate != dataState.policeModel?.plate)
            mainToolbarsVm.onActionEnableExitButton(enable, resourceManager.getSave())

            // Only update if changed
            if (dataState.carNewPlate != plate) {
                // The state is written only when the text actually changed, so repeated identical
                // input causes no state update.
                updateDataState {
                    it.copy(carNewPlate = plate)
                }
            }
        }
    }

    /**
     * Passes the dialog's info string directly to the call navigation.
     */
    fun onActionDialogPoliceOutPhone(info: String) {
        navigate(ManagementNavigator.Navigation.GoToCall(info))
    }

    fun navigateBackDialog() {
        checkDataState {
            // Leaves editing for the motor detail screen without submitting anything.
            navigate(ManagementNavigator.Navigation.GoToFragmentMotorDetail)
        }
    }

    // *****************************************************************************************
    // region Dialog
    // *****************************************************************************************

    private fun showDialogSuccess() {
        // Logs the success event under the color or plate screen name, chosen by the last
        // submission's colorChange.
        sendAnalyticEvent(
            MyPolice.onEditCustomAnalytic(
                screenName = when (colorChange) {
                    true -> AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Color")
                    false -> AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Matricula")
                },
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Poliza_Editar_OK")
            )
        )

        // Shown only after the direct confirmation in navigateToConfirm has succeeded.
        updateToAlternativeState(EmaExtraData(DIALOG_CHANGED_SUCCESSFULLY))
    }

    // *****************************************************************************************
    // region Analytics
    // *****************************************************************************************

    private fun onSendAnalyticsEditColor() {
        // Pageview for entering color editing, called from onActionMotorEditColorBrandClicked.
        sendAnalyticEvent(
            MyPolice.onEditColorAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    private fun onSendAnalyticsEditPlate() {
        // Pageview for entering plate editing, called from onActionMotorEditPlateClicked.
        sendAnalyticEvent(
            MyPolice.onEditPlateAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    // DIALOGS

    // DIALOG
    fun sendAnalyticsCheckDataDialog() {
        // Like the other dialog analytics below, the screen name follows colorChange, so it
        // reports plate until a color update has been submitted.
        checkDataState {
            sendAnalyticEvent(
                MyPolice.Dialog.myPoliceCheckDataDialogInsuredVehicleAnalytics(
                    screenName = if (colorChange) "_miPoliza_detalle_Edicion_Color"
                    else "_miPoliza_detalle_Edicion_Matricula"
                )
            )
        }
    }

    // DIALOG
    fun sendAnalyticsAskForQuitAbandonClickedDialog() {
        // Analytics for the abandon choice in the quit dialog, using the same colorChange
        // screen-name rule.
        checkDataState {
            sendAnalyticEvent(
                MyPolice.Dialog.myPoliceAskForQuitDialogAbandonClickedAnalytics(
                    screenName = if (colorChange) "_miPoliza_detalle_Edicion_Color"
                    else "_miPoliza_detalle_Edicion_Matricula"
                )
            )
        }
    }

    // DIALOG
    fun sendAnalyticsAskForQuitContinueClickedDialog() {
        // Analytics for the continue choice in the quit dialog, using the same colorChange
        // screen-name rule.
        checkDataState {
            sendAnalyticEvent(
                MyPolice.Dialog.myPoliceAskForQuitDialogContinueClickedAnalytics(
                    screenName = if (colorChange) "_miPoliza_detalle_Edicion_Color"
                    else "_miPoliza_detalle_Edicion_Matricula"
                )
            )
        }
    }

    // DIALOG
    fun sendAnalyticsAskForQuitDialog() {
        // Analytics for showing the quit dialog itself, using the same colorChange screen-name
        // rule.
        checkDataState {
            sendAnalyticEvent(
                MyPolice.Dialog.myPoliceAskForQuitDialogAnalytics(
                    screenName = if (colorChange) "_miPoliza_detalle_Edicion_Color"
                    else "_miPoliza_detalle_Edicion_Matricula"
                )
            )
        }
    }

    // DIALOG
    fun sendAnalyticsCannotMakeChangeDialog() {
        // Analytics for the cannot-make-change dialog, using the same colorChange screen-name
        // rule.
        checkDataState {
            sendAnalyticEvent(
                MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics(
                    screenName = if (colorChange) "_miPoliza_detalle_Edicion_Color"
                    else "_miPoliza_detalle_Edicion_Matricula"
                )
            )
        }
    }

    // DIALOG
    fun sendAnalyticsChangesCorrectDialog() {
        // Analytics for the changes-correct dialog, using the same colorChange screen-name rule.
        checkDataState {
            sendAnalyticEvent(
                MyPolice.Dialog.myPoliceChangesCorrectDialogAnalytics(
                    screenName = if (colorChange) "_miPoliza_detalle_Edicion_Color"
                    else "_miPoliza_detalle_Edicion_Matricula"
                )
            )
        }
    }

    /**
     * Reports a server error under the same screen name that baseScreenName returns.
     */
    fun onServerErrorAnalyticManagementMotorEdit() {
        sendAnalyticEvent(ServerError.generateServerErrorAnalytic("_miPoliza_Edicion"))
    }
}
