/*
 * Shows the confirmation screen after a bank account change and sends the accept tap to the view
 * model. onNormal picks the description and button label from the flow stored in the state, then
 * writes them into the layout. onInitializedWithToolbarsManagement stores the view model before it
 * wires the button. The click listener reads the lateinit field, so it can only fire after that
 * assignment.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import android.widget.Button

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.HTMLTextView

import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.instance

class EditBankAccountSuccessfulFragment :
        BaseToolbarsFragment<EditBankAccountSuccessDataState, EditBankAccountSuccessfulViewModel, ManagementNavigator.Navigation>() {
    override val layoutId = R.layout.fragment_edit_bank_account_successful
    override val navigator by instance<ManagementNavigator>()
    override val viewModelSeed by instance<EditBankAccountSuccessfulViewModel>()

    override fun onNormal(data: EditBankAccountSuccessDataState) {
        val description: String
        val accept: String
        // PAYMENT_METHOD gets the plain success texts, and every other BankAccountFrom value gets
        // the change variant.
        if (data.from == BankAccountFrom.PAYMENT_METHOD) {
            description = getString(R.string.select_bank_account_description_successful).fromHtml().toString()
            accept = getString(R.string.select_bank_account_accept_successful)
        } else {
            description = getString(R.string.select_bank_account_description_successful_change).fromHtml().toString()
            accept = getString(R.string.select_bank_account_accept_successful_change)
        }
        requireView().findViewById<HTMLTextView>(R.id.editBankAccountSuccessfulLabelDescription).text = description
        requireView().findViewById<Button>(R.id.editBankAccountSuccessfulBtnAccept).text = accept
    }

    /**
     * Set in onInitializedWithToolbarsManagement. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EditBankAccountSuccessfulViewModel

    override fun onInitializedWithToolbarsManagement(
            viewModel: EditBankAccountSuccessfulViewModel,
            mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        setupClickListener()
    }

    private fun setupClickListener() {
        requireView().findViewById<Button>(R.id.editBankAccountSuccessfulBtnAccept)
                .setOnClickListener {
                    // Accept acts like toolbar back and system back, since all three end in
                    // navigateBackSuccess.
                    viewModel.navigateBackSuccess()
                }
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean = false
}
