/*
 * Shows a confirmation screen for a contact-data change request and sends the confirm, cancel and
 * edit taps to the view model. The view model drives the screen through two callbacks: onNormal
 * renders the state's fields and hides the loading dialog, and onAlternative opens one of four
 * injected dialogs chosen by the extra-data type. setDialogs registers the dialog listeners once.
 * They record analytics and mostly end in navigateToExitFlow, and the phone dialog's info tap also
 * starts a call navigation. The isEmail flag is written in onNormal and read by the confirm
 * button, and onResume asks the view model for refreshed user information each time.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ConfirmChangesRequestViewFragment : BaseToolbarsFragment<ConfirmChangesRequestState, ConfirmChangesRequestViewModel, ConfirmChangesNavigator.Navigation>() {

    /**
     * The Kodein tag strings must match the dialog bindings exactly. Each provider gets its
     * listener in setDialogs, which runs during initialization, before onAlternative can show it.
     */
    private val changedSuccessfullyDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    private val attentionDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS")
    private val dialogCancelConfirm by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val loadingDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LOADING")

    private val phonesManager by instance<PhoneListManager>()

    /**
     * Stays null until the first onNormal. The confirm handler compares it with true, so a tap
     * before any state is rendered passes false.
     */
    private var isEmail : Boolean? = null

    /**
     * Assigned at initialization and read by the click handlers, dialog listeners and onResume. A
     * lateinit read before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var vm:ConfirmChangesRequestViewModel

    override val layoutId = R.layout.fragment_confirm_change_request
    override val viewModelSeed by instance<ConfirmChangesRequestViewModel>()
    override val navigator by instance<ConfirmChangesNavigator>()

    override fun onInitializedWithToolbarsManagement(
        viewModel: ConfirmChangesRequestViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Stored before any listener is registered, because every handler below calls through vm
        // when it fires.
        vm = viewModel

        setDialogs()

        requireView().findViewById<TextView>(R.id.tvEdit).setOnClickListener { vm.onOtherDataClicked() }

        // In the documentation flow the main button posts the documents. Otherwise it confirms the
        // change, passing true only when the last rendered state was the phone/email type.
        requireView().findViewById<Button>(R.id.bDialogSimpleYes).setOnClickListener {
            if (vm.isDocumentation()) {
                vm.sendPostal()
            } else {
                vm.onConfirmButtonClicked(isEmail == true)
            }
        }

        // Notifies the view model of the cancel first and then records the analytics event. In the
        // documentation flow setFieldVisibility hides this button.
        requireView().findViewById<Button>(R.id.bDialogSimpleNo).setOnClickListener {
            vm.cancelButtonPressed()
            vm.onSendAnalyticsCancelButtonClicked()
        }

    }

    /**
     * Runs on every state emission. It recomputes isEmail, rewrites the texts and visibilities,
     * and then closes any loading dialog left open by DIALOG_LOADING.
     */
    override fun onNormal(data: ConfirmChangesRequestState) {
        isEmail = data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL
        setFieldValues(data)
        setFieldVisibility(data)
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        // The phone dialog data is built on every call, even for branches that never use it. Each
        // error branch copies it with only the phone number replaced.
        val infoDrawable = resources.getDrawable(R.drawable.ic_alert_info, requireActivity().theme)
        val phoneDialogData = PhoneDialogData(
            getString(R.string.confirm_address_dialog_title),
            getString(R.string.confirm_address_dialog_description),
            infoDrawable,
            true,
            true)

        // Any type not listed here falls through and does nothing.
        when(data.type) {
            ConfirmChangesRequestViewModel.DIALOG_CHANGED_SUCCESSFULLY -> {
                vm.sendAnalyticsChangesCorrectDialog()

                // The success dialog has an empty description and an OK icon. Both of its listener
                // callbacks lead to navigateToExitFlow.
                val okDrawable = resources.getDrawable(R.drawable.ic_ok, context?.theme)
                changedSuccessfullyDialog
                    .show(
                        AcceptDialogData(
                            resources.getString(R.string.dialog_changed_successfully),
                            "",
                            accept = resources.getString(R.string.accept),
                            image = okDrawable))
            }
            // The loading dialog stays up until the next onNormal hides it.
            ConfirmChangesRequestViewModel.DIALOG_LOADING -> loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
            ConfirmChangesRequestViewModel.DIALOG_ERROR_HOME -> {
                vm.sendAnalyticsCannotMakeChangeDialog()
                // The home error shows the home-policy phone, and the motor branch below shows the
                // motor-policy phone. Everything else in the dialog is the same.
                attentionDialog.show(phoneDialogData.copy(phoneMessage = phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)))
            }
            ConfirmChangesRequestViewModel.DIALOG_ERROR_MOTOR -> {
                vm.sendAnalyticsCannotMakeChangeDialog()
                attentionDialog.show(phoneDialogData.copy(phoneMessage = phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)))
            }
            ConfirmChangesRequestViewModel.CANCEL_PROCESS -> {
                vm.sendAnalyticsAskForQuitDialog()
                // Asks whether to leave the flow. The OK button means exit and the later button
                // means continue, as handled in setDialogs.
                dialogCancelConfirm.show(ReportDialogData(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert),
                    getString(R.string.report_exit_title),
                    buttonOk = getString(R.string.yes_exit),
                    buttonLater = getString(R.string.continue_)
))
            }
        }
    }

    /**
     * Returns false for every error, so this fragment handles none of them itself.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * The address is formatted with toContactAddress. The edit link reads as the
     * other-contact-data text for CONFIRM_PHONE_EMAIL and as the add-address text for every other
     * type.
     */
    private fun setFieldValues(data: ConfirmChangesRequestState){
        requireView().findViewById<TextView>(R.id.confirmChangeRequestPhone).text = data.mobilePhoneField
        requireView().findViewById<TextView>(R.id.confirmChangeRequestEmail).text = data.emailField
        requireView().findViewById<TextView>(R.id.confirmChangeRequestAddress).text = data.addressField.toContactAddress()
        requireView().findViewById<TextView>(R.id.tvEdit).text =
            if (data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL){
                requireContext().getText(R.string.confirmation_insurance_other_contact_data)
            }else{
                requireContext().getText(R.string.confirmation_insurance_add_address)
            }
    }

    /**
     * Phone and email rows are visible only for CONFIRM_PHONE_EMAIL, and address rows only for the
     * two address types. INVISIBLE keeps the hidden rows' layout space, so the visible rows do not
     * shift.
     */
    private fun setFieldVisibility(data: ConfirmChangesRequestState){
        requireView().findViewById<TextView>(R.id.phoneLabel).visibility =
            if(data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL) View.VISIBLE
            else View.INVISIBLE

        requireView().findViewById<TextView>(R.id.confirmChangeRequestPhone).visibility =
            if(data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL) View.VISIBLE
            else View.INVISIBLE

        requireView().findViewById<TextView>(R.id.emailLabel).visibility =
            if(data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL) View.VISIBLE
            else View.INVISIBLE

        requireView().findViewById<TextView>(R.id.confirmChangeRequestEmail).visibility =
            if(data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL) View.VISIBLE
            else View.INVISIBLE

        requireView().findViewById<TextView>(R.id.addressLabel).visibility =
            if(data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS || data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION) View.VISIBLE
            else View.INVISIBLE

        requireView().findViewById<TextView>(R.id.confirmChangeRequestAddress).visibility =
            if(data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS || data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION) View.VISIBLE
            else View.INVISIBLE

        //separate in if to change view for address
        if (data.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION){
            // The documentation flow restyles the page: it swaps the title and icon, hides the
            // cancel button, subtitle and generic edit link, and shows a separate edit link and
            // info row.
            requireView().findViewById<TextView>(R.id.titlePage).text = getString(R.string.documents_send_to_address_message)
            requireView().findViewById<Button>(R.id.bDialogSimpleNo).visibility = View.GONE
            requireView().findViewById<Button>(R.id.bDialogSimpleYes).text = getString(R.string.documents_send)
            requireView().findViewById<TextView>(R.id.subtitlePage).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.titlePage).textSize = 25f
            requireView().findViewById<ImageView>(R.id.topIcon).setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_mail_big) })
            context?.let { requireView().findViewById<TextView>(R.id.addressLabel).setTextColor(ContextCompat.getColor(it, R.color.colorBlackNight)) }
            requireView().findViewById<TextView>(R.id.tvEditDocumentationAddress).visibility = View.VISIBLE
            // setOnClickListener replaces any earlier listener. Repeated onNormal calls of this
            // type therefore leave one handler, which opens the same edit path as tvEdit.
            requireView().findViewById<TextView>(R.id.tvEditDocumentationAddress).setOnClickListener { vm.onOtherDataClicked() }
            requireView().findViewById<TextView>(R.id.tvModifyInformation).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivInformationAddress).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvEdit).visibility = View.GONE

            // The info text is built as a SpannableString so that one part of it can be styled
            // separately from the rest.
            val doc = SpannableString(getString(R.string.documents_send_to_address_info_one))
            val clickSpan = object : ClickableSpan() {
                // The click does nothing. The span exists only so that updateDrawState can style
                // its range.
                override fun onClick(textView: View) { }

                // Applies the dark color, underline and a bold variant of the rounded font to the
                // spanned characters.
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    context?.let {textPaint.color = it.getColor(R.color.colorBlackNight)}
                    textPaint.isUnderlineText = true
                    textPaint.typeface = Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.gotham_rounded_light_21020), Typeface.BOLD)
                }
            }

            // The span covers characters 50 up to, but not including, 67. The string resource must
            // be at least 67 characters long, or setSpan throws IndexOutOfBoundsException.
            doc.setSpan(clickSpan, 50, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.tvModifyInformation).text = doc
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            requireView().findViewById<TextView>(R.id.tvModifyInformation).movementMethod = LinkMovementMethod.getInstance()
        }

    }


    /**
     * Each listener hides its own dialog before acting, so no dialog stays on screen over the next
     * destination.
     */
    private fun setDialogs() {
        // Back and accept on the success dialog do the same thing: close it and leave the flow.
        changedSuccessfullyDialog.setDialogListener (object : AcceptDialogListener {
            override fun onBackPressed() {
                changedSuccessfullyDialog.hide()
                vm.navigateToExitFlow()
            }
            override fun onConfirmClicked() {
                changedSuccessfullyDialog.hide()
                vm.navigateToExitFlow()
            }
        })

        // On the attention dialog, back, cancel and accept all close it and leave the flow.
        attentionDialog.setDialogListener(object : PhoneDialogListener {
            override fun onBackPressed() {
                attentionDialog.hide()
                vm.navigateToExitFlow()
            }

            override fun onCancelClicked() {
                attentionDialog.hide()
                vm.navigateToExitFlow()
            }

            override fun onAcceptClicked() {
                attentionDialog.hide()
                vm.navigateToExitFlow()
            }

            // Starts a call to the info string the dialog passes, which is the phone set in
            // onAlternative, and then still leaves the flow.
            override fun onInfoClicked(info: String) {
                attentionDialog.hide()
                navigate(ConfirmChangesNavigator.Navigation.GoToCall(info))
                vm.navigateToExitFlow()
            }
        })

        // Back and later both count as continue: they record the continue analytics and just close
        // the dialog. Only confirm records the abandon event and leaves the flow.
        dialogCancelConfirm.setDialogListener(object : ReportDialogListener {
            override fun onBackPressed() {
                vm.sendAnalyticsAskForQuitContinueClickedDialog()
                dialogCancelConfirm.hide()
            }

            override fun onLaterClicked() {
                vm.sendAnalyticsAskForQuitContinueClickedDialog()
                dialogCancelConfirm.hide()
            }

            override fun onConfirmClicked() {
                vm.sendAnalyticsAskForQuitAbandonClickedDialog()
                dialogCancelConfirm.hide()
                vm.navigateToExitFlow()
            }
        })

    }

    /**
     * Asks for updated user information on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        vm.getUserInformationUpdated()
    }

}
