/*
 * Drives the policy edit screen, where the user changes the payment frequency and the effective
 * date of a policy and then confirms. On first start the payment options are built and passed to
 * OnStartFirstTimeAction, and getDateAcceptance loads the acceptance date through the home or the
 * motor management use case. Each change to the selection or the date re-evaluates the toolbar
 * save button. Confirming branches on policy type: home goes through RequestHomeCancellation,
 * while car and motorbike run a calculate request and then an accept request. The calculate step
 * writes version and codCot into the state, and the accept step sends them back. Dialogs are shown
 * as alternative states that carry one of the numeric ids in the companion object.
 */
package com.galvadex.lineadirecta.ui.police.edit

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.exception.InternalServerException
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationAcceptMotoModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationCarModel
import com.galvadex.lineadirecta.domain.model.technical_cancellation.RequestTechnicalCancellationMotoModel
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementGenericUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.TechnicalCancellationHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.AcceptTechnicalCancellationCarUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.AcceptTechnicalCancellationMotoUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.CalculateTechnicalCancellationCarUseCase
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.CalculateTechnicalCancellationMotoUseCase
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.police.edit.success.EditPoliceSuccessState
import com.galvadex.lineadirecta.ui.police.edit.success.EditPoliceSuccessType

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Only the HOME, CAR and MOTORBIKE policy types lead to requests here; each has its own calculate
 * and accept use cases, apart from home.
 */
