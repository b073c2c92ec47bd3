/*
 * Shows the bank accounts a user can pick when changing a payment method, and routes dialog
 * actions back to the view model. onInitializedWithToolbarsManagement stores the view model,
 * registers the dialog listeners and wires the confirm button. After that, onNormal redraws the
 * list, confirm button, footer and header from each state, and onAlternative opens a dialog chosen
 * by the extra-data type. fechaVigor is the only state shared between methods: onNormal writes it
 * and the renewal dialog in onAlternative reads it.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.NewBankAccountsList
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.payment.adapter.BankAccountAdapter
import com.galvadex.lineadirecta.utils.fromHtml
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class EditBankAccountViewFragment :
    BaseToolbarsFragment<EditBankAccountDataState, EditBankAccountViewModel, ManagementNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_edit_bank_account

    override val navigator: ManagementNavigator by instance()

    override val viewModelSeed: EditBankAccountViewModel by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement. Every click and dialog callback goes
     * through it, so none of them may run before that assignment.
     */
    lateinit var vm: EditBankAccountViewModel

    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    private val attentionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")

    private val phonesManager: PhoneListManager by instance()

    private val infoDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")

    private val editCountDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")

    /**
     * Holds the effective date taken from the last normal state. It stays null until the first
     * onNormal call and becomes an empty string when neither policy model has a date.
     */
    private var fechaVigor: String? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: EditBankAccountViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel

        // The listeners only reach vm when a dialog button fires, by which point vm has already
        // been assigned on the line above.
        this.setDialogs()

        val btnConfirm: Button = requireView().findViewById(R.id.editBankAccountBtnConfirm)
        btnConfirm.setOnClickListener {
            vm.onConfirmClicked()
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        // Any type without a matching branch is ignored, because this when is used as a statement
        // with no else.
        when (data.type) {
            EditBankAccountViewModel.DIALOG_LOADING -> {
                loadingDialog.show(
                    LoadingDialogData(
                        title = resources.getString(R.string.dialog_loading_title)
                    )
                )
            }
            EditBankAccountViewModel.DIALOG_FAST_CHANGE -> {
                val iconInfo = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info)
                infoDialog.show(
                    PhoneDialogData(
                        getString(R.string.dialog_changed_successfully_title),
                        getString(R.string.dialog_changed_successfully_message),
                        iconInfo,
                        false,
                        false
                    )
                )
            }
            EditBankAccountViewModel.DIALOG_EDIT_ACCOUNT_RENEWAL -> {
                val textRaw = getString(R.string.management_insurance_payment_method_set_count_description_renewal)
                // Puts the cached effective date into the format placeholder first, then parses
                // the result as HTML so the markup in the resource is rendered.
                val text = Html.fromHtml(String.format(textRaw, fechaVigor))
                editCountDialog.show(
                    ReportDialogData(
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_information),
                        title = getString(R.string.management_insurance_payment_method_set_count),
                        buttonOk = getString(R.string.continue_),
                        buttonLater = getString(R.string.cancel),
                        descriptionText = text,
                        cancelable = true,
                        proportionWidth = 0.8f
                    )
                )
            }
        }
    }

    override fun onNormal(data: EditBankAccountDataState) {
        showEditableBankAccountListScreen(data)
        // Prefers the vehicle policy date and falls back to the home policy date. For example,
        // with no vehicle model and a home date D, fechaVigor becomes D.
        fechaVigor = data.policeVehicleModel?.dateVigor ?: data.policeHomeModel?.dateVigor ?: ""
        // Every normal state closes the loading and renewal dialogs, so a state emitted after an
        // action dismisses whichever one is open.
        loadingDialog.hide()
        editCountDialog.hide()

        val btnConfirm: Button = requireView().findViewById(R.id.editBankAccountBtnConfirm)
        btnConfirm.isEnabled = data.canSaveSelection

        // The renewal flag controls both the footer and the header text. The header step runs
        // after showEditableBankAccountListScreen, which creates the adapter it updates.
        showFooterIfNecessary(data.isFromRenewal())
        setupHeaderText(data.isFromRenewal())
    }

    private fun setupHeaderText(fromRenewal: Boolean) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.editBankAccountListAccounts)
        (recyclerView?.adapter as? BankAccountAdapter)?.updateHeader(when(fromRenewal){
            true -> this@EditBankAccountViewFragment.getString(R.string.select_bank_account_header_renewal)
            else -> this@EditBankAccountViewFragment.getString(R.string.select_bank_account_header)
        })
    }

    private fun showFooterIfNecessary(showFooter: Boolean) {
        // The footer is shown only in the renewal flow; otherwise it is removed from the layout
        // with GONE.
        requireView().findViewById<TextView>(R.id.editBankAccountLabelFooter).visibility =  when (showFooter) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        if (showFooter) {
            requireView().findViewById<TextView>(R.id.editBankAccountLabelFooter).text = getString(R.string.select_bank_account_footer).fromHtml()
        }
    }

    private fun showEditableBankAccountListScreen(data: EditBankAccountDataState) {
        // Copies the accounts into a new list so that removing an entry does not change the list
        // held by the state.
        val bankAccountList =
            if (!data.managementBankDataModel.newBankAccountList.isNullOrEmpty()) {
                val list = ArrayList<NewBankAccountsList>()
                list.addAll(data.managementBankDataModel.newBankAccountList ?: emptyList())

                // Drops the first entry when coming from the payment-method flow or when the data
                // is not a bank card. For example, [A, B, C] with isBankCard false becomes [B, C].
                // The isNullOrEmpty check above guarantees that removeAt(0) has an element to
                // remove.
                if (data.isFromPaymentMethod() || !data.managementBankDataModel.isBankCard) {
                    list.removeAt(0)
                }

                list
            } else {
                data.managementBankDataModel.newBankAccountList ?: emptyList()
            }

        // Converts the accounts into adapter rows, marking the one that matches selectedItem.
        val managedList =
            BankAccountAdapter.map(bankAccountList, data.selectedItem).toMutableList()

        requireView().findViewById<RecyclerView>(R.id.editBankAccountListAccounts).apply {
            // The adapter and its items are set only the first time. Later states still reach this
            // method, but they do not resubmit the list from here.
            if (adapter == null) {
                this.adapter = BankAccountAdapter(
                    itemListener = { newAccount ->
                        vm.selectAccount(newAccount)
                    })
                (adapter as BankAccountAdapter).submitList(managedList, data.createNewOne)
            }
        }
    }

    /**
     * Registers one listener on each of the three dialog providers. Each callback hides its dialog
     * where needed and forwards the action either to the screen's view model or to the toolbar
     * view model for back navigation.
     */
    private fun setDialogs() {
        // Dialog de editado correcto
        infoDialog.setDialogListener(object : PhoneDialogListener {
            // Does the same as accept, cancel and back: all of them close the success dialog and
            // call onFastChangeClicked.
            override fun onInfoClicked(info: String) {
                infoDialog.hide()
                vm.onFastChangeClicked()
            }

            override fun onAcceptClicked() {
                handleInfoDialogListeners()
            }

            override fun onCancelClicked() {
                handleInfoDialogListeners()
            }

            override fun onBackPressed() {
                handleInfoDialogListeners()
            }
        })

        // Dialog de advertencia cambio de cuenta
        editCountDialog.setDialogListener(object : ReportDialogListener {
            // Clears the dialog state first, then starts the change. Later and back only clear the
            // dialog state.
            override fun onConfirmClicked() {
                vm.onActionDialogCanceled()
                vm.onFastChangeClicked()
            }

            override fun onLaterClicked() {
                vm.onActionDialogCanceled()
            }

            override fun onBackPressed() {
                vm.onActionDialogCanceled()
            }
        })

        attentionDialog.setDialogListener(object : PhoneDialogListener {
            // Passes the chosen info to the view model, then navigates back through the toolbar
            // view model.
            override fun onInfoClicked(info: String) {
                attentionDialog.hide()
                vm.onActionAttentionDialogInfo(info)
                mainToolbarsVm.onActionBackClicked()
            }

            override fun onAcceptClicked() {
                handleAttentionDialogListeners()
            }

            override fun onCancelClicked() {
                handleAttentionDialogListeners()
            }

            // Unlike accept and cancel, this does not go through the helper, but it performs the
            // same two steps.
            override fun onBackPressed() {
                attentionDialog.hide()
                mainToolbarsVm.onActionBackClicked()
            }
        })
    }

    /**
     * Records the server-error analytic for this screen through the view model, then returns
     * false.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticEditBankAccount()
        return false
    }

    /**
     * Shared by the accept, cancel and back callbacks of the info dialog.
     */
    private fun handleInfoDialogListeners() {
        infoDialog.hide()
        vm.onFastChangeClicked()
    }

    /**
     * Shared by the accept and cancel callbacks of the attention dialog: it closes the dialog and
     * leaves the screen through the toolbar back action.
     */
    private fun handleAttentionDialogListeners() {
        attentionDialog.hide()
        mainToolbarsVm.onActionBackClicked()
    }
}
