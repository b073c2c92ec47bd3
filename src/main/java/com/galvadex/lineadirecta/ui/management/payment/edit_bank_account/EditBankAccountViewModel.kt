/*
 * Drives the screen where the user picks or adds the bank account that pays a home or vehicle
 * PoliceModel. All screen data lives in EditBankAccountDataState, and dialogs appear as
 * alternative states tagged with the DIALOG_ constants. The view calls onConfirmClicked, which
 * either opens the add-account form or runs the save path. Saving may first show a dialog, then
 * sends a motor or home update request and hands the response to onUpdateResponse. Failures on the
 * save or client-refresh path end in navigateToErrorScreen, and several steps are delegated to
 * state action objects that receive this view model.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.getIndVehicle
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BeanAnadirCuentaFromApp
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateHomeManagementModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateMotorManagementModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.domain.model.ResponseGetWebPaymentModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateMotorUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.model.toBankAccountList
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.payment.EditState
import com.galvadex.lineadirecta.ui.management.payment.adapter.ManagementPaymentMethodModel
import com.galvadex.lineadirecta.ui.management.payment.addPaymentData.EditPaymentDataState
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackType

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Keeps all screen data in EditBankAccountDataState, starting from its default instance, and
 * routes through ManagementNavigator.Navigation.
 */
class EditBankAccountViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val updateMotorUseCase: UpdateMotorUseCase,
    private val updateHomeUseCase: UpdateHomeUseCase,
    val confirmSuplementMotorUseCase: ConfirmSuplementMotorUseCase,
    val confirmSuplementHomeUseCase: ConfirmSuplementHomeUseCase,
    val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    private val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    private val resourceManager: ResourceManager,
    val getWebToPayUseCase: GetWebToPayUseCase,
    private val clientManager: ClientManager
) : BaseToolbarsViewModel<EditBankAccountDataState, ManagementNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Dialog identifiers wrapped in EmaExtraData when switching to the alternative state, so the
     * view can tell which dialog to show. DIALOG_LOADING is set before every network call in this
     * class.
     */
    companion object {
        const val DIALOG_EDIT_ACCOUNT = 7
        const val DIALOG_EDIT_ACCOUNT_RENEWAL = 8
        const val DIALOG_FAST_CHANGE = 4
        const val DIALOG_LOADING = 1
    }

    override val initialViewState: EditBankAccountDataState = EditBankAccountDataState()

    /**
     * Sends both screen-view events every time, whichever entry point opened the screen.
     */
    override fun onStartAnalytic() {
        onSendAnalyticsNonEditableBankAccountListScreen()
        onSendAnalyticsRenewalSelectAccount()
    }

    /**
     * Back goes through the navigate-back action, the title depends on the entry point and the
     * exit button does nothing.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = ToolbarNavigateBackAction(this),
                title = getHeaderTitle(),
                exitButton = ToolbarModel.ExitButton(
                    onClick = ToolbarNoOpAction
                )
            )
        }

        // The hardware back handler is replaced too, so it follows the same path as the toolbar
        // arrow.
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = SecondToolbarNavigateBackAction(this)
            )
        }
    }

    /**
     * Only the additional-coverage entry point gets its own title; every other BankAccountFrom
     * value shares the bank-account title.
     */
    private fun getHeaderTitle() = checkDataState {
        if (it.from == BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT) {
            resourceManager.getAdditionalCoveragesTitle()
        } else {
            resourceManager.getBankAccountTitle()
        }
    }

    /**
     * Shows the loading dialog, forces a fresh client fetch and reduces the result into the state.
     * When updateInsurance is true it then continues to the insurance refresh and navigation.
     */
    internal fun updateClient(updateInsurance: Boolean = false) {
        executeSessionUseCaseWithException(
            block = {
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                val response = getClientForceUpdateUseCase.execute(Unit)
                updateToNormalState(
                    UpdateClientReducer(response)
                )
                if (updateInsurance) {
                    // Runs only after the client reducer has been applied, so the insurance step
                    // sees the refreshed client data.
                    updateInsuranceAndNavigate()
                }
            },
            exceptionBlock = {
                if (updateInsurance) {
                    // A failure during a chained insurance update is treated as a failed
                    // operation. A plain refresh failure only clears the loading dialog and stays
                    // on the screen.
                    navigateToErrorScreen()
                } else {
                    updateToNormalState()
                }
            }
        )
    }

    /**
     * NavigateBackAccountsAction is always applied first. Then, if the user is in edit mode and
     * there are new accounts, back only leaves edit mode; otherwise the screen is popped.
     */
    internal fun navigateBackAction() {
        checkDataState {
            updateToNormalState(NavigateBackAccountsAction(it))

            if (
                it.editState == EditState.EDIT &&
                !it.managementBankDataModel.newBankAccountList.isNullOrEmpty()
            ) {
                updateToNormalState(ResetEditStateAction)
            } else {
                mainToolbarsVm.onActionBackClicked()
            }
        }
    }

    /**
     * Selection logic lives in SelectAccountStateAction, which is given this view model and the
     * tapped item.
     */
    fun selectAccount(item: ManagementPaymentMethodModel) {
        checkDataState(
            block = SelectAccountStateAction(this, item)
        )
    }

    /**
     * Reached only from onConfirmClicked when createNewOne is false. The branch order matters: the
     * renewal-period flag wins over feedback35dias, and only when both are off is the update sent
     * straight away.
     */
    private fun onActionSave() {
        onSendAnalyticsSaveClicked()
        checkDataState { it ->
            when {
                // Shows the fast-change dialog instead of saving. The save happens later, if the
                // user accepts, through onFastChangeClicked.
                it.indPeriodoRenovacion -> updateToAlternativeState(EmaExtraData(DIALOG_FAST_CHANGE))
                // This branch only shows a result dialog and logs an event; it does not call
                // saveChanges.
                it.feedback35dias == true -> {
                    val numsecRenov = it.policeHomeModel?.numsecRenov ?: it.policeVehicleModel?.numsecRenov
                    // numsecRenov is a string, so it is compared with the string "0". For example,
                    // "0" picks the edit-account dialog, while "2" or null (neither model present)
                    // picks the renewal dialog.
                    if (numsecRenov == 0.toString()) {
                        updateToAlternativeState(EmaExtraData(DIALOG_EDIT_ACCOUNT))
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.MyPolice.onSaveNewBankAccountAnalytic(
                                AnalyticEventModel("Operativa_OK"),
                                AnalyticParameterModel.EventLabel(
                                    "Cuentabancaria_Edicion_ModalCambiosRealizado_ReciboEnviado"
                                )
                            )
                        )
                    } else {
                        updateToAlternativeState(EmaExtraData(DIALOG_EDIT_ACCOUNT_RENEWAL))
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.MyPolice.onSaveNewBankAccountAnalytic(
                                AnalyticEventModel("Operativa_OK"),
                                AnalyticParameterModel.EventLabel(
                                    "Cuentabancaria_Edicion_ModalCambiosRealizado_RenovacionEnviada"
                                )
                            )
                        )
                    }
                }
                else -> {
                    // With no vehicle model the type falls back to HOME, which makes saveChanges
                    // send the home request.
                    val policeType = it.policeVehicleModel?.type ?: PoliceModel.Type.HOME
                    saveChanges(it, policeType)
                }
            }
            // Sent after every branch above, including the dialog-only ones.
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.onSelectAccountAnalytic(
                    AnalyticEventModel("Operativa"),
                    AnalyticParameterModel.EventLabel(
                        "Confirmar_CuentaExistente"
                    )
                )
            )
        }
    }

    /**
     * Confirm handler of the fast-change dialog. It uses the same police-type fallback as the
     * direct save path.
     */
    fun onFastChangeClicked() {
        checkDataState {
            val policeType = it.policeVehicleModel?.type ?: PoliceModel.Type.HOME
            saveChanges(it, policeType)
        }
    }

    /**
     * Closing a dialog just returns to the normal state; nothing else in the data changes.
     */
    fun onActionDialogCanceled() {
        updateToNormalState()
    }

    /**
     * The parameter named isHome carries a PoliceModel.Type. Any type other than HOME sends the
     * motor request. The bean sent to the server carries the masked and plain IBAN of the current
     * account plus every new account in the list. With no selection the id falls back to an empty
     * string.
     */
    private fun saveChanges(data: EditBankAccountDataState, isHome: PoliceModel.Type) {
        executeUseCaseWithException(
            block = {
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))

                val idItem = data.selectedItem?.id ?: ""

                val bankAccountList = data.managementBankDataModel.newBankAccountList.toBankAccountList()

                val addAccountFromAppBean = BeanAnadirCuentaFromApp(
                    checkAnadirCuenta = false,
                    id = idItem,
                    ibanAsteriscado = data.managementBankDataModel.bankAccount.iban,
                    ibanActual = data.managementBankDataModel.bankAccount.ibanNotOfuscated,
                    tipoCuenta = "NAL",
                    listadoCuentasBancarias = bankAccountList
                )

                // On a renewal change, picking the first new account goes through the card cancellation web link
                if (data.from == BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT) {
                    // Uses model equality. If nothing is selected and the new-account list is null
                    // or empty, both sides are null, so this path is taken as well. The early
                    // return skips the update request entirely.
                    if (data.selectedItem == data.managementBankDataModel.newBankAccountList?.firstOrNull()) {
                        getCancelCardWebLink()
                        return@executeUseCaseWithException
                    }
                }

                val police = clientManager.getLastPolice(
                    data.policeVehicleModel?.ref ?: data.policeHomeModel?.ref ?: ""
                )

                val response = if (isHome != PoliceModel.Type.HOME) {
                    // A vehicle model with no type is sent as CAR when computing the vehicle
                    // indicator.
                    updateMotorUseCase.execute(
                        RequestUpdateMotorManagementModel(
                            beanAnadirCuenta = addAccountFromAppBean,
                            numsecRenov = police?.numsecRenov,
                            numsecVar = police?.numSecVar,
                            polRef = data.policeVehicleModel?.ref,
                            vehicleInd = (data.policeVehicleModel?.type ?: PoliceModel.Type.CAR).getIndVehicle()
                        )
                    )
                } else {
                    // Only the home request carries an effective date and the bank-account change
                    // flag. The date is reformatted to DD/MM/YYYY.
                    updateHomeUseCase.execute(
                        RequestUpdateHomeManagementModel(
                            polRef = data.policeHomeModel?.ref,
                            numsecVar = police?.numSecVar,
                            numsecRenov = police?.numsecRenov,
                            fechaEntradaVigor = data.policeHomeModel?.date?.toFormatDDMMYYYY(),
                            modificarCuentaBancaria = true,
                            beanAnadirCuenta = addAccountFromAppBean
                        )
                    )
                }
                onUpdateResponse(response, isHome)
            }, exceptionBlock = {
                navigateToErrorScreen()
            }
        )
    }

    /**
     * Clears any dialog before navigating. The error type is additional coverage only for that
     * entry point, and isHome defaults to false when there is no home model.
     */
    internal fun navigateToErrorScreen() {
        updateToNormalState()
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.NavigateToErrorFeedbackFromEdit(
                    renovationErrorFeedbackState = RenovationErrorFeedbackState(
                        renovationErrorFeedbackType = if (it.from == BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT) {
                            // Picked only when the screen was opened from additional coverages.
                            RenovationErrorFeedbackType.ERROR_ADDITIONAL_COVERAGE
                        } else {
                            // Used for every other entry point.
                            RenovationErrorFeedbackType.ERROR_CHANGING_PERIODICITY_PAYMENT_RW
                        },
                        isHome = it.policeHomeModel?.isHome() ?: false
                    ),
                    origin = it.from
                )
            )
        }
    }

    /**
     * A false codResponse counts as a failure even though no exception was thrown. On success, the
     * single-argument overload runs inside a session use-case wrapper, and any exception there
     * also leads to the error screen.
     */
    private fun onUpdateResponse(response: ResponseGenericSuplementModel, policeType: PoliceModel.Type) {
        if (!response.codResponse) {
            updateToNormalState()
            navigateToErrorScreen()
        } else {
            executeSessionUseCaseWithException(
                block = { onUpdateResponse(policeType) },
                exceptionBlock = { navigateToErrorScreen() }
            )
        }
    }

    /**
     * Delegates to the UpdateInsuranceAndNavigate action. It is only reached from updateClient
     * when updateInsurance is true.
     */
    private fun updateInsuranceAndNavigate() {
        checkDataState(
            block = UpdateInsuranceAndNavigate(this)
        )
    }

    private fun onSendAnalyticsNonEditableBankAccountListScreen() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.detailAnalytic(
                AnalyticParameterModel.ScreenName("_miPoliza_detalle_metodosPago")
            )
        )
    }

    private fun onSendAnalyticsRenewalSelectAccount() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.detailAnalytic(
                AnalyticParameterModel.ScreenName("_miPoliza_miRenovacion_SeleccionarCuenta")
            )
        )
    }

    private fun onSendAnalyticsSaveClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditPaymentAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(
                    "Cuentabancaria_Edicion_Guardar"
                )
            )
        )
    }

    /**
     * Hands the whole current state to the add-payment form, with comeFromList set to true to mark
     * that the form was opened from this list.
     */
    private fun addAccount() {
        onSendAnalyticsAddAccountClicked()
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.EditPaymentData(
                    EditPaymentDataState(
                        policeVehicleModel = it.policeVehicleModel,
                        policeHomeModel = it.policeHomeModel,
                        actualIbanData = it.managementBankDataModel.bankAccount,
                        indPeriodoRenovacion = it.indPeriodoRenovacion,
                        managementBankDataModel = it.managementBankDataModel,
                        feedback35dias = it.feedback35dias,
                        responseRenewalModel = it.responseRenewalModel,
                        from = it.from,
                        cardDetail = it.cardDetail,
                        comeFromList = true
                    )
                )
            )
            // Sent after the navigation call, still inside the same state check.
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.onSelectAccountAnalytic(
                    AnalyticEventModel("Operativa"),
                    AnalyticParameterModel.EventLabel("Confirmar_NuevaCuenta")
                )
            )
        }
    }

    private fun onSendAnalyticsAddAccountClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditPaymentAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(
                    "Cuentabancaria_Edicion_AniadirCuenta"
                )
            )
        )
    }

    /**
     * Clears the dialog before navigating to the call screen with the text passed in.
     */
    fun onActionAttentionDialogInfo(info: String) {
        updateToNormalState()
        navigate(ManagementNavigator.Navigation.GoToCall(info))
    }

    fun sendAnalyticsCannotMakeChangeDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics(
                    "_miPoliza_detalle_metodosPago_Edicion"
                )
            )
        }
    }

    fun onServerErrorAnalyticEditBankAccount() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_miPoliza_detalle_metodosPago"
            )
        )
    }

    /**
     * Single entry for the confirm button: createNewOne decides between opening the add-account
     * form and saving the selected account.
     */
    fun onConfirmClicked() {
        checkDataState {
            if (it.createNewOne) {
                addAccount()
            } else {
                onActionSave()
            }
        }
    }

    /**
     * Reached from saveChanges when the first new account is chosen during a renewal change to
     * account.
     */
    internal fun getCancelCardWebLink() {
        checkDataState(
            block = EditBankAccountViewModelCancelCardWebLink(this)
        )
    }

    /**
     * The when has no else branch, so each BankAccountFrom value must map to a confirmation type
     * here. The police is the home model when present, otherwise the vehicle model, and a missing
     * renewal date becomes an empty string.
     */
    internal fun navigateToEditBankSuccessful() {
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.EditBankAccountSuccessfulData(
                    state = PaymentConfirmationViewState(
                        paymentConfirmationType =
                            when (it.from) {
                                BankAccountFrom.RENEWAL_EDIT_ACCOUNT -> PaymentConfirmationType.EDIT_BANK_ACCOUNT
                                BankAccountFrom.RENEWAL_CHANGE_TO_ACCOUNT -> PaymentConfirmationType.CHANGE_PAYMENT_METHOD_BANK_ACCOUNT
                                BankAccountFrom.PAYMENT_METHOD -> PaymentConfirmationType.EDIT_PAYMENT_METHOD_ACCOUNT
                                BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT ->
                                    PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT
                            },
                        police = it.policeHomeModel ?: it.policeVehicleModel,
                        renewalDate = it.responseRenewalModel?.fecVigorRenov.orEmpty(),
                        responseRenewalModel = it.responseRenewalModel,
                        bankData = it.managementBankDataModel
                    ),
                    it.from
                )
            )
        }
    }

    /**
     * Opens the card-payment web view with a fixed bank-account origin and EDIT_BANK_ACCOUNT
     * confirmation type, whatever the entry point.
     */
    internal fun navigateToTPV(response: ResponseGetWebPaymentModel) {
        checkDataState {
            navigate(
                ManagementNavigator.Navigation.GoToWebViewCancelCardTPVFromEdit(
                    webViewState = WebViewReceiptsState(
                        responseGetWebPaymentModel = response,
                        police = it.policeHomeModel ?: it.policeVehicleModel,
                        responseClientDataMyPersonalDataModel = it.responseClientDataMyPersonalDataModel,
                        fromOrigin = PayWithCardState.Origin.BANK_ACCOUNT,
                        responseRenewalModel = it.responseRenewalModel,
                        bankModel = it.managementBankDataModel,
                        paymentConfirmationType = PaymentConfirmationType.EDIT_BANK_ACCOUNT
                    )
                )
            )
        }
    }

    /**
     * Screen name used for this view model's analytics.
     */
    override fun baseScreenName(): String =
        "_miPoliza_detalle_metodosPago_Edicion_NuevaCuenta"
}
