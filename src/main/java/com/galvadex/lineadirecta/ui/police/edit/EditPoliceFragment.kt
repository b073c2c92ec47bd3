/*
 * Shows a policy's details (product, reference, payment date, payment type, and the address for
 * home policies) and lets the user change the payment date through a date picker and the payment
 * type through a single-choice dialog, passing each choice to EditPoliceViewModel. The view model
 * drives the screen: onNormal renders each state, and onAlternative shows a dialog chosen by the
 * extra data's type. Dialog listeners are registered once, at initialization, in setDialogs. Every
 * listener hides its dialog and triggers the toolbar back action, so closing any result or
 * attention dialog leaves the screen. Errors are reported to analytics through the view model and
 * then handed to it.
 */
package com.galvadex.lineadirecta.ui.police.edit

import android.app.AlertDialog
import android.view.View
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.toCalendar
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.CalendarUtils
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_edit_police_data.view.*
import org.kodein.di.generic.instance
import java.util.Locale

class EditPoliceFragment :
    BaseToolbarsFragment<EditPoliceState, EditPoliceViewModel, ManagementNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_edit_police_data
    override val navigator: ManagementNavigator by instance()
    override val viewModelSeed by instance<EditPoliceViewModel>()
    private val attentionDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val changedSuccessfullyDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    private val infoDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val phonesManager: PhoneListManager by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement. Error callbacks, click handlers and dialog
     * listeners all read it, so they must not run before initialization.
     */
    lateinit var vm: EditPoliceViewModel
    private val loadingDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(
        viewModel: EditPoliceViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // Listeners are attached before any dialog can be requested by the view model, because
        // closing those dialogs depends on them to navigate back.
        setDialogs()
    }

    override fun onAlternative(data: EmaExtraData) {
        val img = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info)
        val title = getString(R.string.dialog_invalid_data_change_title)
        val description = getString(R.string.dialog_invalid_data_change_message)
        // Shared template for both attention branches. Each branch copies it and only swaps in the
        // phone number that PhoneListManager returns for its policy line. Types not listed below
        // show nothing.
        val dataForAttentionDialog = PhoneDialogData(title, description, img, false, false)
        when (data.type) {
            // Changes saved, informative dialog
            EditPoliceViewModel.DIALOG_INFO -> {
                // Shadows the outer img, title and description, so the template above keeps its
                // invalid-change texts.
                val img = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info)
                val title = getString(R.string.dialog_changed_successfully_title)
                val description = getString(R.string.dialog_changed_successfully_message)
                infoDialog.show(
                    PhoneDialogData(
                        title,
                        description,
                        img,
                        false,
                        false
                    )
                )
            }
            // Changes saved, confirmation dialog
            EditPoliceViewModel.DIALOG_CHANGED_SUCCESSFULLY -> {
                vm.onSendAnalyticsChangesMadeCorrectlyDialog()
                val img = ContextCompat.getDrawable(requireContext(), R.drawable.ic_ok)
                val title = resources.getString(R.string.dialog_changed_successfully)
                // Only the title, icon and accept label carry text. The description and the other
                // text argument are empty.
                val description = ""
                val acceptButton = resources.getString(R.string.accept)
                changedSuccessfullyDialog.show(
                    AcceptDialogData(
                        title,
                        description,
                        false,
                        acceptButton,
                        "",
                        img
                    )
                )
            }
            // Loading
            EditPoliceViewModel.DIALOG_LOADING -> {
                val description = getString(R.string.dialog_loading_title)
                // Hidden again at the end of onNormal and in the motor attention branch.
                loadingDialog.show(LoadingDialogData(description))
            }
            // Changes not allowed for home policies
            EditPoliceViewModel.DIALOG_ATTENTION_HOME -> {
                vm.onSendAnalyticsCannotMakeChangesDialog()
                attentionDialog.show(dataForAttentionDialog.copy(phoneMessage = phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)))
            }
            // Changes not allowed for motor policies
            EditPoliceViewModel.DIALOG_ATTENTION_MOTOR -> {
                // This is the only attention branch that hides the loading dialog before showing
                // its own.
                loadingDialog.hide()
                vm.onSendAnalyticsCannotMakeChangesDialog()
                attentionDialog.show(dataForAttentionDialog.copy(phoneMessage = phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)))
            }
        }
    }

    /**
     * Renders the state. The address rows are made visible only for PoliceHomeModel; for other
     * policies they keep the layout's visibility. The date field shows the user's picked date when
     * there is one, otherwise the policy date.
     */
    override fun onNormal(data: EditPoliceState) {
        data.police?.let { police ->
            if (police is PoliceHomeModel) {
                requireView().editDetailAddressTitleTv.visibility = View.VISIBLE
                requireView().editDetailAddressBodyTv.visibility = View.VISIBLE
                requireView().editDetailAddressBodyTv.text = police.address.toFullAddress()
            }
            requireView().editDetailProductBodyTv.text = police.descProduct
            requireView().editDetailDatePaymentBodyEt.setText((data.datePickerSelected ?: police.date).toFormatDDMMYYYY())
            requireView().editDetailTypePaymentBodyEt.setText(police.payment.toUpperCase())
            requireView().editDetailPoliceNumberBodyTv.text = police.ref
            // Click listeners are rebound on every render, so they capture the latest state
            // snapshot.
            createInvisibleSpinner(data)

        }
        // Runs after the policy block, so the chosen payment option, upper-cased, replaces the
        // policy's payment type in the field.
        requireView().editDetailTypePaymentBodyEt.setText(data.spinnerPaymentsSelection?.date?.toUpperCase())
        loadingDialog.hide()
    }

    /**
     * Reports the error to analytics, then returns the view model's verdict on whether the error
     * was handled.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticEditPolice()
        return vm.onEditPoliceError(error)
    }

    override fun onInternalServerException(
        error: Throwable,
        onAcceptListener: ((dialogProvider: EmaDialogProvider) -> Unit)?
    ) {
        // Same path as onError, but the view model's result is discarded and onAcceptListener is
        // not used.
        vm.onServerErrorAnalyticEditPolice()
        vm.onEditPoliceError(error)
    }

    /**
     * Turns the two read-only fields into pickers. The date picker is bounded by the acceptance
     * date and maxDays and is told whether the policy is a home policy. The picked date goes to
     * vm.dateUpdated.
     */
    private fun createInvisibleSpinner(data: EditPoliceState) {
        requireView().editDetailDatePaymentBodyEt.setOnClickListener {
            CalendarUtils.showDatePickerEditPolicy(
                requireContext(),
                data.dateAcceptance?.toCalendar(),
                data.maxDays,
                data.police?.type == PoliceModel.Type.HOME
            ) {
                vm.dateUpdated(it)
            }
        }
        requireView().editDetailTypePaymentBodyEt.setOnClickListener { createLaterallyDialog(data) }
    }

    private fun setDialogs() {
        // Only this listener's onInfoClicked starts a call, navigating with the tapped info before
        // going back. The info dialog below ignores the info and just goes back.
        with(attentionDialog) {
            setDialogListener(object : PhoneDialogListener {
                override fun onInfoClicked(info: String) {
                    hide()
                    navigate(ManagementNavigator.Navigation.GoToCall(info))
                    mainToolbarsVm.onActionBackClicked()
                }

                override fun onAcceptClicked() {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }

                override fun onCancelClicked() {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }

                override fun onBackPressed() {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }
            })
        }
        with(changedSuccessfullyDialog) {
            setDialogListener(object : AcceptDialogListener {
                override fun onConfirmClicked() {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }

                override fun onBackPressed() {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }
            })
        }
        with(infoDialog) {
            setDialogListener(object : PhoneDialogListener {
                override fun onInfoClicked(info: String) {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }

                override fun onAcceptClicked() {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }

                override fun onCancelClicked() {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }

                override fun onBackPressed() {
                    hide()
                    mainToolbarsVm.onActionBackClicked()
                }
            })
        }
    }

    /**
     * Builds the payment-type choice dialog from the state's spinnerDateSelection entries. If that
     * list is null, the dialog has no options.
     */
    private fun createLaterallyDialog(data: EditPoliceState) {
        val titles: MutableList<String> = mutableListOf()
        data.spinnerDateSelection?.map {
            titles.add(it.date)
        }

        val dialogLayout = requireContext()
        // In dark mode the device default alert theme is used, so the dialog matches the dark UI.
        val builder = if (dialogLayout.isDarkMode()) {
            AlertDialog.Builder(dialogLayout, android.R.style.Theme_DeviceDefault_Dialog_Alert)
        } else {
            AlertDialog.Builder(dialogLayout)
        }
        val list = titles.toTypedArray()
        // Preselect the option matching the current payment type, if any
        var checked = -1
        val length = list.size
        for (i in 0 until length) {
            if (list[i].toLowerCase(Locale.getDefault()) == requireView().editDetailTypePaymentBodyEt.text.toString()
                    .toLowerCase(Locale.getDefault())
            ) {
                checked = i
                break
            }
        }
        builder.setTitle(R.string.dialog_choose_an_option)
            .setSingleChoiceItems(
                list, checked
            ) { _, which ->
                vm.dialogSelection(which)
            }
            .setOnDismissListener {
            }
            .setPositiveButton(R.string.accept) { _, _ -> vm.saveSelectionAction() }
            .setNegativeButton(R.string.cancel) { _, _ -> }
        val dialog = builder.create()
        dialog.show()
        // getButton returns the buttons only after show(), so the colors are applied afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(requireContext().getColor(R.color.principalLineaDirecta))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(requireContext().getColor(R.color.principalLineaDirecta))
    }
}