class EditPoliceViewModel(
    val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val technicalCancellationHomeUseCase: TechnicalCancellationHomeUseCase,
    val confirmSuplementGenericUseCase: ConfirmSuplementGenericUseCase,
    val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    private val getInsuranceManagementHome: GetInsuranceManagementHomeUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val calculateTechnicalCancellationMotoUseCase: CalculateTechnicalCancellationMotoUseCase,
    private val calculateTechnicalCancellationCarUseCase: CalculateTechnicalCancellationCarUseCase,
    private val acceptTechnicalCancellationMotoUseCase: AcceptTechnicalCancellationMotoUseCase,
    private val acceptTechnicalCancellationCarUseCase: AcceptTechnicalCancellationCarUseCase,
    private val getMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase

) : BaseToolbarsViewModel<EditPoliceState, ManagementNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Dialog ids wrapped in EmaExtraData when switching to an alternative state. Ids 1 and 12 are
     * also used below as bare literals.
     */
    companion object {
        /**
         * Shared by every motor outcome that blocks the change: any calculate flag set, a failed
         * accept or refresh, and any error on a non-home policy.
         */
        const val DIALOG_ATTENTION_MOTOR = 0
        const val DIALOG_INFO = 2
        const val DIALOG_LOADING = 3
        const val DIALOG_ATTENTION_HOME = 4
        const val DIALOG_CHANGED_SUCCESSFULLY = 11
    }

    override val initialViewState: EditPoliceState = EditPoliceState()
    /**
     * Written only by dialogSelection, and starts at 0.
     */
    var selectorChoose: Int = 0
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState { OnConfigureToolbarsAction(this, mainToolbarsVm)(it) }
    }

    /**
     * Returns nothing despite its name. It enables the toolbar exit button, labelled with the save
     * text, only while the state reports a changed payment or a changed date. For example, a new
     * date with the same payment enables it, and reverting both disables it again.
     */
    private fun isSaveButtonEnabled() {
        checkDataState {
            mainToolbarsVm.onActionEnableExitButton(it.hasPaymentChanged() || it.hasDateChanged(), resourceManager.getSave())
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Payment frequency options with the codes the service expects
        val payments = arrayListOf<SpinnerDateModel>(
            SpinnerDateModel.SpinnerDateAnnual(resourceManager.dateSpinnerAnnual(), "001"),
            SpinnerDateModel.SpinnerDateBiannual(resourceManager.dateSpinnerBiannual(), "002"),
            SpinnerDateModel.SpinnerDateTwoConsecutive(resourceManager.dateSpinnerTwoConsecutive(), "E02")
        )
        checkDataState { currentState ->
            OnStartFirstTimeAction(this, payments)(currentState)
        }
    }

    /**
     * Shows the loading dialog until the request ends. The outcome is the normal state after the
     * date is stored, or the error state on failure. Only HOME uses the home request; every other
     * type, null-free here, takes the motor request.
     */
    fun getDateAcceptance(police: PoliceModel) {
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        police.apply {
            executeUseCaseWithException({
                // The when expression yields the date string, so both branches must return the
                // same type.
                val dateAcceptance = when (type) {
                    PoliceModel.Type.HOME -> getHomeDateAcceptance(this@apply)
                    else -> getMotorDateAcceptance(this@apply)
                }
                // The fetched acceptance date is kept in the state; the policy is left as it is.
                updateDataState(DateAcceptanceStateUpdate(dateAcceptance))
                updateToNormalState()
            }, { updateToErrorState(it) })
        }
    }

    /**
     * Pageview event sent when the screen's analytics start.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.onEditAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")))
    }

    /**
     * Builds the server-error event with the same screen suffix used in the dialog analytics
     * below.
     */
    fun onServerErrorAnalyticEditPolice() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_miPoliza_Edicion"))
    }

    fun dialogSelection(value: Int) {
        selectorChoose = value
    }

    fun saveSelectionAction() {
        checkDataState { SaveSelectionAction(this)(it) }
        // Runs after SaveSelectionAction so the button reflects the newly saved selection.
        checkDataState { isSaveButtonEnabled() }
    }

    /**
     * Shows loading, logs the save tap, then routes by policy type. A null type ends in the error
     * state with no request. Any type other than HOME goes to requestCalculateMotorCancellation,
     * which itself only acts on CAR and MOTORBIKE.
     */
    fun navigateToConfirmChanges() {
        updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
        sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.onEditAnalytic(
                        AnalyticEventModel("Operativa_OK"),
                        AnalyticParameterModel.EventLabel("Poliza_Editar_Guardar")))
        checkDataState {
            when (it.police?.type) {
                PoliceModel.Type.HOME -> requestHomeCancellation(it)
                null -> updateToErrorState(IllegalArgumentException())
                else -> requestCalculateMotorCancellation(it)
            }
        }
    }

    /**
     * Moving to the normal state with the update also dismisses any alternative dialog. The button
     * check then runs against the state that holds the new date.
     */
    fun dateUpdated(date: Long) {
        updateToNormalState(DateUpdatedStateUpdate(date))
        checkDataState { isSaveButtonEnabled() }
    }

    /**
     * Builds the home management request from the policy's session date, renewal and variation
     * numbers and reference, and returns only the acceptance date from the response.
     */
    suspend fun getHomeDateAcceptance(police: PoliceModel): String {
        val response = getInsuranceManagementHome.execute(RequestManagementHomeModel(
                sessionDate = police.date,
                numsecRenov = police.numsecRenov, numsecVar = police.numSecVar, refInsurance = police.ref))
        return response.dateAcceptance
    }

    /**
     * The motor request also carries the policy type, the stateCodeClean value as the contract,
     * and a fixed "ES" language. The with block returns only dateAcceptance.
     */
    suspend fun getMotorDateAcceptance(
            police: PoliceModel
    ) = with(getInsuranceManagementMotorUseCase.execute(RequestManagementMotorModel(
            sessionDate = police.date,
            language = "ES",
            type = police.type,
            numsecRenov = police.numsecRenov,
            numsecVar = police.numSecVar,
            refInsurance = police.ref,
            contract = police.stateCodeClean
    ))) { dateAcceptance }

    /**
     * Logs the successful edit before showing the changed-successfully dialog. It is used when the
     * accept response has acp false.
     */
    fun showDialogSuccess() {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.onEditAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Poliza_Editar_OK")
        ))
        updateToAlternativeState(EmaExtraData(DIALOG_CHANGED_SUCCESSFULLY))
    }

    /**
     * Reads codeAnalytics from the current data state, so the event carries whatever code the
     * state holds when the dialog is shown.
     */
    fun onSendAnalyticsChangesMadeCorrectlyDialog() {
        checkDataState { state ->
            sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.Dialog.myPoliceChangesCorrectDialogAnalytics(state.codeAnalytics, "_miPoliza_Edicion"))
        }
    }

    fun onSendAnalyticsCannotMakeChangesDialog() {
        checkDataState { state ->
            sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics(state.codeAnalytics, "_miPoliza_Edicion"))
        }
    }

    /**
     * Any one true flag stops the flow with the motor attention dialog, and accept is requested
     * only when all three are false. For example, superVision false and superNorma true shows the
     * dialog and sends no accept request. Each branch leads to the same dialog, so the order of
     * the checks does not change the result.
     */
    private fun onCalculateMotorReceived(
            isSuperVision: Boolean,
            isSuperNorma: Boolean,
            isVerification: Boolean,
            editPoliceState: EditPoliceState
    ) {
        when {
            isSuperVision -> updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION_MOTOR))
            isSuperNorma -> updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION_MOTOR))
            isVerification -> updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION_MOTOR))
            else -> requestAcceptMotorCancellation(editPoliceState)
        }
    }

    /**
     * First refreshes the client through the force-update use case and hands the result to
     * addResult with code 12, then leaves the loading state. With acp true, the success screen
     * shows the user's email when the document is digital and the user's address otherwise. With
     * acp false, the success dialog is shown instead. A failure anywhere in this block, the
     * refresh included, shows the motor attention dialog rather than the error state.
     */
    private fun onAcceptMotorReceived(isAcp: Boolean, isDigital: Boolean, state: EditPoliceState, isNewPolice: Boolean) {
        executeUseCaseWithException({
            val newState = getClientForceUpdateUseCase.execute(Unit)
            addResult(newState, 12)
            updateToNormalState()
            when {
                isAcp -> {
                    when {
                        isDigital -> navigateToEditPoliceSuccess(
                            EditPoliceSuccessType.EMAIL,
                            state.userEmail,
                            isNewPolice
                        )
                        else -> navigateToEditPoliceSuccess(
                            EditPoliceSuccessType.ADDRESS,
                            state.userAddress,
                            isNewPolice
                        )
                    }
                }
                else -> showDialogSuccess()
            }
        }, { updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION_MOTOR)) })
    }

    /**
     * isNewPolice is passed on as navigationToPolice in the success state.
     */
    private fun navigateToEditPoliceSuccess(type: EditPoliceSuccessType, valueToShow: String, isNewPolice: Boolean) {
        navigate(ManagementNavigator.Navigation.GoToEditPoliceSuccess(
            EditPoliceSuccessState(
                type = type,
                valueToShow = valueToShow,
                navigationToPolice = isNewPolice
            )
        ))
    }

    /**
     * Dispatches by vehicle type. Any other type makes no request.
     */
    private fun requestAcceptMotorCancellation(state: EditPoliceState) {
        when (state.police?.type) {
            PoliceModel.Type.CAR -> requestAcceptCarCancellation(state)
            PoliceModel.Type.MOTORBIKE -> requestAcceptMotoCancellation(state)
            else -> Unit
        }
    }

    /**
     * Sends the same fields as the moto calculate request, plus the version and codCot stored from
     * it, so the calculate step must run first. Null policy fields and a missing payment selection
     * are sent as empty strings. indexHour reuses hasDateChanged, the same as indexDate.
     */
    private fun requestAcceptMotoCancellation(state: EditPoliceState) {
        executeUseCaseWithException({
            state.apply {
                val response = acceptTechnicalCancellationMotoUseCase.execute(
                        RequestTechnicalCancellationAcceptMotoModel(
                                code = spinnerPaymentsSelection?.code.orEmpty(),
                                date = this.formatDate(),
                                time = this.formatTime(),
                                varNumber = police?.numSecVar.orEmpty(),
                                renovationNumber = police?.numsecRenov.orEmpty(),
                                policeReference = police?.ref.orEmpty(),
                                user = police?.userAcceptance.orEmpty(),
                                indexPayment = this.hasPaymentChanged(),
                                indexDate = this.hasDateChanged(),
                                indexHour = this.hasDateChanged(),
                                version = version,
                                codCot = codCot
                        )
                )
                // The last argument is true when the reference in the response equals the current
                // policy's reference.
                onAcceptMotorReceived(response.acp, response.docDigitalIndex, this, police?.ref == response.policeReference)
            }
        }, { updateToErrorState(it) })
    }

    /**
     * Same as the moto accept, but the car request carries no change indicators.
     */
    private fun requestAcceptCarCancellation(state: EditPoliceState) {
        executeUseCaseWithException({
            state.apply {
                val response = acceptTechnicalCancellationCarUseCase.execute(
                        RequestTechnicalCancellationAcceptCarModel(
                                code = spinnerPaymentsSelection?.code.orEmpty(),
                                date = this.formatDate(),
                                time = this.formatTime(),
                                varNumber = police?.numSecVar.orEmpty(),
                                renovationNumber = police?.numsecRenov.orEmpty(),
                                policeReference = police?.ref.orEmpty(),
                                user = police?.userAcceptance.orEmpty(),
                                version = version,
                                codCot = codCot
                        )
                )
                onAcceptMotorReceived(response.acp, response.docDigitalIndex, this, police?.ref == response.policeReference)
            }
        }, { updateToErrorState(it) })
    }

    /**
     * Dispatches by vehicle type. Any other type makes no request.
     */
    private fun requestCalculateMotorCancellation(state: EditPoliceState) {
        when (state.police?.type) {
            PoliceModel.Type.CAR -> requestCalculateCarCancellation(state)
            PoliceModel.Type.MOTORBIKE -> requestCalculateMotoCancellation(state)
            else -> Unit
        }
    }

    /**
     * The response's version and codCot are copied into the state and pushed with updateDataState.
     * This keeps them for a later accept.
     */
    private fun requestCalculateMotoCancellation(
            state: EditPoliceState
    ) = executeUseCaseWithException({
        state.apply {
            val response = calculateTechnicalCancellationMotoUseCase.execute(
                    RequestTechnicalCancellationMotoModel(
                            code = spinnerPaymentsSelection?.code.orEmpty(),
                            date = this.formatDate(),
                            time = this.formatTime(),
                            varNumber = police?.numSecVar.orEmpty(),
                            renovationNumber = police?.numsecRenov.orEmpty(),
                            policeReference = police?.ref.orEmpty(),
                            user = police?.userAcceptance.orEmpty(),
                            indexPayment = this.hasPaymentChanged(),
                            indexDate = this.hasDateChanged(),
                            indexHour = this.hasDateChanged()
                    ))
            // Inside apply, this is still the state as passed in, so the copy made here must be
            // what is handed on. Passing this would send the accept request without the new
            // version and codCot.
            val updatedState = copy(version = response.version, codCot = response.codCot)
            updateDataState { updatedState }
            onCalculateMotorReceived(response.superVisionIndex, response.superNormaIndex, response.verificationIndex, updatedState)
        }
    }, { updateToErrorState(it) })

    /**
     * Same flow as the moto calculate, but the car request has no payment, date or hour change
     * indicators.
     */
    private fun requestCalculateCarCancellation(state: EditPoliceState) {
        executeUseCaseWithException({
            state.apply {
                val response = calculateTechnicalCancellationCarUseCase.execute(
                        RequestTechnicalCancellationCarModel(
                                code = spinnerPaymentsSelection?.code.orEmpty(),
                                date = this.formatDate(),
                                time = this.formatTime(),
                                varNumber = police?.numSecVar.orEmpty(),
                                renovationNumber = police?.numsecRenov.orEmpty(),
                                policeReference = police?.ref.orEmpty(),
                                user = police?.userAcceptance.orEmpty()
                        ))
                val updatedState = copy(version = response.version, codCot = response.codCot)
                updateDataState { updatedState }
                onCalculateMotorReceived(response.superVisionIndex, response.superNormaIndex, response.verificationIndex, updatedState)
            }
        }, { updateToErrorState(it) })
    }

    /**
     * The request itself is built by RequestHomeCancellation, which also receives this view model.
     * A failure shows the home attention dialog instead of the error state.
     */
    private fun requestHomeCancellation(
        state: EditPoliceState
    ) = executeSessionUseCaseWithException(
            RequestHomeCancellation(this, state), {
        updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION_HOME))
    })

    /**
     * Switches to alternative state 1 before the fetch. The fetched personal data is then merged
     * into the state through UserInformationStateUpdate, and a failure goes to the error state.
     */
    fun getUserInformationUpdated() {
        executeSessionUseCaseWithException({
            updateToAlternativeState(EmaExtraData(1))
            val data = getMyPersonalDataUseCase.execute(Unit)
            updateDataState(UserInformationStateUpdate(data))
        }, { updateToErrorState(it) })
    }

    /**
     * Returns true when the error was handled by showing a dialog. For a HOME policy, only
     * InternalServerException is handled, so a timeout, for example, returns false. Any other
     * type, null included, always shows the motor attention dialog and returns true.
     */
    fun onEditPoliceError(error: Throwable): Boolean = checkDataState {
        when (it.police?.type) {
            PoliceModel.Type.HOME ->
                if (error is InternalServerException) {
                    updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION_HOME))
                    true
                } else {
                    false
                }
            else -> {
                updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION_MOTOR))
                true
            }
        }
    }

    /**
     * Screen name with the same suffix passed to the server-error and dialog analytics.
     */
    override fun baseScreenName(): String = "_miPoliza_Edicion"
}
