/*
 * Shows a policy's payment methods: the bank account's IBAN and entity, plus an optional card that
 * can be added, edited or deleted. onNormal renders each ManagementPaymentMethodsState and stores
 * the policy date and contact phone. onAlternative receives EmaExtraData type codes from the view
 * model and picks a dialog provider and its data for each code. Listeners for most dialogs are
 * attached once in setDialogs during initialization. The delete-card dialog gets a new listener
 * each time it is shown, because the same provider serves both the confirmation and the error
 * variant.
 */
package com.galvadex.lineadirecta.ui.management.payment

import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.delete_credit_card.DeleteCreditCardData
import com.galvadex.lineadirecta.dialog.delete_credit_card.DeleteCreditCardDialog
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.payment.PaymentDialogData
import com.galvadex.lineadirecta.dialog.payment.PaymentDialogListener
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.domain.toFormatMMYY
import com.galvadex.lineadirecta.domain.toTimeStampFromMMYY
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.ManagementBankAccountPresModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.isVisible
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_management_payment_methods.*
import org.kodein.di.generic.instance

/**
 * Fragment bound to ManagementPaymentMethodsViewModel and ManagementNavigator, with the view
 * model, navigator and dialog providers injected through Kodein.
 */
class ManagementPaymentMethodsViewFragment : BaseToolbarsFragment<ManagementPaymentMethodsState, ManagementPaymentMethodsViewModel, ManagementNavigator.Navigation>() {
    override val viewModelSeed: ManagementPaymentMethodsViewModel by instance()
    override val navigator: ManagementNavigator by instance()
    /**
     * The state class's fully qualified name is used as the input state key.
     */
    override val inputStateKey = ManagementPaymentMethodsState::class.java.name
    override val layoutId: Int = R.layout.fragment_management_payment_methods

    /**
     * Each dialog provider is resolved by its Kodein tag, so fields that request the same tag get
     * whatever that binding returns for it.
     */
    private val changedSuccessfullyDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    /**
     * Requested with the same tag as attentionDialog, but only the fast-change branch of
     * onAlternative shows it.
     */
    private val infoDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val editCountDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val deleteCreditCardDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_DELETE_CREDIT_CARD")
    /**
     * Uses the same REPORT tag as editCountDialog and editCountRenewalDialog; its listener, set in
     * setDialogs, routes every button to onActionDialogCanceled.
     */
    private val editCountErrorDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val phonesManager : PhoneListManager by instance()

    private val editCountRenewalDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")

    /**
     * Copied from the state on every onNormal call.
     */
    var tomadorPagador: Boolean? = null
    var feedback35dias: Boolean? = null

    private val paymentDialog: EmaDialogProvider by instance( "KODEIN_TAG_DIALOG_PAYMENT")
    /**
     * Holds the phone number most recently shown by the type 15, 16 or 24 payment dialogs; it
     * starts empty.
     */
    private var phoneSelected = ""

    /**
     * Assigned in onInitializedWithToolbarsManagement; any listener or onAlternative branch that
     * touches it before then throws UninitializedPropertyAccessException.
     */
    lateinit var vm: ManagementPaymentMethodsViewModel
    /**
     * Set in onNormal to the vehicle policy's dateVigor, else the home policy's, else empty, and
     * formatted into the edit-account dialog text.
     */
    private var fechaVigor: String? = null
    /**
     * Motor or home contact phone chosen in onNormal; the edit-error dialog shows it, or an empty
     * string while it is still null.
     */
    var phoneNumber: String? = null

