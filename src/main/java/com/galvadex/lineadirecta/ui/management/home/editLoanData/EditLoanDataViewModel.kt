/*
 * Runs the edit-mortgage-data screen. Field callbacks update an EditLoanDataState, and each
 * relevant change decides again whether the toolbar Save button is enabled. On Save, the selected
 * mortgage state picks one of three update requests. That request goes through updateHomeUseCase,
 * and the response then leads to an attention dialog, a supplement confirmation with a client
 * refresh, or navigation to a phone/email or address confirmation screen. Loading, attention and
 * error dialogs are signalled through alternative states that carry one of the companion codes.
 * Analytic events are sent on page view, on Save, and whenever a mortgage-type container is
 * checked.
 */
package com.galvadex.lineadirecta.ui.management.home.editLoanData

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetBankNameModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetBankNameUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestState
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Date

/**
 * logAnalyticsEventUseCase is not kept as a property here; it is only handed to
 * BaseToolbarsViewModel, which sendAnalyticEvent goes through.
 */
class EditLoanDataViewModel(
    private val resourceManager: ResourceManager,
    private val updateHomeUseCase: UpdateHomeUseCase,
    private val getBankNameUseCase: GetBankNameUseCase,
    private val confirmSuplementHomeUseCase: ConfirmSuplementHomeUseCase,
    private val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<EditLoanDataState, ManagementNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    override val initialViewState = EditLoanDataState()

    /**
     * These codes travel inside EmaExtraData with an alternative state, so whoever observes the
     * state can tell the loading, attention and error dialogs apart by number.
     */
    companion object {
        const val DIALOG_LOADING = 0
        const val DIALOG_ATTENTION = 1
        const val DIALOG_ERROR = 2
    }

    /**
     * Sets the toolbar title, wires the Save action to onSaveClicked and hides the tab bar while
     * this screen is shown.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                title = resourceManager.getMortgageDataText(),
                exitButton = ToolbarModel.ExitButton(resourceManager.getSave(), ::onSaveClicked, 12f, false),
                onBackClick = { mainToolbarsVm.onActionBackClicked() })
        }

        // Both the toolbar back arrow and the back handler call onActionBackClicked, so the two
        // paths behave the same.
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = { mainToolbarsVm.onActionBackClicked() })
        }

        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditLoanAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * The analytic event is sent before the state is checked, so it is logged even when no request
     * ends up being built.
     */
    private fun onSaveClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditLoanAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("MiVivienda_Edicion_Guardar")
            )
        )
        checkDataState {
            when (it.mortgageState) {
                EditLoanDataState.MortgageState.MORTGAGE_LINKED -> {
                    // For a national bank ("NAL"), the bank name must have come back from the
                    // lookup in onEntityChanged; if it is empty the error dialog is shown and
                    // nothing is sent. Other bank types skip this check because their name is the
                    // typed branchNum.
                    if (it.bankType == "NAL" && it.bankName.isEmpty()) {
                        updateToAlternativeState(EmaExtraData(DIALOG_ERROR))
                    } else {
                        onSaveMortgageLinkedState(it)
                    }
                }
                // The public-landlord save needs no bank fields, only the landlord name.
                EditLoanDataState.MortgageState.MORTGAGE_PUBLIC_LINKED -> {
                    onSaveMortgagePublicLinkedState(it)
                }
                // The not-linked request carries no mortgage details, only policy identity and
                // flags.
                EditLoanDataState.MortgageState.MORTGAGE_NOT_LINKED -> {
                    onSaveMortgageNotLinkedState(it)
                }
                else -> {}
            }
        }
    }

    /**
     * Unlike the other two container checks, this one applies the full form rule in
     * checkFilledFormAndEnableSaveButton instead of a single condition.
     */
    fun checkFirstContainer() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditLoanAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("MiVivienda_Edicion_ViviendaVinculada")
            )
        )

        checkFilledFormAndEnableSaveButton()
    }

    fun checkSecondContainer() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditLoanAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("MiVivienda_Edicion_ViviendaArrendadorPublico")
            )
        )

        // Save is enabled only when a public landlord name has been typed and the public-linked
        // state is selected; for example, an empty landlordPublic keeps it disabled.
        checkDataState {
            mainToolbarsVm.onActionEnableExitButton(
                it.landlordPublic.isNotEmpty() && it.mortgageState == EditLoanDataState.MortgageState.MORTGAGE_PUBLIC_LINKED,
                resourceManager.getSave()
            )
        }
    }

    fun checkThirdContainer() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditLoanAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("MiVivienda_Edicion_ViviendaNoVinculada")
            )
        )
        // Save is enabled whenever the not-linked state is selected, since that request needs no
        // form input.
        checkDataState {
            mainToolbarsVm.onActionEnableExitButton(
                it.mortgageState == EditLoanDataState.MortgageState.MORTGAGE_NOT_LINKED,
                resourceManager.getSave()
            )
        }
    }

    /**
     * nombreBanco is the looked-up bankName for a "NAL" bank and the typed branchNum (the foreign
     * bank's name) otherwise. branchNum is sent as entidadNacional for a "NAL" bank, or
     * as entidadExtranjera for any other bank type, and the other field of that pair stays null.
     */
    private fun onSaveMortgageLinkedState(state: EditLoanDataState) {
        // Every policy field becomes null when state.police is null. indHipoteca true together
        // with indArrendadorPublico false marks a bank mortgage in this request.
        onSaveChanges(
            RequestUpdateHomeManagementModel(
                polRef = state.police?.ref,
                numsecVar = state.police?.numSecVar,
                numsecRenov = state.police?.numsecRenov,
                fechaEntradaVigor = state.police?.date?.toFormatDDMMYYYY(),
                modificarDatosHipotecaarios = true,
                indHipoteca = true,
                tipoCuenta = state.bankType,
                entidadNacional = if (state.bankType == "NAL") { state.branchNum } else { null },
                fechaVencimiento = state.expireDate,
                numPrestamo = state.loanNumber,
                nombreBanco = if (state.bankType == "NAL") { state.bankName } else { state.branchNum },
                entidadExtranjera = if(state.bankType != "NAL") { state.branchNum } else { null },
                indArrendadorPublico = false,
            )
        )
    }

    /**
     * Here indHipoteca is false and indArrendadorPublico is true, and the landlord name is sent
     * instead of any bank, loan or expiry fields.
     */
    private fun onSaveMortgagePublicLinkedState(state: EditLoanDataState) {
        onSaveChanges(
            RequestUpdateHomeManagementModel(
                polRef = state.police?.ref,
                numsecVar = state.police?.numSecVar,
                numsecRenov = state.police?.numsecRenov,
                fechaEntradaVigor = state.police?.date?.toFormatDDMMYYYY(),
                modificarDatosHipotecaarios = true,
                indHipoteca = false,
                indArrendadorPublico = true,
                arrendadorPublico = state.landlordPublic
            )
        )
    }

    /**
     * Both indicator flags are false, so the request only tells the service that the mortgage data
     * changed to "no mortgage" for this policy.
     */
    private fun onSaveMortgageNotLinkedState(state: EditLoanDataState) {
        onSaveChanges(
            RequestUpdateHomeManagementModel(
                polRef = state.police?.ref,
                numsecVar = state.police?.numSecVar,
                numsecRenov = state.police?.numsecRenov,
                fechaEntradaVigor = state.police?.date?.toFormatDDMMYYYY(),
                modificarDatosHipotecaarios = true,
                indHipoteca = false,
                indArrendadorPublico = false
            )
        )
    }

    /**
     * The loading dialog is set before the service call. If codResponse is false, the attention
     * dialog follows. If both indShow flags are null, the change is confirmed directly. If
     * indShowDigital is true, the phone/email confirmation opens, and that check comes before
     * indShowPostal. A false flag paired with a null one matches no branch. Any exception from the
     * update goes to the attention dialog.
     */
    private fun onSaveChanges(requestUpdateHomeManagementModel: RequestUpdateHomeManagementModel) {
        checkDataState {
            executeUseCaseWithException(
                block = {
                    updateToAlternativeState(EmaExtraData(DIALOG_LOADING))

                    val response = updateHomeUseCase.execute(requestUpdateHomeManagementModel)
                    if (!response.codResponse) {
                        updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                    }else if(response.indShowDigital == null &&  response.indShowPostal == null){
                        // This nested call has its own exceptionBlock, so a failure while
                        // confirming or refreshing shows the attention dialog without reaching the
                        // outer handler.
                        executeSessionUseCaseWithException(
                            block = {
                                val confirmSuplementHome = confirmSuplementHomeUseCase.execute(Unit)
                                if (!confirmSuplementHome) {
                                    updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                                }else{
                                    // The client data is fetched again only after the supplement
                                    // has been confirmed.
                                    val forceUpdate = getClientForceUpdateUseCase.execute(Unit)
                                    // Publishes the refreshed client data as result 11.
                                    addResult(forceUpdate, 11)
                                    showDialogSuccess()
                                }
                            },
                            exceptionBlock = {
                                updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                            }
                        )
                    }else if (response.indShowDigital == true) {
                        // Both confirmation routes use this screen's analytics code, the same
                        // string that baseScreenName returns.
                        navigate(
                            ManagementNavigator.Navigation.ConfirmModifications(
                                ConfirmChangesRequestState(
                                    type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL,
                                    typePolice = PoliceModel.Type.HOME,
                                    codeAnalytics = "_miPoliza_detalle_Edicion_DatosHipotecarios"
                                )
                            )
                        )
                    } else if (response.indShowPostal == true) {
                        navigate(
                            ManagementNavigator.Navigation.ConfirmModifications(
                                ConfirmChangesRequestState(
                                    type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS,
                                    typePolice = PoliceModel.Type.HOME,
                                    codeAnalytics = "_miPoliza_detalle_Edicion_DatosHipotecarios"
                                )
                            )
                        )
                    }
                    updateToNormalState()
                },
                exceptionBlock = {
                    updateToAlternativeState(EmaExtraData(DIALOG_ATTENTION))
                }
            )
        }
    }

    /**
     * In this class, success only sends an analytic event, under the capitals screen name rather
     * than this screen's own name.
     */
    private fun showDialogSuccess() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle_Edicion_Capitales"),
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Poliza_Editar_OK")
            )
        )
    }

    /**
     * A bank lookup runs only when exactly four characters have been typed. For example, "0049"
     * triggers getBankNameUseCase, while "004" just stores the branch and clears bankName. That
     * cleared name is what later makes onSaveClicked show DIALOG_ERROR for a "NAL" bank.
     */
    fun onEntityChanged(branch: String) {
        if (branch.isNotEmpty() && branch.length == 4) {
            // hasEmptyBranch reads the state from before this update. If the stored branch was
            // empty, Save is forced off right after the form check, even when the form looks
            // complete.
            checkDataState { dataState ->
                executeUseCaseWithException(
                    block = {
                        val requestGetBankNameModel = RequestGetBankNameModel(
                            branchNum = branch,
                        )

                        val response = getBankNameUseCase.execute(requestGetBankNameModel)

                        val hasEmptyBranch = dataState.branchNum.isEmpty()

                        updateToNormalState {
                            it.copy(
                                branchNum = branch,
                                bankName = if (response.bankName.isEmpty()) "" else response.bankName
                            )
                        }


                        checkFilledFormAndEnableSaveButton()


                        if (hasEmptyBranch) {
                            mainToolbarsVm.onActionEnableExitButton(
                                false,
                                resourceManager.getSave()
                            )
                        }
                    },
                    exceptionBlock = {
                        Log.e(
                            EditLoanDataViewModel::class.java.toString(),
                            "Get bank name model service fail"
                        )
                        updateToNormalState {
                            // When the lookup fails, the branch is kept but bankName is cleared,
                            // and the Save button is not evaluated again.
                            it.copy(
                                branchNum = branch,
                                bankName = ""
                            )
                        }
                    }
                )
            }
        } else {
            // Any length other than four also clears bankName, so a stale name never stays with a
            // partly edited branch.
            updateToNormalState {
                it.copy(
                    branchNum = branch,
                    bankName = ""
                )
            }
        }
    }

    /**
     * A new expiry date can change the form's completeness, so the Save rule is checked again
     * straight away.
     */
    fun onDateChanged(date: String) {
        updateToNormalState {
            it.copy(expireDate = date)
        }
        checkFilledFormAndEnableSaveButton()
    }

    /**
     * This setter, like the switch and bank-type setters below, does not re-check Save; the button
     * changes only when a container check or another field callback runs.
     */
    fun onLandlordPublicChanged(landlordPublic: String) {
        updateDataState {
            it.copy(landlordPublic = landlordPublic)
        }
    }

    fun onSwitchChanged(switchMortgageStep: EditLoanDataState.MortgageState) {
        updateDataState {
            it.copy(mortgageState = switchMortgageStep)
        }
    }

    fun onBankTypeChanged(bankType: String) {
        updateDataState {
            it.copy(bankType = bankType)
        }
    }

    /**
     * A non-empty loan number is stored inside executeUseCaseWithException with an empty
     * exceptionBlock, so a failure there is silently ignored.
     */
    fun onLoanNumberChanged(loanNumber: String) {
        if (loanNumber.isNotEmpty()) {
            checkDataState {
                executeUseCaseWithException(
                    block = {
                        updateDataState {
                            it.copy(loanNumber = loanNumber)
                        }

                        checkFilledFormAndEnableSaveButton()
                    },
                    exceptionBlock = {}
                )
            }
        } else {
            // Clearing the loan number does not re-check Save, so the button keeps whatever state
            // it had before.
            updateToNormalState {
                it.copy(loanNumber = "")
            }
        }
    }

    /**
     * Marks the data as handled and disables Save, which stops a second submission until a field
     * change enables the button again.
     */
    fun dataUpdated() {
        updateDataState {
            it.copy(nonRepeat = true)
        }
        mainToolbarsVm.onActionEnableExitButton(false, resourceManager.getSave())
    }

    /**
     * nonRepeat is reset on every resume, including the first one.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        updateToNormalState {
            it.copy(nonRepeat = false)
        }
    }


    /**
     * The form counts as complete whenever bankType is "EXT". Any other bank type needs four
     * conditions: a build time that is not in the future, a non-empty expiry date that differs
     * from the policy's formatted start date, a non-empty loan number and a four-character
     * branchNum. For example, with "NAL" and branchNum "123", Save stays disabled. bankName is not
     * checked here; onSaveClicked checks it.
     */
    private fun checkFilledFormAndEnableSaveButton() {
        checkDataState { updateHomeState ->
            val dateValid = checkDate(updateHomeState.managementHomeModel.buildTime)
            val bankOutInsurance = updateHomeState.bankType == "EXT"
            val mortgageFormComplete: Boolean = if (bankOutInsurance) {
                true
            } else {
                dateValid && !updateHomeState.expireDate.isNullOrEmpty() && updateHomeState.expireDate != "" && updateHomeState.police?.date?.toFormatDDMMYYYY() != updateHomeState.expireDate
                        && updateHomeState.loanNumber.isNotEmpty() && updateHomeState.branchNum.length == 4
            }

            mainToolbarsVm.onActionEnableExitButton(mortgageFormComplete, resourceManager.getSave())
        }
    }

    /**
     * Returns true when the given timestamp is not later than now; for example, a buildTime of 0
     * ms passes.
     */
    private fun checkDate(mSelectedDateMillis: Long): Boolean {
        val current = Date(System.currentTimeMillis())
        val compare = Date(mSelectedDateMillis)

        return current >= compare
    }

    /**
     * Sends this dialog's analytic event only when checkDataState runs its block, using this
     * screen's name.
     */
    fun sendAnalyticsCheckDataDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCheckDataDialogInsuredVehicleAnalytics(
                    screenName = baseScreenName()
                )
            )
        }

    }

    /**
     * Same pattern as the check-data dialog event, for the cannot-make-change dialog.
     */
    fun sendAnalyticsCannotMakeChangeDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics(
                    screenName = baseScreenName()
                )
            )
        }

    }

    /**
     * Unlike the two dialog helpers, this event is sent without checking the state first.
     */
    fun onServerErrorAnalyticEditLoanData() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(screenName = baseScreenName())
        )
    }

    /**
     * This string is also passed as codeAnalytics in both confirmation navigations in
     * onSaveChanges.
     */
    override fun baseScreenName(): String {
        return "_miPoliza_detalle_Edicion_DatosHipotecarios"
    }
}
