/*
 * Shows the client's personal and contact data and reacts to the states and dialog requests coming
 * from ClientDataViewModel. onInitializedWithToolbarsManagement stores the view model in vm and
 * wires the buttons, dialog listeners, recycler layout managers and text watchers. onResume then
 * asks for fresh data each time. onNormal writes the state into the fields and secondary lists and
 * closes every dialog, onAlternative opens the dialog matching the request type, and each listener
 * sends the user's choice back to the view model. vm is lateinit, so any callback that reads it
 * before the init hook assigns it throws.
 */
package com.galvadex.lineadirecta.ui.clientdata

import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.editPersonal.PhoneDialogEditPersonal
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_client_data.*
import org.kodein.di.generic.instance

/**
 * The three type arguments tie this screen to ClientDataState, ClientDataViewModel and
 * ClientDataNavigator.Navigation, so the base class's state callbacks receive those types.
 */
class ClientDataViewFragment :
    BaseToolbarsFragment<ClientDataState, ClientDataViewModel, ClientDataNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_client_data

    /**
     * The key is the fully qualified class name of ClientDataState.
     */
    override val inputStateKey: String = ClientDataState::class.java.name

    /**
     * The view model and navigator are resolved lazily from the Kodein container on first access.
     */
    override val viewModelSeed: ClientDataViewModel by instance()

    override val navigator: ClientDataNavigator by instance()

    private lateinit var vm: ClientDataViewModel

    /**
     * The four EmaDialogProvider fields share one type, so each is told apart only by its Kodein
     * tag.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    private val infoDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_INFO")

    private val phoneDialog: PhoneDialogEditPersonal.Provider by instance()

    private val simpleDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")

    private val simpleVerticalDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE_VERTICAL")

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first time, so the shown data is
        // reloaded each time the screen becomes visible.
        vm.updateData()
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: ClientDataViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Assigned first because the buttons, dialog listeners and onResume all read vm.
        vm = viewModel
        setupButtons()
        setupDialogs()
        setupRecycler()

        // Each watcher gets the view model, so user edits in these fields reach it; the address
        // watcher below is built without one.
        tvClientContactDataEmail.addTextChangedListener(ClientDataEmailTextWatcher(viewModel))

        tvClientContactDataPhone.addTextChangedListener(ClientDataPhoneTextWatcher(viewModel))

        tvClientContactDataLandPhone.addTextChangedListener(ClientDataLandPhoneTextWatcher(viewModel))

        tvClientContactDataAddressNotification.addTextChangedListener(
            ClientDataAddressNotificationTextWatcher()
        )
    }

    override fun onNormal(data: ClientDataState) {
        // The contact edit button is hidden only when onlyHasCompanyPolices is true, while the
        // personal edit button is hidden in every state.
        bClientContactDataEdit.visibility = if (data.onlyHasCompanyPolices) View.GONE else View.VISIBLE
        bClientPersonalDataEdit.visibility = View.GONE
        // Each value is wrapped in a new Editable; setting text fires the watchers added during
        // init, so every render also sends these values to the view model.
        tvClientDataPersonalName.text = Editable.Factory.getInstance().newEditable(data.name)
        tvClientDataPersonalBornDateValue.text =
            Editable.Factory.getInstance().newEditable(data.birthday)
        tvClientDataPersonalDocument.text =
            Editable.Factory.getInstance().newEditable(data.document)
        tvClientContactDataEmail.text = Editable.Factory.getInstance().newEditable(data.email)
        tvClientContactDataPhone.text = Editable.Factory.getInstance().newEditable(data.phone)
        tvClientContactDataLandPhone.text =
            Editable.Factory.getInstance().newEditable(data.landPhone)
        tvClientContactDataAddressNotification.text =
            Editable.Factory.getInstance().newEditable(data.addressNotification)

        // This may replace empty secondary lists on the state object with a placeholder before the
        // adapters are built.
        loadRecyclerViews(data)

        //HIDE ALL DIALOGS
        infoDialog.hide()
        // Closes every dialog when the normal state arrives, including the loading dialog opened
        // by SHOW_DIALOG_LOADING.
        simpleDialog.hide()
        loadingDialog.hide()
        simpleVerticalDialog.hide()
        phoneDialog.hide()

        //DISABLE EXIT BUTTON
        mainToolbarsVm.onActionEnableExitButton(false, "")
    }

    /**
     * On error only the loading and simple dialogs are closed and a server-error analytics event
     * is raised; the method returns false.
     */
    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        simpleDialog.hide()

        vm.generateServerErrorAnalyticClienData()
        return false
    }

    override fun onAlternative(data: EmaExtraData) {
        // Picks the dialog by request type, and any type not listed falls through to
        // showSimpleDialog.
        when (data.type) {
            ClientDataViewModel.DIALOG_CONTACT_COMPANY -> { // Dialog to alert user to contact company
                showContactCompanyDialog()
            }
            ClientDataViewModel.DIALOG_LEGAL_INFO -> { // Legal info dialog
                showLegalInfoDialog()
            }
            ClientDataViewModel.DIALOG_NOT_EDITABLE -> {
                // DIALOG_NOT_EDITABLE requires extraData to be a String phone number; any other
                // value makes this cast throw ClassCastException.
                showNotEditableDialog(data.extraData as String)
            }
            ClientDataViewModel.SHOW_DIALOG_LOADING -> {
                showLoadingDialog()
            }
            else -> {
                showSimpleDialog()
            }
        }
    }

    private fun showContactCompanyDialog() {
        // The drawable is loaded with the activity theme so theme attributes in it resolve.
        val icon = resources.getDrawable(R.drawable.ic_red_info, requireActivity().theme)

        simpleDialog.show(
            SimpleDialogData(
                getString(R.string.client_data_legal_information),
                getString(R.string.client_data_legal_information_description_short),
                getString(R.string.accept),
                icon = icon
            )
        )
    }

    private fun showLegalInfoDialog() {
        // getDimension returns pixels as a float, and toInt truncates it, for example 40.5 becomes
        // 40.
        val iconSize = resources.getDimension(R.dimen.icon_size_medium_big).toInt()
        val icon = resources.getDrawable(R.drawable.ic_red_info, requireActivity().theme)

        // proportionWidth 0.9f is passed to the info dialog next to the icon and its size.
        infoDialog.show(
            InfoDialogData(
                getString(R.string.client_data_legal_information),
                getString(R.string.client_data_legal_information_description_large),
                icon,
                iconSize,
                proportionWidth = 0.9f
            )
        )
    }

    /**
     * Loading dialog
     */
    private fun showLoadingDialog() {
        val loadingText = resources.getString(R.string.dialog_loading_title)

        loadingDialog.show(LoadingDialogData(loadingText))
    }

    private fun showSimpleDialog() {
        // Shows the same title, short description, button and icon as showContactCompanyDialog.
        val icon = resources.getDrawable(R.drawable.ic_red_info, requireActivity().theme)

        simpleDialog.show(
            SimpleDialogData(
                getString(R.string.client_data_legal_information),
                getString(R.string.client_data_legal_information_description_short),
                getString(R.string.accept),
                icon = icon
            )
        )
    }

    /**
     * Show a dialog telling that the data can't be edited, with a phone number to call
     */
    private fun showNotEditableDialog(phoneNumber: String) {
        // The listener is attached after show, on every call, so the phone dialog always reports
        // to the current vm.
        phoneDialog.show(
            PhoneDialogEditPersonal.Data(
                R.drawable.ic_alert_circle,
                getString(R.string.client_data_not_editable_dialog_title),
                getString(R.string.client_data_not_editable_dialog_message),
                phoneNumber
            )
        )
        // Accept and cancel both call onActionHidePhoneDialog, while tapping the number passes it
        // to onActionPhoneDialogCallClicked.
        phoneDialog.setDialogListener(object : PhoneDialogEditPersonal.Listener {
            override fun onAcceptClicked() {
                vm.onActionHidePhoneDialog()
            }

            override fun onCancelClicked() {
                vm.onActionHidePhoneDialog()
            }

            override fun onPhoneClicked(phone: String) {
                vm.onActionPhoneDialogCallClicked(phone)
            }
        })
    }

    /**
     * Both secondary lists use a vertical, non-reversed linear layout; adapters are set later in
     * loadRecyclerViews.
     */
    private fun setupRecycler() {
        //PHONE RV
        rvSecondaryPhone.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        //EMAIL RV
        rvSecondaryEmail.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private fun setupDialogs() {
        // Only confirm reaches the view model, as onActionLegalAccepted; back and cancel leave
        // state unchanged.
        simpleDialog.setDialogListener(object : SimpleDialogListener {
            override fun onBackPressed() {
                // Do nothing
            }

            override fun onConfirmClicked() {
                vm.onActionLegalAccepted()
            }

            override fun onCancelClicked() {
                // Do nothing
            }
        })

        // Registers a listener with the same behaviour on simpleDialog again, so confirm still
        // leads to onActionLegalAccepted.
        simpleDialog.setDialogListener(object : SimpleDialogListener {
            override fun onBackPressed() {
                // Do nothing
            }

            override fun onConfirmClicked() {
                vm.onActionLegalAccepted()
            }

            override fun onCancelClicked() {
                // Do nothing
            }
        })

        // Back and cancel on the info dialog are treated alike and both call
        // onActionInfoDialogCanceled.
        infoDialog.setDialogListener(object : InfoDialogListener {
            override fun onBackPressed() {
                vm.onActionInfoDialogCanceled()
            }

            override fun onCancelClicked() {
                vm.onActionInfoDialogCanceled()
            }
        })
    }

    /*
        On click listeners
     */
    private fun setupButtons() {
        //EDIT CONTACTS
        bClientContactDataEdit.setOnClickListener {
            vm.onActionEditContact()
        }

        //EDIT PERSONAL DATA
        bClientPersonalDataEdit.setOnClickListener {
            vm.onActionEditPersonalData()
        }

        //EDIT OTHER
        bClientOtherDataEdit.setOnClickListener {
            vm.onActionEditOther()
        }

        //LEGAL INFORMATION BUTTONS
        lClientContactDataLegalInformation.setOnClickListener {
            vm.onActionLegalInformation()
        }
        // The icon and the legal information layout trigger the same onActionLegalInformation
        // call.
        ivLegal.setOnClickListener {
            vm.onActionLegalInformation()
        }
    }

    private fun loadRecyclerViews(data: ClientDataState) {
        // Must run before the adapters are built so that placeholder rows are part of the lists
        // they receive.
        checkIfListIsEmpty(data)
        //EMAIL RV
        rvSecondaryEmail.adapter =
            data.secondaryEmailList?.toMutableList()?.let {
                ClientDataSecondaryEmailAdapter(
                    it,
                    requireContext()
                )
            }

        //PHONECALL RV
        rvSecondaryPhone.adapter =
            data.secondaryPhoneList?.toMutableList()?.let {
                ClientDataSecondaryPhoneAdapter(
                    it,
                    requireContext()
                )
            }
    }

    //Set a "not informed" element if the lists are empty
    private fun checkIfListIsEmpty(data: ClientDataState) {
        // Only an empty, non-null list is replaced. For example, [] becomes one
        // ListaTelefonoContacto whose valor is the not-informed text, while null stays null. The
        // state object itself is changed, so later reads of it see the placeholder.
        if (data.secondaryPhoneList?.isEmpty() == true) {
            data.secondaryPhoneList = listOf(
                ListaTelefonoContacto(
                    valor = resources.getString(R.string.client_data_not_informed)
                )
            )
        }

        // The email list follows the same rule, with the placeholder text stored in the email
        // field.
        if (data.secondaryEmailList?.isEmpty() == true) {
            data.secondaryEmailList =
                listOf(
                    ListaMailsContacto(
                        email = resources.getString(R.string.client_data_not_informed)
                    )
                )
        }
    }

    /**
     * Single events are received but ignored on this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {}
}