    /**
     * Stores the view model for later callbacks, attaches dialog listeners and wires the
     * edit-bank-account link to the view model.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: ManagementPaymentMethodsViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        // Listeners must be in place before the view model can ask for any dialog through
        // onAlternative.
        setDialogs()
        tvEditBankAccount.setOnClickListener { viewModel.onEditPaymentClicked() }
    }

    override fun onAlternative(data: EmaExtraData) {
        val icon =ContextCompat.getDrawable(requireContext(),R.drawable.ic_alert_info)
        val title = getString(R.string.confirm_address_dialog_title)
        val description = getString(R.string.confirm_address_dialog_description)

        // Shared base for the two attention dialogs; each branch copies it and adds only the phone
        // that matches its policy kind.
        val confirmAddressData = PhoneDialogData(title = title, message = description, image=icon,preInfoVisibility = true, postInfoVisibility = true)

        // Dispatches on the dialog type code from the view model; a code that matches no branch
        // shows nothing.
        when(data.type){
            ManagementPaymentMethodsViewModel.DIALOG_CHANGED_SUCCESSFULLY -> {
                // Both analytics events are sent before the success dialog is shown.
                vm.onSendAnalyticsBankAccountImmediateChanges()
                vm.sendAnalyticsChangesCorrectDialog()
                val icon = ContextCompat.getDrawable(requireContext(),R.drawable.ic_ok)
                val titleDialog  = resources.getString(R.string.dialog_changed_successfully)
                val btnConfirm = resources.getString(R.string.accept)

                // Confirming or pressing back on this dialog hides it and calls
                // navigateBackDialog, through the listener set in setDialogs.
                changedSuccessfullyDialog.show(AcceptDialogData(title = titleDialog, message = "", accept = btnConfirm, image = icon))
            }

            ManagementPaymentMethodsViewModel.DIALOG_LOADING -> {
                val loadingTitle = resources.getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(title = loadingTitle))
            }
            ManagementPaymentMethodsViewModel.DIALOG_ATTENTION_MOTOR -> {
                vm.sendAnalyticsCannotMakeChangeDialog()
                // Motor variant. Every action on the attention dialog hides it and calls the
                // toolbar view model's back action.
                attentionDialog.show(confirmAddressData.copy(phoneMessage = phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)))
            }
            ManagementPaymentMethodsViewModel.DIALOG_ATTENTION_HOGAR -> {
                vm.sendAnalyticsCannotMakeChangeDialog()
                // Home variant, identical apart from the home phone.
                attentionDialog.show(confirmAddressData.copy(phoneMessage = phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)))
            }
            ManagementPaymentMethodsViewModel.DIALOG_FAST_CHANGE -> {
                val icon = ContextCompat.getDrawable(requireContext(),R.drawable.ic_alert_info)
                val titleDialog = getString(R.string.dialog_changed_successfully_title)
                val messageDialog = getString(R.string.dialog_changed_successfully_message)
                // Both info sections are turned off, so only the title, message and icon appear.
                val data = PhoneDialogData(title = titleDialog, message = messageDialog, image = icon, preInfoVisibility  = false, postInfoVisibility = false)
                infoDialog.show(data)
            }
            15 ->{
                // extraData is cast safely. Anything that is not a PoliceModel.Type becomes null,
                // and getPhoneNumber then returns an empty string unless isPenelope() is true.
                val phone = getPhoneNumber(data.extraData as? PoliceModel.Type)
                phoneSelected = phone

                paymentDialog.show(PaymentDialogData(
                    title = getString(R.string.edit_payment_error_dialog_title),
                    message = getString(R.string.dialog_payment_call),
                    additionalText = "",
                    phoneNumber = phone,
                    image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_circle_payment),
                    cancel = getString(R.string.cancel),
                    proportionWidth = 0.9f
                ))
            } 16 ->{
                // Same as type 15 except for the message resource.
                val phone = getPhoneNumber(data.extraData as? PoliceModel.Type)
                phoneSelected = phone

                paymentDialog.show(PaymentDialogData(
                    title = getString(R.string.edit_payment_error_dialog_title),
                    message = getString(R.string.dialog_payment_call_management),
                    additionalText = "",
                    phoneNumber = phone,
                    image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_circle_payment),
                    cancel = getString(R.string.cancel),
                    proportionWidth = 0.9f
                ))
            }
            // Reuses the success dialog provider, so accepting also navigates back, just as after
            // a bank account change.
            ManagementPaymentMethodsViewModel.CARD_ADDED_CORRECTLY -> {
                val icon = ContextCompat.getDrawable(requireContext(),R.drawable.ic_ok)
                val titleDialog  = resources.getString(R.string.dialog_payment_card_added)
                val btnConfirm = resources.getString(R.string.accept)

                changedSuccessfullyDialog.show(AcceptDialogData(title = titleDialog, message = "", accept = btnConfirm, image = icon))
            }

            ManagementPaymentMethodsViewModel.CARD_DELETED_ERROR -> {
                // extraData is expected to be the contact phone as a String; any other value or
                // null falls back to an empty string.
                val deleteCreditCardData = data.extraData as? String
                deleteCreditCardError( deleteCreditCardData ?: "")
            }

            24 -> {
                // Same flow as types 15 and 16, but with the address-confirmation texts, an 18f
                // text size and a different icon.
                val phone = getPhoneNumber(data.extraData as? PoliceModel.Type)
                phoneSelected = phone
                paymentDialog.show(PaymentDialogData(
                    title = getString(R.string.confirm_address_dialog_title),
                    message = getString(R.string.confirm_address_dialog_description),
                    additionalText = "",
                    phoneNumber = phone,
                    textSize = 18f,
                    image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_circle),
                    cancel = getString(R.string.cancel),
                    proportionWidth = 0.9f
                ))
            }

            ManagementPaymentMethodsViewModel.DIALOG_EDIT_ACCOUNT -> {
                val titleDialog = getString(R.string.management_insurance_payment_method_set_count_description_contrated)
                // Puts fechaVigor into the placeholder of the resource string, and Html.fromHtml
                // then turns any markup into styled text for the description.
                val messageDialog = String.format(
                    titleDialog,
                    fechaVigor
                )
                val descriptionFinalSpannableDialog = Html.fromHtml(messageDialog)

                val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_information)
                val titleErrorDialog = getString(R.string.management_insurance_payment_method_set_count)

                // Two-button report dialog, Cancel and Continue, at 0.8 of the width; onNormal
                // hides it when the next normal state arrives.
                editCountDialog.show(ReportDialogData(
                    title = titleErrorDialog,
                    buttonLater = getString(R.string.cancel),
                    image = icon,
                    buttonOk = getString(R.string.continue_),
                    descriptionText = descriptionFinalSpannableDialog,
                    proportionWidth = 0.8f
                ))
            }

            ManagementPaymentMethodsViewModel.DIALOG_ERROR_EDIT_DIALOG -> {
                val titleDialog = getString(R.string.edit_payment_error_dialog_description)
                val descriptionDialog =  String.format(
                    titleDialog
                )
                // The resource text is passed through Html.fromHtml so that its markup renders as
                // styled text.
                val descriptionFinalDialog = Html.fromHtml(descriptionDialog)

                val icon = ContextCompat.getDrawable(requireContext(),R.drawable.ic_alert)
                val titleErrorDialog = getString(R.string.edit_payment_error_dialog_title)

                // questionLikePhone makes the dialog present phoneNumber as a phone entry, using
                // the value chosen for the home or motor policy in onNormal.
                val data = ReportDialogData(
                    title = titleErrorDialog,
                    question = phoneNumber ?: "",
                    questionLikePhone = true,
                    buttonOk = getString(R.string.accept),
                    descriptionText = descriptionFinalDialog,
                    image = icon,
                    proportionWidth = 0.8f
                )
                // None of this dialog's listener callbacks hides it; it closes when a later
                // onNormal hides editCountErrorDialog.
                editCountErrorDialog.show(data)
            }
        }
    }

    /**
     * Renders a normal state. It stores the values later dialogs need, fills the account and card
     * views, and closes any loading, edit or delete dialog still open.
     */
    override fun onNormal(data: ManagementPaymentMethodsState) {
        val accountModel = data.managementBankDataModel.toPresentationModel()
        tomadorPagador = data.tomadorPagador
        feedback35dias = data.feedback35dias

        // The vehicle date takes priority. With no vehicle policy the home date is used, and with
        // neither the value is an empty string.
        fechaVigor = data.policeVehicleModel?.dateVigor ?: data.policeHomeModel?.dateVigor ?: ""

        // The choice depends only on whether a home policy is present; when both models are null
        // the motor phone is used.
        val phone = if (data.policeHomeModel == null) PhoneListEnum.POLIZAS_MOTOR_UPSS else PhoneListEnum.POLIZAS_HOGAR_UPSS
        phoneNumber = phonesManager.getPhone(phone)



        setIbanAndEntityFrom(accountModel.accountModel)
        addOrEditCard(data)
        // The delete link appears only when the card has a non-empty number; a null cardDetail
        // hides it.
        tvDeleteCard.isVisible(data.cardDetail?.cardNumber.isNullOrEmpty().not())
        // The listener is set again on every render, so it captures the account model of the
        // latest state.
        tvDeleteCard.setOnClickListener {
            deleteCreditCard( accountModel.accountModel)
            vm.deleteCreditCardAnalytics()
        }

        // Hiding these after each normal state closes the loading dialog and any edit or delete
        // dialog once the view model settles. The success, attention and payment dialogs are left
        // open.
        loadingDialog.hide()
        editCountErrorDialog.hide()
        editCountDialog.hide()
        editCountRenewalDialog.hide()
        deleteCreditCardDialog.hide()
    }

