/*
 * Shows the address the user typed next to a suggested address as two radio buttons and passes the
 * user's choice to the view model. onInitializedWithToolbarsManagement stores the view model and
 * wires the click listeners. After that, each normal state closes any open dialog and refills both
 * buttons. Alternative states open either a loading dialog or an attention dialog that offers a
 * phone contact. vm is set only in that init callback, so clicks, errors and dialog actions all
 * depend on it having run first.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.confirmaddress

import android.widget.RadioButton
import android.widget.TextView
import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.AddressModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactNavigator

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_confirm_address.*

import org.kodein.di.generic.instance

/**
 * Vista que permite al usuario seleccionar entre la direccion original introducida por el
 * usuario y la direccion sugerida
 *
 */

class ClientDataConfirmAddressViewFragment :
        BaseToolbarsFragment<ClientDataConfirmAddressState, ClientDataConfirmAddressViewModel, ClientDataEditContactNavigator.Navigation>() {

    /**
     * Reading this before onInitializedWithToolbarsManagement assigns it, for example from
     * onError, throws UninitializedPropertyAccessException.
     */
    private lateinit var vm: ClientDataConfirmAddressViewModel

    override val inputStateKey: String = ClientDataConfirmAddressState::class.java.name

    override val layoutId: Int = R.layout.fragment_confirm_address

    override val viewModelSeed: ClientDataConfirmAddressViewModel by instance()

    override val navigator: ClientDataEditContactNavigator by instance()

    /**
     * Both dialog providers are resolved by tag. onAlternative opens them, and onNormal hides
     * both.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val attentionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val phonesManager: PhoneListManager by instance()

    /**
     * Single events are ignored.
     */
    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * Any type other than 1 or 4 does nothing. Neither branch closes a dialog, because only the
     * next normal state does that.
     */
    override fun onAlternative(data: EmaExtraData) {
        // 1: loading, 4: invalid data change
        when (data.type) {
            1 -> {
                loadingDialog.show(LoadingDialogData(resources.getString(R.string.dialog_loading_title)))
            }
            4 -> {
                showAttentionDialog()
            }
        }
    }

    /**
     * Only sends the server-error analytics event. Returning false leaves the handling of the
     * error to the base class.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticClientDataConfirmAdress()
        return false
    }

    override fun onInitializedWithToolbarsManagement(
            viewModel: ClientDataConfirmAddressViewModel,
            mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setButtonsListeners()
    }

    /**
     * Both dialogs are hidden first, so a loading or attention dialog opened by an alternative
     * state closes once a normal state arrives.
     */
    override fun onNormal(data: ClientDataConfirmAddressState) {
        loadingDialog.hide()
        attentionDialog.hide()
        setupValues(data)
    }

    private fun setButtonsListeners() {
        // Each button unchecks the other by hand, so only one of them appears selected. The view
        // model is told with true, and the next state then sets both checks again in setupValues.
        rbOriginalAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                rbSuggestedAddress.setChecked(false)
                vm.onActionOriginalSelected(true)
            }
        })
        rbSuggestedAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                rbOriginalAddress.setChecked(false)
                vm.onActionSuggestedSelected(true)
            }
        })
        // Does the same as accepting the attention dialog: go back to editing and reset.
        bAddNewAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                vm.onActionGoBackAndReset()
            }
        })
    }

    /**
     * The checks come straight from state.original and state.suggested. Both labels are built with
     * AddressModel in the same argument order: road type, road name, number, floor, door,
     * province, city or town, and zip code.
     */
    private fun setupValues(data: ClientDataConfirmAddressState) {
        rbOriginalAddress.setChecked(data.original)
        rbSuggestedAddress.setChecked(data.suggested)
        // The original address is read from the edit-contact state fields. Province and city give
        // their label and name, not the field objects.
        var model = AddressModel(
                data.ClientDataEditContactState.addressRoadField.roadType,
                data.ClientDataEditContactState.addressRoadField.name,
                data.ClientDataEditContactState.addressNumberField,
                data.ClientDataEditContactState.addressFloorField,
                data.ClientDataEditContactState.addressDoorField,
                data.ClientDataEditContactState.addressProvinceField.label,
                data.ClientDataEditContactState.addressCityField.name,
                data.ClientDataEditContactState.addressZipCodeField
        )
        rbOriginalAddress.setText(model.toShowAllDataAddress())

        // The same variable is reused for the suggested address. Its values come from
        // state.suggestedAddress.
        model = AddressModel(
                data.suggestedAddress.typeRoad,
                data.suggestedAddress.nameRoad,
                data.suggestedAddress.number,
                data.suggestedAddress.floor,
                data.suggestedAddress.door,
                data.suggestedAddress.province,
                data.suggestedAddress.town,
                data.suggestedAddress.zipCode
        )
        rbSuggestedAddress.setText(model.toShowAllDataAddress())
    }

    private fun showAttentionDialog() {
        // The contact phone shown is the one phonesManager returns for UPSS_GENERICO.
        attentionDialog.show(
                PhoneDialogData(
                        title = getString(R.string.dialog_invalid_data_change_title),
                        message = getString(R.string.dialog_invalid_data_change_message),
                        image = resources.getDrawable(R.drawable.ic_alert_info, requireActivity().theme),
                        showExitButton = false,
                        phoneMessage = phonesManager.getPhone(PhoneListEnum.UPSS_GENERICO)
                )
        )
        // The listener is attached after show. With no exit button, accept or
        // back are the expected ways out.
        attentionDialog.setDialogListener(
                object : PhoneDialogListener {
                    override fun onCancelClicked() {
                        attentionDialog.hide()
                    }

                    // Asks the view model to go back and reset before closing the dialog.
                    override fun onAcceptClicked() {
                        vm.onActionGoBackAndReset()
                        attentionDialog.hide()
                    }

                    // Forwards the tapped info text and leaves the dialog open.
                    override fun onInfoClicked(info: String) {
                        vm.onActionAttentionDialogInfo(info)
                    }

                    override fun onBackPressed() {
                        attentionDialog.hide()
                    }
                }
        )
    }
}
