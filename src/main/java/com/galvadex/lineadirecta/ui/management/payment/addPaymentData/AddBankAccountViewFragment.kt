/*
 * Collects a bank account (IBAN plus an optional BIC) and shows the view model's decisions about
 * it. Each edit to either input sends both values to the view model's checkIban. Each state the
 * view model emits comes back through onNormal, which styles the inputs, shows or hides the BIC
 * field, enables the confirm button and reports validity back through the onBankAccount and
 * onBicSwift callbacks. One-off events arrive through onAlternative, keyed by
 * AddBankAccountViewModel constants; they open dialogs, move focus or hide the keyboard. Dialog
 * listeners are set in setDialogs, and fechaVigor carries the policy date from the latest state
 * into the edit-account dialogs.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.KeyboardUtils
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.removeSpaces
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.InputState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.InputTextView
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class AddBankAccountViewFragment : BaseToolbarsFragment<EditPaymentDataState, AddBankAccountViewModel, ManagementNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement. The click and text listeners and every
     * dialog callback use it, so they only work after that call.
     */
    lateinit var viewModel: AddBankAccountViewModel

    override val navigator: ManagementNavigator by instance()
    override val viewModelSeed: AddBankAccountViewModel by instance()

    override val layoutId = R.layout.fragment_add_bank_account

    /**
     * infoDialog, infoFastDialog and attentionDialog are resolved with the same tag. They differ
     * only in the events that show them and in the listeners setDialogs gives each.
     */
    private val infoDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val infoFastDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val invalidDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val phonesManager: PhoneListManager by instance()
    /**
     * Both edit-account providers share one tag. onNormal hides them rather than their own
     * listeners doing so.
     */
    private val editCountDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val editCountRenewalDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")

    /**
     * Policy date put into the edit-account dialog text. It is null until the first onNormal, and
     * after that it is the date or an empty string.
     */
    private var fechaVigor: String? = null

    override fun onInitializedWithToolbarsManagement(viewModel: AddBankAccountViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel

        // Runs before the listeners below are attached, so dialogs already have callbacks when the
        // first events arrive.
        setDialogs()

        requireView().findViewById<Button>(R.id.addBankAccountBtnConfirm).setOnClickListener {
            this.viewModel.onActionSave()
        }

        // Both inputs trigger the same check because the view model always validates the IBAN and
        // BIC together.
        requireView().findViewById<InputTextView>(R.id.addBankAccountInputIban).setupTextListener {
            checkIban()
        }

        requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).setupTextListener {
            checkIban()
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        var iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info)
        var title = getString(R.string.confirm_address_dialog_title)
        var message = getString(R.string.confirm_address_dialog_description)

        var dialogData = PhoneDialogData(title = title, message = message, image = iconDrawable, preInfoVisibility = true, postInfoVisibility = true)
        // Extra data types sent by the view model
        when(data.type) {

            // DIALOG_INFO and DIALOG_FAST_CHANGE show the same content with the info sections
            // hidden. They differ only in their listeners: infoDialog just closes, while
            // infoFastDialog saves on every action.
            AddBankAccountViewModel.DIALOG_INFO -> {
                viewModel.onSendAnalyticsBankAccountImmediateChanges()
                iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info)
                title = getString(R.string.dialog_changed_successfully_title)
                message = getString(R.string.dialog_changed_successfully_message)
                infoDialog.show(PhoneDialogData(title = title, message = message, image = iconDrawable, preInfoVisibility = false, postInfoVisibility = false))
            }

            AddBankAccountViewModel.DIALOG_FAST_CHANGE -> {
                viewModel.onSendAnalyticsBankAccountImmediateChanges()
                iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info)
                title = getString(R.string.dialog_changed_successfully_title)
                message = getString(R.string.dialog_changed_successfully_message)
                infoFastDialog.show(PhoneDialogData(title = title, message = message, image = iconDrawable, preInfoVisibility = false, postInfoVisibility = false))
            }

            // Stays open until the next onNormal, which always hides loadingDialog.
            AddBankAccountViewModel.DIALOG_LOADING -> {
                val loadingDialogTitle = resources.getString(R.string.dialog_loading_title)
                val loadingDialogData = LoadingDialogData(title = loadingDialogTitle)
                loadingDialog.show(loadingDialogData)
            }

            // Uses the accept dialog, whose back button does nothing. Only the confirm button
            // closes it.
            AddBankAccountViewModel.DIALOG_ERROR -> {
                viewModel.sendAnalyticsCheckDataDialog()
                val iconDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_legal_grande)
                val title = getString(R.string.dialog_invalid_data_title)
                val message = getString(R.string.dialog_invalid_data_message)
                val actionBtnText = getString(R.string.accept)
                invalidDialog.show(AcceptDialogData(title, message, true, actionBtnText, image = iconDrawable, proportionWidth = 0.9f))
            }

            // The description is formatted with fechaVigor from the most recent state. The text is
            // converted from HTML before it is shown.
            AddBankAccountViewModel.DIALOG_EDIT_ACCOUNT -> {
                val formattedDescription = String.format(getString(R.string.management_insurance_payment_method_set_count_description_contrated), fechaVigor)
                val htmlDescription = formattedDescription.fromHtml()
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_information)
                editCountDialog.show(ReportDialogData(image = drawable, title = getString(R.string.management_insurance_payment_method_set_count),
                    buttonOk = getString(R.string.continue_), buttonLater = getString(R.string.cancel), descriptionText = htmlDescription, proportionWidth = 0.8f))
            }

            // Same dialog as DIALOG_EDIT_ACCOUNT, but with the renewal description string and its
            // own provider and listener.
            AddBankAccountViewModel.DIALOG_EDIT_ACCOUNT_RENEWAL -> {
                val formattedDescription = String.format(getString(R.string.management_insurance_payment_method_set_count_description_renewal), fechaVigor)
                val htmlDescription = formattedDescription.fromHtml()
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_information)
                editCountRenewalDialog.show(ReportDialogData(image = drawable, title = getString(R.string.management_insurance_payment_method_set_count),
                    buttonOk = getString(R.string.continue_), buttonLater = getString(R.string.cancel), descriptionText = htmlDescription, proportionWidth = 0.8f))
            }
            // Moves focus only when the IBAN field currently has it, so focus is never taken from
            // any other view.
            AddBankAccountViewModel.FOCUS_ON_BIC -> {
                val etIban = requireView().findViewById<InputTextView>(R.id.addBankAccountInputIban)
                if (etIban.hasFocus()) {
                    requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).requestFocus()
                }
            }
            // activity is null when the fragment is detached, and then the keyboard is left alone.
            AddBankAccountViewModel.HIDE_KEYBOARD -> {
                activity?.let {
                    KeyboardUtils.hideSoftInput(it)
                }
            }
        }
    }

    /**
     * Renders a full state. It also reports each OK or ERROR validation result back to the view
     * model, so the view model hears about a result every time a state is rendered.
     */
    override fun onNormal(data: EditPaymentDataState) {
        // Vehicle policy date first, then home policy date, else "". For example, with no vehicle
        // model and a home dateVigor D, fechaVigor becomes D.
        fechaVigor = data.policeVehicleModel?.dateVigor ?: data.policeHomeModel?.dateVigor ?: ""

        // OK and ERROR style the field and notify the view model. Any other state only resets the
        // styling, with no callback.
        when (data.ibanState) {
            InputState.OK -> {
                requireView().findViewById<InputTextView>(R.id.addBankAccountInputIban).setupOkView()
                viewModel.onBankAccountOk()
            }
            InputState.ERROR -> {
                requireView().findViewById<InputTextView>(R.id.addBankAccountInputIban).setupErrorView()
                viewModel.onBankAccountError()
            }
            else -> {
                requireView().findViewById<InputTextView>(R.id.addBankAccountInputIban).setupDefaultView()
            }
        }

        // For national accounts the BIC state is ignored here, so the BIC field keeps whatever
        // styling it last had unless it is hidden below.
        if(!data.isNational) {
            when (data.bicState) {
                InputState.OK -> {
                    requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).setupOkView()
                    viewModel.onBicSwiftOk()
                }
                InputState.ERROR -> {
                    requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).setupErrorView()
                    viewModel.onBicSwiftError()
                }
                else -> {
                    requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).setupDefaultView()
                }
            }
        }
        // A hidden BIC field is cleared and restyled, so an old value or error mark does not come
        // back when it is shown again.
        if (!data.showBicInput) {
            requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).setText(null)
            requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).setupDefaultView()
        }

        requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).isVisible = data.showBicInput

        // The confirm button is driven only by canConfirm. The fragment does no validation of its
        // own.
        requireView().findViewById<Button>(R.id.addBankAccountBtnConfirm).isEnabled = data.canConfirm

        requireView().findViewById<TextView>(R.id.bankAccountLabelTitle).visibility = if(data.showNewAccountTitle()) View.VISIBLE else View.GONE

        // Every rendered state closes the loading and edit-account dialogs. This is how those
        // dialogs close after their buttons are pressed.
        loadingDialog.hide()
        editCountDialog.hide()
        editCountRenewalDialog.hide()
    }

    /**
     * Records a server-error analytics event and returns false to the base class.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticEditPaymentData()
        return false
    }

    /**
     * Connects each dialog's buttons to navigation or view model actions. The shown dialogs call
     * these listeners; nothing here calls them directly.
     */
    private fun setDialogs() {
        infoDialog.setDialogListener(object : PhoneDialogListener {
            // The info action closes the dialog and opens a call using the text the dialog passes
            // in.
            override fun onInfoClicked(info: String) {
                infoDialog.hide()
                navigate(ManagementNavigator.Navigation.GoToCall(info))
            }

            override fun onAcceptClicked() {
                infoDialog.hide()
            }

            override fun onCancelClicked() {
                infoDialog.hide()
            }

            override fun onBackPressed() {
                infoDialog.hide()
            }
        })
        // The info action places a call and then goes back. Every other action closes the dialog
        // and goes back without calling.
        attentionDialog.setDialogListener(object : PhoneDialogListener {
            override fun onInfoClicked(info: String) {
                attentionDialog.hide()
                navigate(ManagementNavigator.Navigation.GoToCall(info))
                mainToolbarsVm.onActionBackClicked()
            }

            override fun onAcceptClicked() = this@AddBankAccountViewFragment.handleAttentionDialogListeners()

            override fun onCancelClicked() = this@AddBankAccountViewFragment.handleAttentionDialogListeners()

            override fun onBackPressed() = this@AddBankAccountViewFragment.handleAttentionDialogListeners()

        })
        // Every action, including the info action and back, closes the dialog and saves the
        // changes.
        infoFastDialog.setDialogListener(object : PhoneDialogListener {
            override fun onInfoClicked(info: String) {
                infoFastDialog.hide()
                viewModel.saveChangesUpdate()
            }

            override fun onAcceptClicked() = this@AddBankAccountViewFragment.handleInfoFastDialogListeners()

            override fun onCancelClicked() = this@AddBankAccountViewFragment.handleInfoFastDialogListeners()

            override fun onBackPressed() {
                infoFastDialog.hide()
                viewModel.saveChangesUpdate()
            }
        })
        // Only the confirm button closes this dialog.
        invalidDialog.setDialogListener(object : AcceptDialogListener {
            override fun onConfirmClicked() {
                invalidDialog.hide()
            }

            override fun onBackPressed() {
                // Back Button is disabled
            }

        })
        // Every action first calls onActionDialogCanceled, and only continue also saves. The
        // dialog itself is not hidden here; the next onNormal hides it.
        editCountDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                viewModel.onActionDialogCanceled()
                viewModel.saveChangesUpdate()
            }
            override fun onLaterClicked() {
                viewModel.onActionDialogCanceled()
            }
            override fun onBackPressed() {
                viewModel.onActionDialogCanceled()
            }
        })
        // Same behaviour as editCountDialog, for the renewal variant.
        editCountRenewalDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                viewModel.onActionDialogCanceled()
                viewModel.saveChangesUpdate()
            }
            override fun onLaterClicked() {
                viewModel.onActionDialogCanceled()
            }
            override fun onBackPressed() {
                viewModel.onActionDialogCanceled()
            }
        })
    }

    /**
     * Shared by accept, cancel and back on the attention dialog: close it, then run the toolbar
     * back action.
     */
    private fun handleAttentionDialogListeners() {
        attentionDialog.hide()
        mainToolbarsVm.onActionBackClicked()
    }

    /**
     * Shared by accept and cancel on the fast-change dialog. Back does the same work inline.
     */
    private fun handleInfoFastDialogListeners() {
        infoFastDialog.hide()
        viewModel.saveChangesUpdate()
    }

    /**
     * Reads both fields from the view on each call, so the view model always gets the current IBAN
     * and BIC together. Both values pass through removeSpaces first.
     */
    private fun checkIban() {
        viewModel.checkIban(
            iban = requireView().findViewById<InputTextView>(R.id.addBankAccountInputIban).getText().removeSpaces(),
            bic = requireView().findViewById<InputTextView>(R.id.addBankAccountInputBic).getText().removeSpaces()
        )
    }
}
