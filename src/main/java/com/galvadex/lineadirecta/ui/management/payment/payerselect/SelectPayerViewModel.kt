/*
 * Handles the payer choice by building the next screen's state from the current SelectPayerState
 * and navigating there. The holder choice leads either to account selection or straight to payment
 * editing, depending on how many new bank accounts are listed. The other-payer choice leads to a
 * call-us error screen built from fixed string resources. The toolbar title is picked from the
 * state's origin when the toolbars are configured. Both click handlers are called from
 * SelectPayerViewFragment's Continue button.
 */
package com.galvadex.lineadirecta.ui.management.payment.payerselect

import android.content.Context

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.ManagementNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.error.CallUsErrorState
import com.galvadex.lineadirecta.ui.management.payment.addPaymentData.EditPaymentDataState
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.EditBankAccountDataState

class SelectPayerViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager
) :
    BaseToolbarsViewModel<SelectPayerState, Navigation>(
        logAnalyticsEventUseCase
    ) {

    /**
     * With this default state, getHeaderTitle picks the new-bank-account title, because the origin
     * is PAYMENT_METHOD.
     */
    override val initialViewState: SelectPayerState = SelectPayerState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The update copies the existing toolbar data and replaces only the title.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                title = getHeaderTitle()
            )
        }
    }

    private fun getHeaderTitle() =
        checkDataState {
            // Only the additional-coverage origin changes the title. Every other BankAccountFrom
            // value, including the default PAYMENT_METHOD, shows the new bank account title.
            if (it.from == BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT) {
                resourceManager.getAdditionalCoveragesTitle()
            } else {
                resourceManager.getNewBankAccountTitle()
            }
        }

    fun onPayerIsHolderClick() {
        navigateToEditPayment()
    }

    /**
     * The context is used only to turn the toolbar title resource into text for the error state.
     */
    fun onPayerIsOtherClick(context: Context) {
        navigateToCallUsError(context)
    }

    private fun navigateToCallUsError(context: Context) {
        checkDataState {
            // The toolbar title is resolved to text here, while title and subtitle go as resource
            // ids. The motor phone is used only for motor policies, meaning no home policy.
            navigate(
                Navigation.CallUsErrorFromSelectPayer(
                    CallUsErrorState(
                        toolbarTitle = context.getString(R.string.edit_bank_account_unable_to_do_toolbar),
                        titleRes = R.string.edit_bank_account_unable_to_do,
                        subtitleRes = R.string.call_us_error_subtitle,
                        isMotor = it.isMotor
                    )
                )
            )
        }
    }

    private fun navigateToEditPayment() {
        checkDataState {
            // With more than one account the user picks one; otherwise the single account is edited directly
            if ((it.managementBankDataModel.newBankAccountList?.size ?: 0) > 1) {
                // Every field except the payer name is forwarded. The selection screen receives
                // the whole bank model rather than one chosen account.
                navigate(
                    Navigation.EditBankAccount(
                        EditBankAccountDataState(
                            managementBankDataModel = it.managementBankDataModel,
                            policeVehicleModel = it.policeVehicleModel,
                            policeHomeModel = it.policeHomeModel,
                            indPeriodoRenovacion = it.indPeriodoRenovacion,
                            feedback35dias = it.feedback35dias,
                            responseRenewalModel = it.responseRenewalModel,
                            from = it.from,
                            cardDetail = it.cardDetail
                        )
                    )
                )
            } else {
                // Here the current bankAccount is also passed separately as actualIbanData, next
                // to the whole bank model.
                navigate(
                    Navigation.EditPaymentDataFromPaymentMethods(
                        EditPaymentDataState(
                            policeVehicleModel = it.policeVehicleModel,
                            policeHomeModel = it.policeHomeModel,
                            actualIbanData = it.managementBankDataModel.bankAccount,
                            indPeriodoRenovacion = it.indPeriodoRenovacion,
                            from = it.from,
                            managementBankDataModel = it.managementBankDataModel,
                            cardDetail = it.cardDetail,
                            feedback35dias = it.feedback35dias,
                            responseRenewalModel = it.responseRenewalModel
                        )
                    )
                )
            }
        }
    }

    override fun baseScreenName() = ""

    override fun onStartAnalytic() {

    }
}
