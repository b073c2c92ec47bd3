/*
 * Shows a vehicle's brand, model, version, plate and colour, lets the user change the plate and/or
 * colour, and passes each edit to the view model. The start-up hook runs once: it shows the
 * loading dialog, stores the view model in `vm`, locks the read-only fields, registers dialog
 * listeners and attaches the plate text watcher. Each state then reaches `onNormal`, which refills
 * the fields, spinner and click handlers, enables or locks the plate and colour fields by `step`
 * and `typeChange`, and hides the loading dialog. Alternative states open one dialog chosen by
 * `data.type`, and the dialog listeners report back through `vm`, often navigating back.
 */
package com.galvadex.lineadirecta.ui.management.motor.edit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData.PlateType
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData.ProblemModel
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorStateType
import com.galvadex.lineadirecta.ui.management.motor.edit.ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_CAR_PLATE
import com.galvadex.lineadirecta.ui.management.motor.edit.ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_COLOR
import com.galvadex.lineadirecta.ui.management.motor.edit.ManagementMotorEditState.ManagementMotorEditStateStep.EDITING_DISABLED
import com.galvadex.lineadirecta.widget.CustomTextInputLayout
import com.galvadex.lineadirecta.widget.spinnerwidget.CustomSpinnerWidget
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ManagementMotorEditViewFragment : BaseToolbarsFragment<ManagementMotorEditState, ManagementMotorEditViewModel, ManagementNavigator.Navigation>() {
    override val layoutId: Int = R.layout.fragment_management_motor_edit
    override val navigator: ManagementNavigator by instance()
    override val viewModelSeed: ManagementMotorEditViewModel by instance()
    /**
     * Set in `onInitializedWithToolbarsManagement`; every listener and dialog callback reads it,
     * so reading it before that hook throws `UninitializedPropertyAccessException`.
     */
    lateinit var vm: ManagementMotorEditViewModel
    /**
     * Each dialog provider is resolved lazily from the Kodein container, and the string tag
     * selects which bound provider is returned.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val invalidDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val dialogCancelConfirm: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val selectorDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SELECTOR")
    private val changedSuccessfullyDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    /**
     * Supplies the phone entry shown in the attention dialog.
     */
    private val phonesManager: PhoneListManager by instance()

    /**
     * The loading dialog opens first and stays up until the first `onNormal` call hides it.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: ManagementMotorEditViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        loadingDialog.show(LoadingDialogData(title = getString(R.string.dialog_loading_title)))
        vm = viewModel
        // Brand, model and version are never re-enabled anywhere below, so they remain
        // display-only.
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditBrand).isEnabled = false
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditModel).isEnabled = false
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditVersion).isEnabled = false
        setDialogs()
        // Called once here rather than per state, so repeated states do not stack extra text
        // watchers on the plate field.
        setupEditText()
    }

    override fun onAlternative(data: EmaExtraData) {
        // 0 loading, 1 change not allowed, 2 invalid data, 3 quit confirmation, 4 plate type selector, 5 changed successfully
        when (data.type) {
            // The lambda receives the picked option, forwards it to `vm.onActionPlateType` and
            // closes the dialog; the three options are rebuilt on every show.
            ManagementMotorEditViewModel.DIALOG_PLATE_SELECTOR -> {
                selectorDialog.show(
                    SelectorDialogData(
                    title = resources.getString(R.string.dialog_plate_selector_title),
                    image = resources.getDrawable(R.drawable.ic_alert, context?.theme),
                    listener = {
                        vm.onActionPlateType(it)
                        selectorDialog.hide()
                    },
                    listProblem = getArraySelectorTypeArrayPlateType()
                ))
            }
            // Analytics are sent before showing; every button of this dialog, set up in
            // `setDialogs`, ends with navigating back.
            ManagementMotorEditViewModel.DIALOG_ATTENTION -> {
                vm.sendAnalyticsCannotMakeChangeDialog()
                attentionDialog.show(
                    PhoneDialogData(
                        getString(R.string.dialog_invalid_data_change_title),
                        getString(R.string.dialog_invalid_data_change_message),
                        resources.getDrawable(R.drawable.ic_alert_info, requireActivity().theme),
                        false,
                        false,
                        phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                    ))
            }
            // Confirming only closes this dialog, so the user stays on the form to correct the
            // data.
            ManagementMotorEditViewModel.DIALOG_INVALID -> {
                vm.sendAnalyticsCheckDataDialog()
                invalidDialog.show(
                    AcceptDialogData(
                        title = getString(R.string.dialog_invalid_data_title),
                        message = getString(R.string.dialog_invalid_data_message),
                        messageAlignCenter = true,
                        accept = getString(R.string.accept),
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_legal_grande),
                        proportionWidth = 0.9f
                    )
                )
            }
            // Accept abandons the edit and navigates back; cancel or back keeps the user on the
            // screen.
            ManagementMotorEditViewModel.DIALOG_CANCEL_CONFIRM -> {
                dialogCancelConfirm.show(
                    ReportDialogData(
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert),
                        title = getString(R.string.report_exit_title),
                        buttonOk = getString(R.string.accept),
                        buttonLater = getString(R.string.cancel),
                        cancelable = true
                    )
                )
            }
            // Arguments are positional here, unlike the named ones in the invalid-data dialog;
            // confirming or pressing back leaves the screen.
            ManagementMotorEditViewModel.DIALOG_CHANGED_SUCCESSFULLY -> {
                vm.sendAnalyticsChangesCorrectDialog()
                changedSuccessfullyDialog.show(
                    AcceptDialogData(
                        resources.getString(R.string.dialog_changed_successfully),
                        "",
                        false,
                        resources.getString(R.string.accept),
                        "",
                        resources.getDrawable(R.drawable.ic_ok, context?.theme)
                    )
                )
            }
            // Re-opened while the view model works; the next `onNormal` closes it again.
            ManagementMotorEditViewModel.DIALOG_LOADING -> {
                loadingDialog.show(LoadingDialogData(title = getString(R.string.dialog_loading_title)))
            }
        }
    }

    /**
     * Views, spinner and click handlers are refreshed on every state before the step switch, so
     * the step-specific enabling below overrides what `loadViews` set.
     */
    override fun onNormal(data: ManagementMotorEditState) {
        loadViews(data)
        setupSpinner(data)
        setupClickListeners(data)
        when (data.step) {
            // While the plate is being edited, the colour field is locked and its click overlay
            // removed, so taps cannot open the colour spinner.
            EDITING_CAR_PLATE -> {
                requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditColor).isEnabled = false
                requireView().findViewById<View>(R.id.tilManagementMotorEditColorClick).visibility = View.GONE
            }
            // While a colour is being chosen, the plate field is locked.
            EDITING_COLOR -> {
                requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).isEnabled = false
            }
            // No field is active; re-enable whichever fields `typeChange` allows. Colour is
            // enabled only when the policy already has a plate, e.g. `typeChange` COLOR with a
            // null plate leaves colour locked and its overlay gone.
            EDITING_DISABLED -> {
                if (data.typeChange == ManagementMotorStateType.BOTH || data.typeChange == ManagementMotorStateType.PLATE) {
                    forceEnable(requireView().findViewById(R.id.tilManagementMotorEditCarplate))
                }
                if (data.typeChange == ManagementMotorStateType.BOTH || data.typeChange == ManagementMotorStateType.COLOR) {
                    if (!data.policeModel?.plate.isNullOrEmpty()) {
                        forceEnable(requireView().findViewById(R.id.tilManagementMotorEditColor))
                        requireView().findViewById<View>(R.id.tilManagementMotorEditColorClick).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditColor).isEnabled = false
                        requireView().findViewById<View>(R.id.tilManagementMotorEditColorClick).visibility = View.GONE
                    }
                }
                // Keeps the soft keyboard hidden once editing ends.
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }
        }
        // Hidden last so the dialog covers the screen until all fields reflect the new state.
        loadingDialog.hide()
    }

    /**
     * Focus is cleared before enabling so the field is not left focused, and the next tap regains
     * focus and fires the focus listener from `setupClickListeners`.
     */
    private fun forceEnable(it: CustomTextInputLayout) {
        it.editText?.clearFocus()
        it.isEnabled = true
        it.isFocusableInTouchMode = true
    }

    /**
     * No single events are handled by this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {

    }

    /**
     * Logs the server error to analytics and hands `false` back to the base fragment.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticManagementMotorEdit()
        return false
    }

    /**
     * Handlers are attached only to the fields that `typeChange` permits; with NONE, neither field
     * gets one.
     */
    private fun setupClickListeners(state: ManagementMotorEditState) {
        if (state.typeChange == ManagementMotorStateType.BOTH || state.typeChange == ManagementMotorStateType.PLATE) {
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate)
                .setOnClickListener { vm.onActionMotorEditPlateClicked() }
            // Gaining focus notifies `vm`, shows the clear icon and wipes the pending-plate
            // placeholder so the user types into an empty field; losing focus removes the icon.
            requireView().findViewById<TextInputEditText>(R.id.tieManagementMotorEditCarplate)
                .setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        vm.onActionMotorEditPlateClicked()
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
                        // The placeholder is the text `loadViews` writes when the policy has no
                        // plate.
                        if (requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).editText?.text.toString() == getString(R.string.management_insurance_motor_pending_plate)) {
                            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).editText?.setText("")
                        }
                    } else {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).endIconMode = TextInputLayout.END_ICON_NONE
                    }
                }
        }
        // The colour input sits under a separate overlay view, and clicking or focusing that
        // overlay opens the spinner.
        if (state.typeChange == ManagementMotorStateType.BOTH || state.typeChange == ManagementMotorStateType.COLOR) {
            requireView().findViewById<View>(R.id.tilManagementMotorEditColorClick).setOnClickListener {
                onActionColor()
            }
            requireView().findViewById<View>(R.id.tilManagementMotorEditColorClick).setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    onActionColor()
                }
            }
        }
    }

    /**
     * Tells `vm` a colour change started, then focuses the spinner and calls `performClick` so its
     * dropdown opens without the user touching it.
     */
    private fun onActionColor() {
        vm.onActionMotorEditColorBrandClicked()
        requireView().findViewById<CustomSpinnerWidget>(R.id.spinnerManagementMotorEditColor).spinner.requestFocus()
        requireView().findViewById<CustomSpinnerWidget>(R.id.spinnerManagementMotorEditColor).spinner.performClick()
    }

    private fun loadViews(state: ManagementMotorEditState) {
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditBrand).editText?.setText(
            state.policeModel?.brand)
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditModel).editText?.setText(
            state.policeModel?.model)
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditVersion).editText?.setText(
            state.policeModel?.version)

        // The plate is only written while `carNewPlate` is empty, so a plate the user has typed is
        // not replaced on later states. With no policy plate and nothing typed, the placeholder
        // string is shown.
        if (state.carNewPlate.isEmpty()) {
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).editText?.setText(
                state.policeModel?.plate.let {
                    if (it.isNullOrEmpty()) getText(R.string.management_insurance_motor_pending_plate) else it
                })
        }

        // Uses the picked colour when there is one, else the vehicle's description colour
        // uppercased, e.g. no pick and `descColor` "rojo" shows "ROJO".
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditColor).editText?.setText(if (state.colorModel?.color.isNullOrEmpty()) state.managementMotorModel.vehicleData.descColor?.toUpperCase() else state.colorModel?.color)
        // PLATE or NONE locks colour, COLOR or NONE locks the plate, and BOTH leaves both as set
        // above.
        if (state.typeChange == ManagementMotorStateType.PLATE || state.typeChange == ManagementMotorStateType.NONE) {
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditColor).isEnabled = false
        }
        if (state.typeChange == ManagementMotorStateType.COLOR || state.typeChange == ManagementMotorStateType.NONE) {
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).isEnabled = false
        }
    }

    private fun setDialogs() {
        // Every way out of the attention dialog hides it and navigates back; the info click also
        // passes the tapped info string to `vm` first.
        attentionDialog.setDialogListener(object : PhoneDialogListener {
            override fun onCancelClicked() {
                attentionDialog.hide()
                vm.navigateBackDialog()
            }
            override fun onInfoClicked(info: String) {
                attentionDialog.hide()
                vm.onActionDialogPoliceOutPhone(info)
                vm.navigateBackDialog()
            }
            override fun onAcceptClicked() {
                attentionDialog.hide()
                vm.navigateBackDialog()
            }
            override fun onBackPressed() {
                attentionDialog.hide()
                vm.navigateBackDialog()
            }
        })
        // Only the confirm button closes this dialog; back does nothing.
        invalidDialog.setDialogListener(object :AcceptDialogListener{
            override fun onConfirmClicked() {
                invalidDialog.hide()
            }
            override fun onBackPressed() {}
        })
        // Confirm records an abandon and leaves the screen. Later and back both record a continue
        // and just close the dialog.
        dialogCancelConfirm.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                vm.sendAnalyticsAskForQuitAbandonClickedDialog()
                dialogCancelConfirm.hide()
                vm.navigateBackDialog()
            }
            override fun onLaterClicked() {
                vm.sendAnalyticsAskForQuitContinueClickedDialog()
                dialogCancelConfirm.hide()
            }
            override fun onBackPressed() {
                vm.sendAnalyticsAskForQuitContinueClickedDialog()
                dialogCancelConfirm.hide()
            }
        })
        // These buttons only close the dialog; the actual plate-type choice arrives through the
        // listener lambda passed in `SelectorDialogData`.
        selectorDialog.setDialogListener(object : SelectorDialogListener {
            override fun onAcceptClicked() {
                selectorDialog.hide()
            }
            override fun onCancelClicked() {
                selectorDialog.hide()
            }
            override fun onBackPressed() {}
        })
        // Both confirm and back close the success dialog and leave the screen.
        changedSuccessfullyDialog.setDialogListener(object : AcceptDialogListener {
            override fun onConfirmClicked() {
                changedSuccessfullyDialog.hide()
                vm.navigateBackDialog()
            }
            override fun onBackPressed() {
                changedSuccessfullyDialog.hide()
                vm.navigateBackDialog()
            }
        })
    }

    /**
     * Three fixed options in display order, each tied to one `PlateType`.
     */
    private fun getArraySelectorTypeArrayPlateType(): Array<ProblemModel> = arrayOf(
        ProblemModel(null, null, getString(R.string.dialog_plate_selector_option_1), "", PlateType.EUROPEAN),
        ProblemModel(null, null, getString(R.string.dialog_plate_selector_option_2), "", PlateType.SPECIAL),
        ProblemModel(null, null, getString(R.string.dialog_plate_selector_option_3), "", PlateType.SPECIAL_AND_TRACTOR)
    )

    /**
     * Does nothing until the state carries `spinnerOptions`. The adapter is created only on the
     * first call, so later states just move the selection and replace the pick listener.
     */
    private fun setupSpinner(state: ManagementMotorEditState) {
        state.spinnerOptions?.let {
            if (requireView().findViewById<CustomSpinnerWidget>(R.id.spinnerManagementMotorEditColor).spinner.adapter == null) {
                val dataAdapter = ArrayAdapter(requireContext(), R.layout.layout_reports_spinner_item, it)
                requireView().findViewById<CustomSpinnerWidget>(R.id.spinnerManagementMotorEditColor).spinner.adapter = dataAdapter
            }
            // The selection is the position of `colorModel` in the options list, found via
            // `indexOf`, which compares items with `equals`.
            requireView().findViewById<CustomSpinnerWidget>(R.id.spinnerManagementMotorEditColor).spinner.setSelection(it.indexOf(state.colorModel))
            // The widget reports an index, which is mapped back to the option object before
            // `vm.onColorPicked` receives it.
            requireView().findViewById<CustomSpinnerWidget>(R.id.spinnerManagementMotorEditColor).listener = { index ->
                vm.onColorPicked(it[index])
            }
        }
    }

    /**
     * Reports every change in the plate text to `vm`, including changes made by `setText` in
     * `loadViews` and by the placeholder clearing.
     */
    private fun setupEditText() {
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).editText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Reads the full current text from the layout's edit text instead of the callback
            // argument, so `vm` always receives the whole plate string.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                vm.onPlateChanged(requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementMotorEditCarplate).editText?.text.toString())
            }
            override fun afterTextChanged(p0: Editable?) {}
        })
    }
}
