/*
 * Backs the bank account confirmation screen: it sets up the toolbar and returns a result when the
 * screen is left. Toolbar back, the system back handler and the fragment's accept button all call
 * navigateBackSuccess. That method attaches the current bank model as a result, under a code
 * chosen by the flow that opened the screen, and then navigates back.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class EditBankAccountSuccessfulViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase, private val resourceManager: ResourceManager
) : BaseToolbarsViewModel<EditBankAccountSuccessDataState,
        ManagementNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: EditBankAccountSuccessDataState = EditBankAccountSuccessDataState()

    override fun onStartAnalytic() {

    }

    override fun baseScreenName(): String {
        return ""
    }


    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The update uses copy on the current toolbar model, so any field not named here keeps its
        // value.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = this::navigateBackSuccess,
                title = resourceManager.getBankAccountSuccessfulTitle(),
                exitButton = ToolbarModel.ExitButton(
                    onClick = {}
                )
            )
        }
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = this::navigateBackSuccess)
        }
    }


    fun navigateBackSuccess() {
        checkDataState {

            // The flow picks the result code: PAYMENT_METHOD returns RESULT_EDIT_BANK_ACCOUNT
            // (12), and any other flow returns 18.
            if (it.from == BankAccountFrom.PAYMENT_METHOD) {
                addResult(
                    it.managementBankDataModel, RESULT_EDIT_BANK_ACCOUNT
                )
            } else {
                addResult(
                    it.managementBankDataModel, 18
                )
            }

        }
        // This call sits outside the checkDataState block, so back navigation happens even if that
        // block does not run.
        navigateBack()
    }

    companion object {
        const val RESULT_EDIT_BANK_ACCOUNT = 12
        const val RESULT_ADD_DELETE_BANK_ACCOUNT = 13
    }

}
