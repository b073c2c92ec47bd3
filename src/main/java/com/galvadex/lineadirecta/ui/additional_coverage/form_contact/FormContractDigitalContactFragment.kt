/*
 * Fragment with a form for an email and a phone number in the coverage contract flow. Text
 * watchers check each field on every edit and pass its text to the view model, and each normal
 * state enables the save button from that state. A LOADING alternative state shows the loading
 * dialog; normal states and errors hide it. The CONTRACT_DIGITAL_CONTACT_DATA single event fills
 * both fields with the watchers detached. Focus listeners clear a field on its first focus and
 * report that focus to the view model.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.form_contact

import android.text.TextWatcher
import android.widget.Button
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.addSimpleTextChangeListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class FormContractDigitalContactFragment : BaseToolbarsFragment<FormContractDigitalContactState, FormContractDigitalContactViewModel, CoverageContractNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_contract_digital_contact
    override val navigator: CoverageContractNavigator by instance()
    override val viewModelSeed: FormContractDigitalContactViewModel by instance()

    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    /**
     * Assigned in onInitializedWithToolbarsManagement before any listener is registered, because
     * every listener calls into it.
     */
    private lateinit var viewModel: FormContractDigitalContactViewModel
    /**
     * Both watchers are kept so onSingleEvent can detach and reattach them around a programmatic
     * fill.
     */
    private var mailWatcher: TextWatcher? = null
    private var phoneWatcher: TextWatcher? = null

    /**
     * Phone field length seen on the previous change, used to tell a growing field from a
     * shrinking one so spaces are only added while typing forward.
     */
    private var mPreviousCount = 0

    override fun onInitializedWithToolbarsManagement(viewModel: FormContractDigitalContactViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
        setupWatchers()
        initClickListeners()
    }

    override fun onNormal(data: FormContractDigitalContactState) {
        super.onNormal(data)
        // Listeners are replaced on every normal state, so the focus flags they check always come
        // from the latest rendered state.
        setupFocusListener(data)
        val saveButton = requireView().findViewById<Button>(R.id.bContractCoverageContactDataSave)
        saveButton.isEnabled = data.isValidState()
        // Hidden on every normal state, which ends any loading started by a LOADING alternative.
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        super.onAlternative(data)
        if (data.type == FormContractDigitalContactViewModel.LOADING) {
            loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
        }
    }

    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        return super.onError(error)
    }

    //region text watchers
    private fun setupWatchers() {
        val etMail = requireView().findViewById<TextInputEditText>(R.id.edtContractCoverageEmailTitle)
        mailWatcher = etMail.addSimpleTextChangeListener { text -> text?.let { onEmailTextChanged(it) } }
        val etPhone  = requireView().findViewById<TextInputEditText>(R.id.edtContractCoveragePhone)
        // Places the cursor after any existing text.
        etPhone.setSelection(etPhone.length())
        phoneWatcher = etPhone.addSimpleTextChangeListener { text -> text?.let { onPhoneTextChanged(it) } }
    }

    private fun setupFocusListener(state: FormContractDigitalContactState) {
        val etMail = requireView().findViewById<TextInputEditText>(R.id.edtContractCoverageEmailTitle)
        etMail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !state.emailHasFocus) {
                // The field is cleared only while the rendered state says it has not had focus
                // yet.
                requireView().findViewById<TextInputLayout>(R.id.tilContractCoverageEmailTitle).editText?.text?.clear()
                viewModel.updateEmailFocus(true)
            }
        }
        val etPhone  = requireView().findViewById<TextInputEditText>(R.id.edtContractCoveragePhone)
        etPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !state.phoneHasFocus) {
                requireView().findViewById<TextInputLayout>(R.id.tilContractCoveragePhoneTitle).editText?.text?.clear()
                viewModel.updatePhoneFocus(true)
            }
        }
    }

    private fun onEmailTextChanged(text: String) {
        if (text.isNotBlank() && RegexUtils.isEmail(text)) {
            requireView().findViewById<TextInputLayout>(R.id.tilContractCoverageEmailTitle).error = null

        } else {
            requireView().findViewById<TextInputLayout>(R.id.tilContractCoverageEmailTitle).error = getString(R.string.additional_coverage_contract_digital_contact_wrong_email)
        }
        viewModel.updateMail(text)
    }

    private fun onPhoneTextChanged(text: String) {
        val textLength = requireView().findViewById<TextInputEditText>(R.id.edtContractCoveragePhone).length()
        // Inserts a separating space after each group of digits while the user is typing
        if (mPreviousCount < textLength && (textLength == PHONE_SPACE_SEPARATOR || textLength == 7)) {
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoveragePhone).append(" ")
        }
        mPreviousCount = textLength
        viewModel.updatePhone(text)
        // Spaces are stripped before counting, so "612 345 678" has 9 digits and clears the error,
        // while "612 345 67" keeps it.
        if (text.isNotBlank() && text.replace(" ", "").length >= 9) {
            requireView().findViewById<TextInputLayout>(R.id.tilContractCoveragePhoneTitle).error = null

        } else {
            requireView().findViewById<TextInputLayout>(R.id.tilContractCoveragePhoneTitle).error = getString(R.string.additional_coverage_contract_digital_contact_wrong_phone)
        }
    }
    //endregion

    //region click listeners
    private fun initClickListeners() {
        requireView().findViewById<TextInputLayout>(R.id.tilContractCoverageEmailTitle).setEndIconOnClickListener {
            // setText also runs the mail watcher, which marks the now empty field with the error.
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoverageEmailTitle).setText("")
            viewModel.updateMail("")
        }
        requireView().findViewById<TextInputLayout>(R.id.tilContractCoveragePhoneTitle).setEndIconOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoveragePhone).setText("")
            viewModel.updatePhone("")
        }
        requireView().findViewById<Button>(R.id.bContractCoverageContactDataSave).setOnClickListener{
            // Saving is left to the view model; the loading dialog appears only when it emits the
            // LOADING alternative.
            viewModel.savePhoneAndEmail()
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
        if (data.type == FormContractDigitalContactViewModel.CONTRACT_DIGITAL_CONTACT_DATA) {
            // Watchers are removed before setText so the fill neither adds spaces, shows errors
            // nor pushes the same values back to the view model, then they are added again.
            val state = data.extraData as FormContractDigitalContactState
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoverageEmailTitle).removeTextChangedListener(mailWatcher)
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoveragePhone).removeTextChangedListener(phoneWatcher)
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoverageEmailTitle).setText(state.email)
            // The stored phone is passed through addCharactersDivideWithSpaces with the group size
            // before display.
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoveragePhone).setText(state.phone.addCharactersDivideWithSpaces(PHONE_SPACE_SEPARATOR))
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoverageEmailTitle).addTextChangedListener(mailWatcher)
            requireView().findViewById<TextInputEditText>(R.id.edtContractCoveragePhone).addTextChangedListener(phoneWatcher)
        }
    }
    //endregion

    companion object{
        /**
         * Digit group size for the phone field; the 7 in onPhoneTextChanged is the next boundary,
         * three digits, a space and three digits.
         */
        const val PHONE_SPACE_SEPARATOR = 3
    }

}