    /**
     * Records a server-error analytics event and returns false to the base class.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticManagementPaymentMethods()
        return false
    }

    private fun setIbanAndEntityFrom(accountModel: ManagementBankAccountPresModel) {
        tvManagementPaymentMethodIban.text = accountModel.iban
        tvManagementPaymentMethodEntity.text = accountModel.entity
    }

    /**
     * Listeners for the success, attention, payment and edit-error dialogs; the delete-card
     * listener is set wherever that dialog is shown.
     */
    private fun setDialogs() {
        changedSuccessfullyDialog.setDialogListener(object: AcceptDialogListener{
            override fun onConfirmClicked() {
                changedSuccessfullyDialog.hide()
                vm.navigateBackDialog()
            }

            override fun onBackPressed() {
                changedSuccessfullyDialog.hide()
                vm.navigateBackDialog()
            }
        })
        // All four callbacks hide the dialog and trigger the toolbar back action; onInfoClicked
        // also hands the tapped info to the view model first.
        attentionDialog.setDialogListener(object: PhoneDialogListener{
            override fun onInfoClicked(info: String) {
                attentionDialog.hide()
                vm.onActionAttentionDialogInfo(info)
                mainToolbarsVm.onActionBackClicked()
            }

            override fun onAcceptClicked() {
                attentionDialog.hide()
                mainToolbarsVm.onActionBackClicked()
            }

            override fun onCancelClicked() {
                attentionDialog.hide()
                mainToolbarsVm.onActionBackClicked()
            }

            override fun onBackPressed() {
                attentionDialog.hide()
                mainToolbarsVm.onActionBackClicked()
            }
        })

        paymentDialog.setDialogListener(object : PaymentDialogListener{
            // Unlike the other callbacks, tapping the info does not hide the payment dialog; it
            // only forwards the info to the view model.
            override fun onInfoClicked(info: String) {
                vm.onActionAttentionDialogInfo(info)
            }

            override fun onAcceptClicked() {
                paymentDialog.hide()
            }

            override fun onCancelClicked() {
                paymentDialog.hide()
            }

            override fun onBackPressed() {
                paymentDialog.hide()
            }
        })
        // Every button sends onActionDialogCanceled to the view model and leaves the dialog itself
        // open.
        editCountErrorDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                vm.onActionDialogCanceled()
            }

