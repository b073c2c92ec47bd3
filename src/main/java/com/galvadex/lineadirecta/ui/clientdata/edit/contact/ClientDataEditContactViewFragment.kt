/*
 * Renders ClientDataEditContactState and forwards each user action to
 * ClientDataEditContactViewModel. onNormal hides every dialog, then refills the text fields, the
 * delete icons and the address block from the state. onAlternative shows one dialog for each
 * alternative type, and every dialog button returns the view model to its normal state, which runs
 * onNormal and hides the dialog again. Listeners are attached once in
 * onInitializedWithToolbarsManagement. Because the text listeners report back to the view model,
 * the fields are written only when their text differs.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState.ClientDataEditContactStateStep
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState.PhoneType
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector.ClientDataAddressSelectorState

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Edits the contact data of the client: email, mobile and home phone, and a new postal address
 * (street or post office box). Only the field being edited is saved, from the toolbar button. The
 * same screen is shown as addressChangeViewFragment when a change confirmation asks for another
 * address.
 */
class ClientDataEditContactViewFragment :
    BaseToolbarsFragment<ClientDataEditContactState, ClientDataEditContactViewModel, ClientDataEditContactNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement, before any listener can fire.
     */
    private lateinit var vm: ClientDataEditContactViewModel

    /**
     * The state class name is the key under which this screen's input state is looked up.
     */
    override val inputStateKey: String = ClientDataEditContactState::class.java.name

    override val layoutId: Int = R.layout.fragment_client_data_edit_contact

    override val viewModelSeed: ClientDataEditContactViewModel by instance()

    override val navigator: ClientDataEditContactNavigator by instance()

    /**
     * Dialog providers are resolved from Kodein by tag; checkDataDialog and phoneMandatoryDialog
     * ask for the same tag.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val checkDataDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_RENEWAL")
    private val legalInfoDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_INFO")
    private val contactCompanyDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    private val attentionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val phoneMandatoryDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_RENEWAL")
    private val phonesManager: PhoneListManager by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: ClientDataEditContactViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // vm must be assigned before the listeners are set up, because every listener reads it.
        vm = viewModel
        setupFocusListeners()
        setupTextListeners()
        setupClickListeners()
    }

    /**
     * Hiding every dialog on each normal state means a dialog stays up only until its button puts
     * the view model back to normal.
     */
    override fun onNormal(data: ClientDataEditContactState) {
        loadingDialog.hide()
        checkDataDialog.hide()
        legalInfoDialog.hide()
        contactCompanyDialog.hide()
        attentionDialog.hide()
        phoneMandatoryDialog.hide()

        // setText fires the after-text listeners, which send the same text back to the view model.
        // Skipping equal text stops that round trip on every render.
        editText(R.id.etClientDataEditContactEmail).setTextIfChanged(data.emailField)
        editText(R.id.etClientDataEditContactMobilePhone).setTextIfChanged(data.mobilePhoneField)
        editText(R.id.etClientDataEditContactHomePhone).setTextIfChanged(data.homePhoneField)

        // A company-only client cannot remove phones, and a missing phone has nothing to delete.
        requireView().findViewById<ImageView>(R.id.ivClientDataEditContactMobilePhoneDelete).visibility =
            if (data.isMobilePhoneDeleted || data.onlyHasCompanyPolices) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivClientDataEditContactHomePhoneDelete).visibility =
            if (data.isHomePhoneDeleted || data.onlyHasCompanyPolices) View.GONE else View.VISIBLE

        // The address block is rendered on every normal state, even when it is hidden.
        setupAddress(data)
    }

    private fun setupAddress(data: ClientDataEditContactState) {
        // The address inputs are visible only in the EDITING_ADDRESS step.
        val editingAddress = data.step == ClientDataEditContactStateStep.EDITING_ADDRESS
        requireView().findViewById<View>(R.id.llClientDataEditContactAddressFields).visibility =
            if (editingAddress) View.VISIBLE else View.GONE
        // The check box reports through a click listener, so setting isChecked here does not call
        // onActionChangePostalAddress.
        requireView().findViewById<CheckBox>(R.id.cbClientDataEditContactPostalAddress).isChecked = data.postalAddress

        // Province shows its label and town its name; an empty model from a cleared selection
        // shows as empty.
        requireView().findViewById<TextView>(R.id.tvClientDataEditContactProvince).text = data.addressProvinceField.label
        requireView().findViewById<TextView>(R.id.tvClientDataEditContactTown).text = data.addressCityField.name

        // A street address is chosen from the road selector, a post office box is typed. Both are
        // kept in the road field.
        val road = requireView().findViewById<TextView>(R.id.tvClientDataEditContactRoad)
        val boxNumber = editText(R.id.etClientDataEditContactBoxNumber)
        // Exactly one of the road selector and the box number input is visible, depending on
        // postalAddress.
        road.visibility = if (data.postalAddress) View.GONE else View.VISIBLE
        boxNumber.visibility = if (data.postalAddress) View.VISIBLE else View.GONE
        if (data.postalAddress) {
            // In postal mode, the road name holds the box number typed by the user.
            boxNumber.setTextIfChanged(data.addressRoadField.name)
        } else {
            // Joins the non-empty parts. For example, roadType "Av" and name "Sol" give "Av Sol",
            // and an empty roadType gives just "Sol".
            road.text = listOf(data.addressRoadField.roadType, data.addressRoadField.name)
                .filter { it.isNotEmpty() }
                .joinToString(" ")
        }
        // Number, floor and door apply only to street addresses and are hidden for a post office
        // box.
        listOf(
            R.id.etClientDataEditContactNumber,
            R.id.etClientDataEditContactFloor,
            R.id.etClientDataEditContactDoor
        ).forEach { editText(it).visibility = if (data.postalAddress) View.GONE else View.VISIBLE }

        // Hidden fields are still filled, so switching modes shows the values already in the
        // state.
        editText(R.id.etClientDataEditContactNumber).setTextIfChanged(data.addressNumberField)
        editText(R.id.etClientDataEditContactFloor).setTextIfChanged(data.addressFloorField)
        editText(R.id.etClientDataEditContactDoor).setTextIfChanged(data.addressDoorField)
        editText(R.id.etClientDataEditContactZipCode).setTextIfChanged(data.addressZipCodeField)
        editText(R.id.etClientDataEditContactAdditionalInfo).setTextIfChanged(data.addressAdditionalInfoField)

        // Rechecked on each render, so the save button matches address values restored from the
        // state, such as a selector result.
        if (editingAddress) vm.enableSaveButtonIfNotEmptyRequiredAddressFields()
    }

    /**
     * Alternative types not listed here are ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            ClientDataEditContactViewModel.DIALOG_LOADING -> showLoadingDialog()
            ClientDataEditContactViewModel.DIALOG_INVALID -> showCheckDataDialog()
            ClientDataEditContactViewModel.DIALOG_LEGAL_INFO -> showLegalInfoDialog()
            ClientDataEditContactViewModel.DIALOG_CONTACT_COMPANY -> showContactCompanyDialog()
            ClientDataEditContactViewModel.DIALOG_ATTENTION -> showAttentionDialog()
            ClientDataEditContactViewModel.DIALOG_PHONE_MANDATORY -> showPhoneMandatoryDialog()
        }
    }

    /**
     * Every error first goes to onServerErrorAnalyticClientDataContact, and the method then
     * returns false.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticClientDataContact()
        return false
    }

    /**
     * This screen does nothing with single events.
     */
    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * Focus decides which field is being edited. Losing focus calls nothing.
     */
    private fun setupFocusListeners() {
        editText(R.id.etClientDataEditContactEmail).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) vm.onActionFocusEmail()
        }
        editText(R.id.etClientDataEditContactMobilePhone).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) vm.onActionFocusMobilePhone()
        }
        editText(R.id.etClientDataEditContactHomePhone).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) vm.onActionFocusHomePhone()
        }
    }

    /**
     * Each listener sends the full text after every change, including changes made by
     * setTextIfChanged during a render.
     */
    private fun setupTextListeners() {
        editText(R.id.etClientDataEditContactEmail).doAfterTextChanged { vm.onActionChangeEmailText(it.toString()) }
        editText(R.id.etClientDataEditContactMobilePhone).doAfterTextChanged { vm.onActionChangeMobilePhoneText(it.toString()) }
        editText(R.id.etClientDataEditContactHomePhone).doAfterTextChanged { vm.onActionChangeHomePhoneText(it.toString()) }
        editText(R.id.etClientDataEditContactNumber).doAfterTextChanged { vm.onActionChangeAddressNumberText(it.toString()) }
        editText(R.id.etClientDataEditContactFloor).doAfterTextChanged { vm.onActionChangeAddressFloorText(it.toString()) }
        editText(R.id.etClientDataEditContactDoor).doAfterTextChanged { vm.onActionChangeAddressDoorText(it.toString()) }
        editText(R.id.etClientDataEditContactBoxNumber).doAfterTextChanged { vm.onActionChangeAddressBoxNumberText(it.toString()) }
        editText(R.id.etClientDataEditContactZipCode).doAfterTextChanged { vm.onActionChangeAddressZipCodeText(it.toString()) }
        editText(R.id.etClientDataEditContactAdditionalInfo).doAfterTextChanged { vm.onActionChangeAddressAdditionalInfoText(it.toString()) }
    }

    /**
     * Province, town and road use setOnClickListenerForNavigation; the other controls use plain
     * click listeners.
     */
    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.tvClientDataEditContactAddress).setOnClickListener {
            vm.onActionFocusAddress()
        }
        requireView().findViewById<CheckBox>(R.id.cbClientDataEditContactPostalAddress).setOnClickListener {
            // The click has already toggled the box, so isChecked is the new value.
            vm.onActionChangePostalAddress((it as CheckBox).isChecked)
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditContactProvince).setOnClickListenerForNavigation {
            vm.onAddressFieldClicked(ClientDataAddressSelectorState.Type.PROVINCE)
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditContactTown).setOnClickListenerForNavigation {
            vm.onAddressFieldClicked(ClientDataAddressSelectorState.Type.TOWN)
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditContactRoad).setOnClickListenerForNavigation {
            vm.onAddressFieldClicked(ClientDataAddressSelectorState.Type.ROAD)
        }
        requireView().findViewById<ImageView>(R.id.ivClientDataEditContactMobilePhoneDelete).setOnClickListener {
            // The number sent for deletion is the field's current text, not the value stored in
            // the state.
            vm.onPhoneNumberDeleteClicked(editText(R.id.etClientDataEditContactMobilePhone).text.toString(), PhoneType.MOBILE)
        }
        requireView().findViewById<ImageView>(R.id.ivClientDataEditContactHomePhoneDelete).setOnClickListener {
            vm.onPhoneNumberDeleteClicked(editText(R.id.etClientDataEditContactHomePhone).text.toString(), PhoneType.HOME)
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditContactLegalInformation).setOnClickListener {
            vm.onActionLegalInformation()
        }
    }

    /**
     * Shown for DIALOG_LOADING and hidden again by the next normal state or by the dialogs that
     * replace it.
     */
    private fun showLoadingDialog() {
        loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
    }

    private fun showCheckDataDialog() {
        // The loading dialog is closed first so that this dialog does not appear on top of it.
        loadingDialog.hide()
        checkDataDialog.setDialogListener(object : RenewalDialogListener {
            // Confirm, cancel and back all just return to the normal state.
            override fun onConfirmClicked() = vm.updateToNormalState()
            override fun onCancelClicked() = vm.updateToNormalState()
            override fun onBackPressed() = vm.updateToNormalState()
        })
        checkDataDialog.show(
            RenewalDialogData(
                title = getString(R.string.dialog_invalid_data_title),
                message = getString(R.string.client_data_dialog_check_data_message),
                accept = getString(R.string.accept),
                image = resources.getDrawable(R.drawable.ic_alert, requireContext().theme),
                proportionWidth = 0.9f
            )
        )
    }

    /**
     * Unlike the check-data and attention dialogs, this one leaves any loading dialog as it is.
     */
    private fun showLegalInfoDialog() {
        legalInfoDialog.setDialogListener(object : InfoDialogListener {
            override fun onCancelClicked() = vm.updateToNormalState()
            override fun onBackPressed() = vm.updateToNormalState()
        })
        legalInfoDialog.show(
            InfoDialogData(
                getString(R.string.client_data_legal_information),
                getString(R.string.client_data_legal_information_description_large),
                resources.getDrawable(R.drawable.ic_red_info, requireContext().theme),
                resources.getDimension(R.dimen.icon_size_medium_big).toInt(),
                proportionWidth = 0.9f
            )
        )
    }

    /**
     * Shows the short legal text; every button returns to the normal state.
     */
    private fun showContactCompanyDialog() {
        contactCompanyDialog.setDialogListener(object : SimpleDialogListener {
            override fun onConfirmClicked() = vm.updateToNormalState()
            override fun onCancelClicked() = vm.updateToNormalState()
            override fun onBackPressed() = vm.updateToNormalState()
        })
        contactCompanyDialog.show(
            SimpleDialogData(
                getString(R.string.client_data_legal_information),
                getString(R.string.client_data_legal_information_description_short),
                getString(R.string.accept),
                icon = resources.getDrawable(R.drawable.ic_red_info, requireContext().theme)
            )
        )
    }

    /**
     * The change cannot be made from the app: the dialog offers the support phone.
     */
    private fun showAttentionDialog() {
        loadingDialog.hide()
        // Tapping the phone shown in the dialog returns to the normal state and then navigates to
        // a call with that number.
        attentionDialog.setDialogListener(object : PhoneDialogListener {
            override fun onInfoClicked(info: String) {
                vm.updateToNormalState()
                navigate(ClientDataEditContactNavigator.Navigation.GoToCall(info))
            }

            override fun onAcceptClicked() = vm.updateToNormalState()
            override fun onCancelClicked() = vm.updateToNormalState()
            override fun onBackPressed() = vm.updateToNormalState()
        })
        attentionDialog.show(
            PhoneDialogData(
                title = getString(R.string.dialog_invalid_data_change_title),
                message = getString(R.string.dialog_invalid_data_change_message),
                image = resources.getDrawable(R.drawable.ic_alert_info, requireContext().theme),
                phoneMessage = phonesManager.getPhone(PhoneListEnum.UPSS_GENERICO)
            )
        )
    }

    /**
     * Accept and close both end in the normal state; they differ only in which view model callback
     * runs first.
     */
    private fun showPhoneMandatoryDialog() {
        loadingDialog.hide()
        phoneMandatoryDialog.setDialogListener(object : RenewalDialogListener {
            override fun onConfirmClicked() {
                vm.onAcceptOnePhoneMandatoryDialog()
                vm.updateToNormalState()
            }

            override fun onCancelClicked() {
                vm.onCloseOnePhoneMandatoryDialog()
                vm.updateToNormalState()
            }

            override fun onBackPressed() {
                vm.onCloseOnePhoneMandatoryDialog()
                vm.updateToNormalState()
            }
        })
        phoneMandatoryDialog.show(
            RenewalDialogData(
                title = getString(R.string.client_data_edit_contact_phone_mandatory_title),
                message = getString(R.string.client_data_edit_contact_phone_mandatory_message),
                accept = getString(R.string.accept),
                image = resources.getDrawable(R.drawable.ic_alert, requireContext().theme),
                isButtonCloseVisibile = true,
                proportionWidth = 0.9f
            )
        )
    }

    /**
     * Looks the view up again on every call, so it may only run while the fragment has a view.
     */
    private fun editText(id: Int): EditText = requireView().findViewById(id)

    /**
     * Only a different text is set, so the cursor stays where the user is typing.
     */
    private fun EditText.setTextIfChanged(value: String) {
        if (text.toString() != value) setText(value)
    }
}
