/*
 * Edits the loan linked to a home. The three switches swMortgageLinked, swMortgagePublicLinked and
 * swMortgageNotLinked exclude each other, a two-tab selector sets the bank type, and text fields
 * plus a date picker feed each value into EditLoanDataViewModel. The view model drives the screen
 * through onNormal, which fills the form from the home model unless nonRepeat is set, and through
 * onAlternative, which opens a loading, phone-contact or invalid-data dialog by type. Each field
 * and switch callback calls a view model setter and then checkFirstContainer, checkSecondContainer
 * or checkThirdContainer, so every edit is followed by a recheck of the matching section.
 * Programmatic changes made in onNormal fire the same switch and text callbacks as user edits.
 */
package com.galvadex.lineadirecta.ui.management.home.editLoanData

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.LoanModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.CalendarUtils
import com.galvadex.lineadirecta.widget.CustomTwoTabSelector
import com.google.android.material.textfield.TextInputEditText

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_loan_data_edit.view.*

import org.kodein.di.generic.instance

class EditLoanDataViewFragment :
    BaseToolbarsFragment<EditLoanDataState, EditLoanDataViewModel, ManagementNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement; every switch, tab, field and dialog
     * callback below reads it, so none of them may run before that assignment.
     */
    lateinit var vm: EditLoanDataViewModel
    override val layoutId: Int = R.layout.fragment_loan_data_edit
    override val navigator: ManagementNavigator by instance()
    override val viewModelSeed: EditLoanDataViewModel by instance()
    private val resourceManager: ResourceManager by instance()
    /**
     * Three separate dialog providers are resolved by tag. The phone and accept dialogs get their
     * listeners in setupListeners, while the loading dialog is only shown and hidden.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val attentionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val invalidDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    private val phonesManager: PhoneListManager by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: EditLoanDataViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // The view model is stored before the setup calls because every callback they register
        // calls into vm.
        this.vm = viewModel
        setupSwitch()
        setupComponent()
        setupListeners()
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    override fun onAlternative(data: EmaExtraData) {
        // 0: loading, 1: change not allowed (phone contact), 2: invalid data
        when (data.type) {
            0 -> {
                val dialogData = LoadingDialogData(getString(R.string.dialog_loading_title))
                loadingDialog.show(dialogData)

            }
            1 -> {
                // Analytics is sent before the dialog opens. Any button or back press on this
                // dialog hides it and triggers the toolbar back action, as wired in
                // setupListeners.
                vm.sendAnalyticsCannotMakeChangeDialog()
                val drawable = resources.getDrawable(R.drawable.ic_alert_info, requireActivity().theme)

                val dialogData = PhoneDialogData(
                    getString(R.string.confirm_address_dialog_title),
                    getString(R.string.confirm_address_dialog_description),
                    drawable,
                    true,
                    true,
                    phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                )

                attentionDialog.show(dialogData)
            }
            2 -> {
                vm.sendAnalyticsCheckDataDialog()
                val dialogData = AcceptDialogData(
                    image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_legal_grande),
                    title = getString(R.string.dialog_invalid_data_title),
                    message = getString(R.string.dialog_invalid_data_message),
                    showCross = true,
                    accept = getString(R.string.accept),
                    proportionWidth = 0.9f
                )

                invalidDialog.show(dialogData)
            }
        }
    }

    override fun onNormal(data: EditLoanDataState) {
        view!!.tvEntity.text = data.bankName

        // Non-NGP homes get the single-row tab layout and, below, lose the public-linked switch
        // altogether.
        if (!data.managementHomeModel.isNGP) {
            view!!.containerTabMortagageEdit.isOnlyOneRow()
        }

        view!!.swMortgagePublicLinked.isVisible(data.managementHomeModel.isNGP)
        // The exit button is disabled with the save label on every normal render, whichever branch
        // follows.
        mainToolbarsVm.onActionEnableExitButton(false, resourceManager.getSave())
        // When nonRepeat is false, the whole form is rebuilt from managementHomeModel. Otherwise
        // only the shown expiry date is refreshed from state, and the other fields keep what the
        // user typed.
        if (!data.nonRepeat) {
            when (data.managementHomeModel.loan) {
                is LoanModel.LoanActiveModel -> {
                    // Checking the switch fires its listener from setupSwitch, so the sibling
                    // switches are unchecked and onSwitchChanged runs as if the user had tapped
                    // it. The container visibility is then set again here explicitly.
                    view!!.swMortgageLinked.isChecked = true
                    view!!.containerTabMortagageEdit.visibility = View.VISIBLE
                    view!!.containerMortagageEdit.visibility = View.VISIBLE
                    vm.checkFirstContainer()
                    makeMortgagePublicFieldsEmpty()
                }
                is LoanModel.LoanLessorModel -> {
                    view!!.swMortgagePublicLinked.isChecked = true
                    view!!.containerMortgagePublicLinked.isVisible(data.managementHomeModel.isNGP)
                    vm.checkSecondContainer()
                    makeMortgageFieldsEmpty()
                }
                is LoanModel.LoanInactiveModel -> {
                    makeMortgagePublicFieldsEmpty()
                    makeMortgageFieldsEmpty()
                    view!!.swMortgageNotLinked.isChecked = true
                }
            }

            val typePresentationModel = data.managementHomeModel.toPresentationModel(resourceManager)
            // setText on these edit texts fires their TextWatchers, which push entity, loan number
            // and the public-linked value into the view model. The date is a TextView without a
            // watcher, hence the explicit onDateChanged call.
            view!!.etNationalEntity.setText(typePresentationModel.entity)
            view!!.etLoanNumber.setText(typePresentationModel.number)
            view!!.tvDatePickerExp.text = typePresentationModel.expirationDate
            vm.onDateChanged(typePresentationModel.expirationDate)
            view!!.etClientDataAddressSelectorSearch.setText(typePresentationModel.entity)
            vm.dataUpdated()

            // A foreign bank tab only applies to NGP homes with an informed foreign entity
            val entidad = data.managementHomeModel.descEntidadExtranjera
            // Either path also sends its bank type code to the view model through leftTabSelected
            // or rightTabSelected. Unlike a user tab change, it does not clear the fields just
            // filled.
            if (entidad.isNullOrEmpty() || entidad == getString(R.string.client_data_not_informed)) {
                loadLeftTab()
            } else if (data.managementHomeModel.isNGP) {
                loadRightTab()
            } else {
                loadLeftTab()
            }
        } else {
            data.expireDate?.let {
                view!!.tvDatePickerExp.text = it
            }
        }

        // Any normal render closes the loading dialog that alternative type 0 opened.
        loadingDialog.hide()
    }

    private fun setupSwitch() {

        // Each listener keeps the switches exclusive. Checking one unchecks the other two, and
        // those that were on fire their own listeners with false, clearing their fields, sending
        // DEFAULT and calling checkThirdContainer. Because onSwitchChanged here runs only after
        // that, its state, for example MORTGAGE_LINKED, is the last one sent and overrides those
        // DEFAULTs.
        view!!.swMortgageLinked.setOnCheckedChangeListener { _, isChecked ->
            makeMortgagePublicFieldsEmpty()
            if (isChecked) {
                view!!.swMortgagePublicLinked.isChecked = !isChecked
                view!!.swMortgageNotLinked.isChecked = !isChecked
                vm.onSwitchChanged(EditLoanDataState.MortgageState.MORTGAGE_LINKED)
                vm.checkFirstContainer()
            } else {
                vm.onSwitchChanged(EditLoanDataState.MortgageState.DEFAULT)
                vm.checkThirdContainer()
            }
            view!!.containerTabMortagageEdit.visibility = if (isChecked) View.VISIBLE else View.GONE
            view!!.containerMortagageEdit.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        view!!.swMortgagePublicLinked.setOnCheckedChangeListener { _, isChecked ->
            makeMortgageFieldsEmpty()
            if (isChecked) {
                view!!.swMortgageLinked.isChecked = !isChecked
                view!!.swMortgageNotLinked.isChecked = !isChecked
                vm.onSwitchChanged(EditLoanDataState.MortgageState.MORTGAGE_PUBLIC_LINKED)
                vm.checkSecondContainer()
            } else {
                vm.onSwitchChanged(EditLoanDataState.MortgageState.DEFAULT)
                vm.checkThirdContainer()
            }
            view!!.containerMortgagePublicLinked.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        // Unlike the other two, this switch clears both field groups and calls checkThirdContainer
        // whether it was checked or unchecked.
        view!!.swMortgageNotLinked.setOnCheckedChangeListener { _, isChecked ->
            makeMortgageFieldsEmpty()
            makeMortgagePublicFieldsEmpty()
            if (isChecked) {
                view!!.swMortgagePublicLinked.isChecked = !isChecked
                view!!.swMortgageLinked.isChecked = !isChecked
                vm.onSwitchChanged(EditLoanDataState.MortgageState.MORTGAGE_NOT_LINKED)
            } else {
                vm.onSwitchChanged(EditLoanDataState.MortgageState.DEFAULT)
            }
            vm.checkThirdContainer()
        }

    }

    private fun setupComponent() {
        // A user tab change sets the bank type and then clears the mortgage fields, so entity,
        // loan number and date must be entered again for the new bank type.
        view!!.containerTabMortagageEdit.listener = (object : CustomTwoTabSelector.TabSelected {
            override fun tabSelected(tab: CustomTwoTabSelector.TabSelectedEnum) {
                when (tab) {
                    CustomTwoTabSelector.TabSelectedEnum.LEFT -> {
                        leftTabSelected()
                        makeMortgageFieldsEmpty()
                    }
                    CustomTwoTabSelector.TabSelectedEnum.RIGHT -> {
                        rightTabSelected()
                        makeMortgageFieldsEmpty()
                    }
                }
            }
        })
    }

    private fun leftTabSelected() {
        view!!.tvNationalEntity.text = getString(R.string.loan_edit_component_national_entity)
        view!!.tvEntity.visibility = View.VISIBLE
        // The national label also shows tvEntity, which rightTabSelected hides again while sending
        // the other bank type code.
        vm.onBankTypeChanged("NAL")
    }

    private fun rightTabSelected() {
        view!!.tvNationalEntity.text = getString(R.string.loan_edit_component_foreign_bank)
        view!!.tvEntity.visibility = View.GONE
        vm.onBankTypeChanged("EXT")
    }

    /**
     * Updates the labels, the view model and the widget's own highlighted tab together. onNormal
     * uses this to restore a stored loan without clearing fields.
     */
    private fun loadLeftTab() {
        leftTabSelected()
        view!!.containerTabMortagageEdit.leftTabSelected()
    }

    private fun loadRightTab() {
        rightTabSelected()
        view!!.containerTabMortagageEdit.rightTabSelected()
    }

    /**
     * The two setText calls fire their TextWatchers, so the view model receives an empty entity
     * and loan number and reruns checkFirstContainer. The date TextView is cleared only on screen.
     */
    private fun makeMortgageFieldsEmpty() {
        view!!.etLoanNumber.setText("")
        view!!.etNationalEntity.setText("")
        view!!.tvDatePickerExp.text = ""
    }

    private fun makeMortgagePublicFieldsEmpty() {
        // Also fires its watcher, sending an empty value through onLandlordPublicChanged and
        // checkSecondContainer.
        view!!.etClientDataAddressSelectorSearch.setText("")
    }

    override fun onError(error: Throwable): Boolean {
        // Server errors on this screen are reported to analytics before true is returned.
        vm.onServerErrorAnalyticEditLoanData()
        return true
    }

    private fun setupListeners() {

        // Picking a date from the icon only updates the view model, while the text path below also
        // reruns checkFirstContainer.
        view!!.ivDatePickerIcon.setOnClickListener {
            CalendarUtils.showDatePicker(requireContext()) {
                vm.onDateChanged(it)
            }
        }

        view!!.tvDatePickerExp.setOnClickListener {
            CalendarUtils.showDatePicker(requireContext()) {
                vm.onDateChanged(it)
                vm.checkFirstContainer()
            }
        }

        view!!.etNationalEntity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every keystroke and also on programmatic setText, including the clearing
            // helpers and onNormal.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                vm.onEntityChanged(s.toString())
                vm.checkFirstContainer()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        view!!.etLoanNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                vm.onLoanNumberChanged(s.toString())
                vm.checkFirstContainer()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        view!!.etClientDataAddressSelectorSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                vm.onLandlordPublicChanged(s.toString())
                vm.checkSecondContainer()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Every outcome of the phone dialog closes it and goes back. onInfoClicked first navigates
        // to a call with the info the dialog passes.
        attentionDialog.setDialogListener(object : PhoneDialogListener {
            override fun onInfoClicked(info: String) {
                attentionDialog.hide()
                navigate(ManagementNavigator.Navigation.GoToCall(info))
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

        // Confirm only hides the invalid-data dialog and keeps the user on the form. A back press
        // is ignored.
        invalidDialog.setDialogListener(object : AcceptDialogListener {
            override fun onConfirmClicked() {
                invalidDialog.hide()
            }

            override fun onBackPressed() {
            }
        })
    }
}
