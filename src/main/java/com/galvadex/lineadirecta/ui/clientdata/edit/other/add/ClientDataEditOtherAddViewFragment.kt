/*
 * Runs a screen with one text field where the user adds an email address or a mobile phone,
 * depending on the step in the state the view model pushes. Setup attaches focus and text
 * listeners and the dialog listeners once. Each normal state is kept in data, hides the keyboard,
 * sets the field's hint and input type, and closes the save dialog. Alternative states open one of
 * two dialogs. While typing, the step picks which view model validator marks the field, and every
 * change is sent to the view model.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other.add

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.KeyboardUtils
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_client_data_edit_other_add_phone_email.view.*

import org.kodein.di.generic.instance

class ClientDataEditOtherAddViewFragment :
    BaseToolbarsFragment<ClientDataEditOtherAddState, ClientDataEditOtherAddViewModel, ClientDataEditOtherAddNavigator.Navigation>() {

    override val inputStateKey: String = ClientDataEditOtherAddState::class.java.name

    override val layoutId: Int = R.layout.fragment_client_data_edit_other_add_phone_email

    override val viewModelSeed: ClientDataEditOtherAddViewModel by instance()

    override val navigator: ClientDataEditOtherAddNavigator by instance()

    private lateinit var vm: ClientDataEditOtherAddViewModel

    /**
     * Error dialog for SHOW_DIALOG_ERROR; its listener sends confirm and back presses to the view
     * model.
     */
    private val saveDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_RENEWAL")

    /**
     * Dialog for INVALIDATE_DATA; it is resolved with the same tag as saveDialog and gets its own
     * listener in errorDialogListener.
     */
    private val invalidateDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_RENEWAL")

    /**
     * Latest normal state, which the text watcher reads to pick a validator; typing relies on
     * onNormal having set it first.
     */
    private lateinit var data: ClientDataEditOtherAddState

    override fun onInitializedWithToolbarsManagement(
        viewModel: ClientDataEditOtherAddViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // Runs once the view model is bound, so vm is ready for every listener callback.
        setupListeners()
    }

    override fun onNormal(data: ClientDataEditOtherAddState) {
        this.data = data
        // The keyboard is hidden each time a new normal state arrives; onResume shows it again.
        activity?.let {
            KeyboardUtils.hideKeyboard(it, view)
        }
        setAttributesToEditText(data)
        // A fresh normal state dismisses any error dialog that was left open.
        saveDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            ClientDataEditOtherAddViewModel.SHOW_DIALOG_ERROR -> showErrorDialog()
            ClientDataEditOtherAddViewModel.INVALIDATE_DATA -> {
                invalidateDialog.show(
                    RenewalDialogData(
                        title = getString(R.string.dialog_info_invalid_data_title),
                        message = getString(R.string.client_data_dialog_check_data_message),
                        accept = getString(R.string.accept),
                        cancelable = true,
                        image = resources.getDrawable(R.drawable.ic_alert, this.requireContext().theme),
                        proportionWidth = 0.9f
                    )
                )
            }
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    //region AUXILIAR METHODS
    private fun setupListeners() {
        tilPhoneEmailEdittextTextTouchListener()
        errorDialogListener()
        tilPhoneEmailEdittextTextChangeListener()
    }

    private fun tilPhoneEmailEdittextTextTouchListener() {
        // The clear-text icon appears only while the field has focus and is removed when focus
        // leaves.
        view!!.tilPhoneOrEmail.editText?.setOnFocusChangeListener { _, focus ->
            view!!.tilPhoneOrEmail.endIconMode = if (focus) END_ICON_CLEAR_TEXT else END_ICON_NONE
        }
    }


    private fun tilPhoneEmailEdittextTextChangeListener() {
        view!!.tilPhoneOrEmail.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the two email steps and EDITING_MOBILE_PHONE are handled; any other step
                // leaves the error as it is.
                when (data.step) {
                    ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL,
                    ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL_FROM_RENEWAL -> {
                        val currentText = view!!.tilPhoneOrEmail.editText?.text
                        // A non-null empty error marks the field as invalid with no message, but
                        // only when it has text. For example, an invalid address flags it, and
                        // clearing the field drops the flag.
                        if (!vm.isEmailValid(s.toString()) && currentText != null && currentText.isNotEmpty()) {
                            view!!.tilPhoneOrEmail.error = ""
                        } else {
                            // Once the text is valid or empty again, the clear icon comes back if
                            // the field is focused, and null removes the error.
                            if (view!!.tilPhoneOrEmail.hasFocus()) {
                                view!!.tilPhoneOrEmail.endIconMode = END_ICON_CLEAR_TEXT
                            }
                            view!!.tilPhoneOrEmail.error = null
                        }
                    }
                    ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_MOBILE_PHONE -> {
                        val currentText = view!!.tilPhoneOrEmail.editText?.text
                        // Same rule as the email branch, using the phone validator instead.
                        if (!vm.isPhoneValid(s.toString()) && currentText != null && currentText.isNotEmpty()) {
                            view!!.tilPhoneOrEmail.error = ""
                        } else {
                            if (view!!.tilPhoneOrEmail.hasFocus()) {
                                view!!.tilPhoneOrEmail.endIconMode = END_ICON_CLEAR_TEXT
                            }
                            view!!.tilPhoneOrEmail.error = null
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit reaches the view model, valid or not, so it always holds the current
                // text.
                vm.onTextChange(s.toString())
            }
        })
    }

    private fun errorDialogListener() {
        saveDialog.setDialogListener(
            object : RenewalDialogListener {
                // Confirm and back both go to the view model's save-cancel handler, while cancel
                // only closes the dialog here.
                override fun onConfirmClicked() {
                    vm.onDialogSaveCancelClicked()
                }

                override fun onCancelClicked() {
                    saveDialog.hide()
                }

                override fun onBackPressed() {
                    vm.onDialogSaveCancelClicked()
                }
            }
        )

        invalidateDialog.setDialogListener(
            object : RenewalDialogListener {
                // On the invalid-data dialog, confirm and cancel just close it, and only back goes
                // to the view model.
                override fun onConfirmClicked() {
                    invalidateDialog.hide()
                }

                override fun onCancelClicked() {
                    invalidateDialog.hide()
                }

                override fun onBackPressed() {
                    vm.onDialogSaveCancelClicked()
                }
            }
        )
    }

    private fun showErrorDialog() {
        // Unlike the invalid-data dialog, cancelable is not set here.
        saveDialog.show(
            RenewalDialogData(
                title = resources.getString(R.string.dialog_invalid_data_title),
                message = resources.getString(R.string.dialog_invalid_data_message),
                accept = getString(R.string.accept),
                proportionWidth = 0.9f,
                image = resources.getDrawable(R.drawable.ic_info_legal_grande, context?.theme)
            )
        )
    }

    private fun setAttributesToEditText(data: ClientDataEditOtherAddState) {
        // Hint and keyboard type follow the step. When comeFromSuplements is true, the
        // insurance-confirmation hint replaces the secondary or new contact hint.
        when (data.step) {
            ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL -> {
                view!!.tilPhoneOrEmail.hint = if (data.comeFromSuplements) resources.getString(R.string.confirmation_insurance_email) else resources.getString(R.string.othercontactdata_secondary_email)
                view!!.tietPhoneOrEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL_FROM_RENEWAL -> {
                view!!.tilPhoneOrEmail.hint = if (data.comeFromSuplements) resources.getString(R.string.confirmation_insurance_email) else resources.getString(R.string.othercontactdata_new_email)
                view!!.tietPhoneOrEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_MOBILE_PHONE -> {
                view!!.tilPhoneOrEmail.hint = if (data.comeFromSuplements) resources.getString(R.string.confirmation_insurance_phone) else resources.getString(R.string.othercontactdata_secondary_phone)
                // Phone class input type, so the phone keyboard opens for the mobile step.
                view!!.tietPhoneOrEmail.inputType = InputType.TYPE_CLASS_PHONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let{
            // Each resume opens the keyboard on the field, and onPause hides it again.
            KeyboardUtils.showKeyboard(it, view!!.tilPhoneOrEmail)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            KeyboardUtils.hideKeyboard(it, view)
        }
    }
}