            override fun onLaterClicked() {
                vm.onActionDialogCanceled()
            }

            override fun onBackPressed() {
                vm.onActionDialogCanceled()
            }
        })
    }


    /**
     * The card block and its label are always shown. The edit-bank-account link appears only when
     * indValidationAccountData is true.
     */
    private fun addOrEditCard(data: ManagementPaymentMethodsState) {
        clManagementPaymentMethodCard.visibility = View.VISIBLE
        tvCard.visibility = View.VISIBLE
        if (data.indValidationAccountData) {
            tvEditBankAccount.visibility = View.VISIBLE
        } else {
            tvEditBankAccount.visibility = View.GONE
        }
        // A null cardDetail or an empty number switches to add mode: the card rows are hidden, the
        // button reads Add, and onActionButtonPay receives true.
        if (data.cardDetail?.cardNumber.isNullOrEmpty()) {
            tvNumberOfCard.visibility = View.GONE
            tvExpiration.visibility = View.GONE
            tvManagementPaymentMethodCardNumber.visibility = View.GONE
            tvManagementPaymentMethodExpirationDate.visibility = View.GONE
            tvManagementPaymentMethodExpirationDate.visibility = View.GONE
            tvAddCard.visibility = View.VISIBLE
            tvEditCard.text = getString(R.string.add)
            tvEditCard.setOnClickListener {
                vm.onActionButtonPay(true)
            }
        } else {
            // Edit mode shows the number and expiry, and the button sends
            // onActionButtonPay(false).
            tvNumberOfCard.visibility = View.VISIBLE
            tvExpiration.visibility = View.VISIBLE
            tvManagementPaymentMethodCardNumber.visibility = View.VISIBLE
            tvManagementPaymentMethodExpirationDate.visibility = View.VISIBLE
            tvManagementPaymentMethodCardNumber.text = data.cardDetail?.cardNumber
            // The MMYY expiry is parsed to a timestamp and formatted back through toFormatMMYY; a
            // null expDate leaves the text empty.
            tvManagementPaymentMethodExpirationDate.text = data.cardDetail?.expDate?.let {
                it.toTimeStampFromMMYY().toFormatMMYY()
            }
            tvAddCard.visibility = View.GONE
            tvEditCard.text = getString(R.string.edit)
            tvEditCard.setOnClickListener {
                vm.onActionButtonPay(false)
            }
        }
    }

    /**
     * Builds the delete-card confirmation, with the account's IBAN formatted into the description,
     * and attaches its listener.
     */
    private fun deleteCreditCard(accountModel: ManagementBankAccountPresModel) {
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_megaphone_alert)
        val title = resources.getString(R.string.dialog_delete_credit_card_title)
        val description = getString(R.string.dialog_delete_credit_card_description, accountModel.iban)

        val btnAccept = resources.getString(R.string.continue_)
        val btnCancel = resources.getString(R.string.back)

        deleteCreditCardDialog.show(DeleteCreditCardData(title = title, description = description, image = icon, accept = btnAccept, cancel = btnCancel))

        // This replaces whatever listener deleteCreditCardError left on the shared provider, so
        // that accept, cancel and close reach the delete-card actions.
        deleteCreditCardDialog.setDialogListener(object : DeleteCreditCardDialog.Listener {
            override fun onAcceptClicked() {
                vm.onDeleteCreditCardSubmitClicked()
            }

            override fun onCancelClicked() {
                vm.onDeleteCreditCardCancelClicked()
            }

            override fun onBackPressed() {
                vm.onDeleteCreditCardCrossClicked()
            }

            override fun onPhoneClicked() {
            }
        })
    }

    /**
     * Error variant of the delete dialog: it has no accept or cancel labels, and only closing and
     * tapping the phone do anything.
     */
    private fun deleteCreditCardError(phoneNumber: String) {
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_circle)
        val title = resources.getString(R.string.payment_method_delete_error_title)
        val description = resources.getString(R.string.payment_method_delete_error_description)

        deleteCreditCardDialog.show(DeleteCreditCardData(title = title, description = description, image = icon, phoneNumber = phoneNumber))

        deleteCreditCardDialog.setDialogListener(object : DeleteCreditCardDialog.Listener {
            override fun onAcceptClicked() {
            }

            override fun onCancelClicked() {
            }

            override fun onBackPressed() {
                vm.deleteCreditCardErrorCrossClicked()
            }

            override fun onPhoneClicked() {
                // The tapped phone is the one passed in from the CARD_DELETED_ERROR extraData.
                vm.onActionAttentionDialogInfo(phoneNumber)
            }
        })
    }

    /**
     * Picks the contact phone for a policy type. When isPenelope() is true the motor phone is
     * returned as is, whatever the type.
     */
    private fun getPhoneNumber(extra : PoliceModel.Type?): String {
        return if (isPenelope()) {
            phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
        } else {
            when (extra) {
                // Cars and motorbikes share the motor phone, which is passed through
                // addCharactersDivideWithSpaces(3) before display.
                PoliceModel.Type.CAR,
                PoliceModel.Type.MOTORBIKE -> {
                    phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS).addCharactersDivideWithSpaces(3)
                }
                PoliceModel.Type.HOME -> {
                    phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS).addCharactersDivideWithSpaces(3)
                }
                else -> ""
            }
        }
    }
}
