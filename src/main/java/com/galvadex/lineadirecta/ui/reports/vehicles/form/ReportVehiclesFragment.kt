/*
 * Drives the vehicle-incident report form: it forwards the user's text, date, address, theft
 * answer and Next taps to ReportVehiclesViewModel and redraws the screen from each
 * ReportVehiclesState it gets back. The form is wired once in onInitializedWithToolbarsManagement,
 * which stores the view model that every listener later calls. After that, each normal state
 * passes through onNormal, which rewrites every field and hides the loading, phone and attention
 * dialogs. Alternative states go through onAlternative, which opens one of the injected dialogs,
 * and their callbacks report back to the view model. The Next button fires only once per arming,
 * and setupListeners re-arms it after an error or a dialog action.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.form

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.data.net.model.parseTypePolice
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.fromDateTimeWithNoCapsHToDayOfTheWeek
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.TheftTypeModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseFragment
import com.galvadex.lineadirecta.widget.CustomEditTextWidget
import com.galvadex.lineadirecta.widget.datewidget.CustomDateWidget
import com.galvadex.lineadirecta.widget.datewidget.CustomDateWidgetBase

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ReportVehiclesFragment : ReportBaseFragment<ReportVehiclesState, ReportVehiclesViewModel, ReportVehiclesNavigator.Navigation>() {

    /**
     * The state is stored and looked up under the fully qualified class name of
     * ReportVehiclesState.
     */
    override val inputStateKey: String = ReportVehiclesState::class.java.name
    override val navigator: ReportVehiclesNavigator by instance()
    override val viewModelSeed: ReportVehiclesViewModel by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement. Because it is lateinit, reading
     * currentViewModel before that call throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReportVehiclesViewModel
    override val currentViewModel: ReportVehiclesViewModel get() = viewModel
    private val phoneListManager: PhoneListManager by instance()
    /**
     * Kodein resolves each dialog provider by its string tag, so the tag is what picks which
     * dialog implementation is used.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val dialogPhone: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_PHONE")
    private val dialogNotPaidPolice: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ATTENTION")

    override val layoutId: Int
        get() = R.layout.fragment_report_vehicles

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportVehiclesViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel

        // setupListeners has to run after setupButtonsListeners, because it replaces the plain
        // Next listener with the one-shot version.
        setEditTextPlaceholder()
        setupButtonsListeners()
        setupEditTexts()
        setupRadios()
        setupListeners()
        setExitDialogListener()
        setupEditTextScroll()
        setListenerDialogNotPaid()
        // The formatted phone text is captured here and handed to the attention dialog listener,
        // so onInfoClicked can pass it to the view model.
        val attentionPhone = getString(R.string.tow_generic_error_phone_incidence_reports, phoneListManager.getPhone(PhoneListEnum.MOTOR_PANTALLA_VALIDACION_NEGOCIO))
        setListenerAttentionDialog(attentionPhone)

        // The address widget is made multi-line because checkAddress builds a two-line string with
        // a "\n" between street and area.
        view!!.findViewById<CustomEditTextWidget>(R.id.customETWidgetReportVehiclesFormUserPosition)
            .setSingleLine(false)
    }

    /**
     * Cancel and back both route to the same view model action. Only the info button carries the
     * phone text.
     */
    private fun setListenerAttentionDialog(phoneNumber: String) {
        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                viewModel.onActionAttentionDialogCanceled()
            }

            override fun onBackPressed() {
                viewModel.onActionAttentionDialogCanceled()
            }

            override fun onInfoClicked() {
                viewModel.onActionAttentionDialogInfo(phoneNumber)
            }

        })
    }

    override fun onNormal(data: ReportVehiclesState) {
        // The view shows 300 minus the state's charactersLeft. For example, a state value of 299
        // gives 1 and takes the singular string, while 120 gives 180 and takes the plural string.
        val charactersLeftNumber = 300 - data.charactersLeft

        if (charactersLeftNumber == 1) {
            view!!.findViewById<TextView>(R.id.tvReportVehiclesCharactersLeft).text =
                resources.getString(R.string.tow_message_characters_singular, charactersLeftNumber)
        } else {
            view!!.findViewById<TextView>(R.id.tvReportVehiclesCharactersLeft).text =
                resources.getString(R.string.tow_message_characters, charactersLeftNumber)
        }

        // The text is only written when it differs from the state. setText fires the TextWatcher
        // from setupEditTexts, which calls onActionMessageChange and produces another state, so
        // writing unconditionally would loop and also reset the cursor on every keystroke.
        if (view!!.findViewById<EditText>(R.id.etReportVehiclesExplain).text.toString() != data.currentMessage) {
            view!!.findViewById<EditText>(R.id.etReportVehiclesExplain)
                .setText(data.currentMessage)
        }

        val bReportVehiclesNext = view!!.findViewById<Button>(R.id.bReportVehiclesNext)
        bReportVehiclesNext.isEnabled = data.activeButtons

        view!!.findViewById<CustomDateWidget>(R.id.cetwReportVehiclesDate)
            .setText(data.date.fromDateTimeWithNoCapsHToDayOfTheWeek())

        // The top layout is hidden when the state reports a single vehicle and shown otherwise.
        view!!.findViewById<ConstraintLayout>(R.id.clReportVehiclesTopLayout).visibility = if (data.oneVehicle) { View.GONE } else { View.VISIBLE }

        setupPositionEt(data)

        // Theft radio buttons appear only for a single vehicle whose police product matches one of
        // two codes parsed by parseTypePolice. With more than one vehicle they are always hidden.
        val showTheftRadioButtons: Boolean = if (data.oneVehicle) {
            data.police?.product == parseTypePolice("00000002") || data.police?.product == parseTypePolice("00000009")
        } else {
            false
        }
        showTheftRadioButtons(showTheftRadioButtons)
        // Every normal render closes the loading, phone and attention dialogs, so a new state
        // dismisses whichever of them onAlternative opened.
        loadingDialog.hide()
        dialogPhone.hide()
        darkModeChanges()
        attentionDialog.hide()
    }

    override fun onResume() {
        super.onResume()
        // Hides the loading dialog again when the fragment returns to the foreground, since it
        // could otherwise stay open after the screen is left and resumed.
        loadingDialog.hide()
    }

    private fun darkModeChanges() {
        // Colors are set only in dark mode. Nothing here sets them back in light mode.
        if (requireContext().isDarkMode()) {
            view!!.findViewById<TextView>(R.id.tvReportVehiclesTitle).setBackgroundColor(requireContext().getColor(R.color.whiteToLightGray2Background))
            view!!.findViewById<TextView>(R.id.tvReportVehiclesTitle).setTextColor(requireContext().getColor(R.color.white))
            view!!.findViewById<EditText>(R.id.etReportVehiclesExplain).setHintTextColor(requireContext().getColor(R.color.davidGray))
        }
    }

    /**
     * Picks a dialog from the extra-data type. A type not listed here shows nothing beyond what
     * super.onAlternative does.
     */
    override fun onAlternative(data: EmaExtraData) {
        super.onAlternative(data)
        when (data.type) {
            SHOW_DIALOG_LOADING -> {
                loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
            }

            SHOW_UPPS_DIALOG -> {
                // This branch builds its ReportDialogData and displays it through
                // dialogExitReport, which comes from ReportBaseFragment, not from the providers
                // declared in this class.
                val imageCoverage = resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme)
                val titleCoverage = getString(R.string.dialog_error_coverage_title)
                val descriptionCoverage = getString(R.string.dialog_error_coverage_description)
                val buttonCoverage = getString(R.string.accept)
                dialogExitReport.show(
                    ReportDialogData(
                        image = imageCoverage,
                        title = titleCoverage,
                        descriptionText = descriptionCoverage,
                        buttonOk = buttonCoverage
                    )
                )
            }

            SHOW_POLICE_OUT -> {
                val imageVigorDate = resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme)
                val titleVigorDate = getString(R.string.dialog_error_coverage_title)
                val descriptionVigorDate = getString(R.string.dialog_error_vigor_date_description)
                // The button text embeds the generic phone number from PhoneListManager, formatted
                // into the contact-center string resource.
                val buttonTextVigorDate =
                    getString(R.string.dialog_verification_login_error_call_contact_center_number, phoneListManager.getPhone(PhoneListEnum.UPSS_GENERICO))
                dialogPhone.show(
                    PhoneDialogData(
                        title = titleVigorDate,
                        message = descriptionVigorDate,
                        image = imageVigorDate,
                        phoneMessage = buttonTextVigorDate
                    )
                )
                // The listener is attached after the dialog is shown, so its callbacks apply from
                // this point on.
                setDialogPhoneListener()
            }

            SHOW_NOT_PAID -> {
                val imagePay = resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme)
                val titlePay = getString(R.string.dialog_error_coverage_title)
                val descriptionPay = getString(R.string.dialog_error_recipes_description)
                val labelButtonPay = getString(R.string.dialog_error_recipes_button)
                dialogNotPaidPolice.show(
                    ReportDialogData(
                        image = imagePay,
                        title = titlePay,
                        descriptionText = descriptionPay,
                        buttonOk = labelButtonPay
                    )
                )
            }

            SHOW_DIALOG_HELP -> {
                // This dialog reads its image with the activity theme, while the other branches
                // use the context theme.
                val imageServiceFailure = resources.getDrawable(R.drawable.ic_alert, requireActivity().theme)
                val titleServiceFailure = getString(R.string.dialog_theft_title)
                val featuresServiceFailure = getString(R.string.dialog_verification_login_error_call_contact_center)
                val theftMessage = getString(R.string.dialog_theft_message)
                val numberPhoneServiceFailure =
                    getString(
                        R.string.dialog_verification_login_error_call_contact_center_number,
                        phoneListManager.getPhone(PhoneListEnum.MOTOR_PANTALLA_VALIDACION_NEGOCIO)
                    )

                // The info text given here holds the formatted phone string. The listener set in
                // setListenerAttentionDialog sends its own captured phone text on onInfoClicked.
                attentionDialog.show(
                    AttentionDialogData(
                        title = titleServiceFailure,
                        message = featuresServiceFailure,
                        messageBottom = theftMessage,
                        image = imageServiceFailure,
                        info = numberPhoneServiceFailure
                    )
                )
            }
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    private fun setDialogPhoneListener() {
        dialogPhone.setDialogListener(object : PhoneDialogListener {

            override fun onBackPressed() {
                // empty
            }

            override fun onCancelClicked() {
                // empty
            }

            // Both actions re-arm the one-shot Next button before handing control to the view
            // model.
            override fun onInfoClicked(info: String) {
                setupListeners()
                viewModel.onActionDialogPoliceOutPhone(info)
            }

            override fun onAcceptClicked() {
                setupListeners()
                viewModel.onActionDialogPoliceOutAccepted()
            }
        })
    }

    private fun setupRadios() {
        // Maps the checked radio id to a TheftTypeModel. Any id other than the two buttons, such
        // as -1 after a clear, falls back to YES.
        view!!.findViewById<RadioGroup>(R.id.rbReportVehiclesTheft).setOnCheckedChangeListener { _, checkedId ->
            viewModel.onActionTheft(
                when (checkedId) {
                    view!!.findViewById<RadioButton>(R.id.rbReportVehiclesTheftYes).id -> TheftTypeModel.YES
                    view!!.findViewById<RadioButton>(R.id.rbReportVehiclesTheftNo).id -> TheftTypeModel.NO
                    else -> TheftTypeModel.YES
                }
            )
        }
    }

    private fun setListenerDialogNotPaid() {
        dialogNotPaidPolice.setDialogListener(object : ReportDialogListener {

            override fun onBackPressed() {
                // empty
            }

            // Order of steps: re-arm Next, send the user to receipts, then close this dialog.
            // onNormal does not hide this dialog, so it closes itself here.
            override fun onConfirmClicked() {
                setupListeners()
                viewModel.goToReceipts()
                dialogNotPaidPolice.hide()

            }

            override fun onLaterClicked() {
                // empty
            }
        })
    }

    /**
     * Makes Next one-shot: the first tap calls onActionNext and then swaps in an empty listener,
     * so repeated taps during a request cannot send it twice. onError and the dialog callbacks
     * call this again to restore it.
     */
    private fun setupListeners() {
        view!!.findViewById<Button>(R.id.bReportVehiclesNext).setOnClickListener {
            viewModel.onActionNext()
            view!!.findViewById<Button>(R.id.bReportVehiclesNext).setOnClickListener {}
        }
    }

    /**
     * Records the server-error analytic and re-enables Next so the user can retry.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticReportVehicles()
        setupListeners()
        return false
    }

    private fun setEditTextPlaceholder() {
        view!!.findViewById<CustomDateWidget>(R.id.cetwReportVehiclesDate).setCustomEditTextHint(getText(R.string.report_two_vehicles_date_placeholder).toString())
    }

    /**
     * The Next listener set here is overwritten by setupListeners during initialisation. The
     * address widget sends taps to the search action and its cancel action to
     * onActionLocationCancel.
     */
    private fun setupButtonsListeners() {
        view!!.findViewById<Button>(R.id.bReportVehiclesNext)
            .setOnClickListener { viewModel.onActionNext() }
        view!!.findViewById<CustomEditTextWidget>(R.id.customETWidgetReportVehiclesFormUserPosition)
            .setClickListener { viewModel.onActionSearchAddressClicked() }
        view!!.findViewById<CustomEditTextWidget>(R.id.customETWidgetReportVehiclesFormUserPosition)
            .cancelListener = { viewModel.onActionLocationCancel() }
    }

    private fun setupEditTexts() {
        view!!.findViewById<CustomDateWidget>(R.id.cetwReportVehiclesDate).setTypePicker(CustomDateWidgetBase.Model.TypeDialogPicker.DATE_TIME)
        // Every edit sends the whole current text to the view model. onNormal then echoes it back
        // and guards against rewriting the same text.
        view!!.findViewById<EditText>(R.id.etReportVehiclesExplain).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.onActionMessageChange(p0.toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Empty
            }

            override fun afterTextChanged(p0: Editable?) {
                // Empty
            }
        })
        view!!.findViewById<CustomDateWidget>(R.id.cetwReportVehiclesDate).listener = {
            viewModel.onDateSelected(it)
        }
    }

    /**
     * The widget is kept non-focusable, so the address is chosen through its click listener. With
     * no location, the text is cleared and the street hint is shown.
     */
    private fun setupPositionEt(data: ReportVehiclesState) {
        view!!.findViewById<CustomEditTextWidget>(R.id.customETWidgetReportVehiclesFormUserPosition).setWidgetFocusable(false)
        data.location?.let {
            checkAddress(it)
        } ?: run {
            view!!.findViewById<CustomEditTextWidget>(R.id.customETWidgetReportVehiclesFormUserPosition).setText("")
            view!!.findViewById<CustomEditTextWidget>(R.id.customETWidgetReportVehiclesFormUserPosition).setCustomEditTextHint(getString(R.string.report_two_vehicles_street))
        }
        view!!.findViewById<CustomEditTextWidget>(R.id.customETWidgetReportVehiclesFormUserPosition).setWidgetEnabled(true)
    }

    private fun checkAddress(placeSelected: MapLocation) {

        // Three layouts are possible, and each one contains "\n". For address "Main St", number
        // "12", locality "Springfield" and area "Region" the result is "Main St, 12 \nSpringfield,
        // Region". An empty number gives "Main St\nSpringfield, Region", and an empty locality
        // drops "Springfield, ".
        val address: String = if (placeSelected.subThoroughfare.isNullOrEmpty()) {
            placeSelected.address + "\n" + (if (placeSelected.fullAddress.locality.isNullOrEmpty()) "" else placeSelected.fullAddress.locality + ", ") + placeSelected.fullAddress.adminArea
        } else if (placeSelected.fullAddress.locality.isNullOrEmpty()) {
            placeSelected.address + ", " + placeSelected.subThoroughfare + " \n" + placeSelected.fullAddress.adminArea
        } else {
            placeSelected.address + ", " + placeSelected.subThoroughfare + " \n" + placeSelected.fullAddress.locality + ", " + placeSelected.fullAddress.adminArea
        }

        val addressString = SpannableString(address)
        // Styles everything from the first line break to the end. Since every branch inserts "\n",
        // indexOf never returns -1 here.
        addressString.setSpan(TextAppearanceSpan(context, R.style.TextBookAuroMetal11), address.indexOf("\n"), address.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        view!!.findViewById<CustomEditTextWidget>(R.id.customETWidgetReportVehiclesFormUserPosition).setText(addressString)
    }

    private fun setupEditTextScroll() {
        // While the finger is down, the parent is told not to intercept touches, so the multi-line
        // explanation field can scroll inside the scrolling form. Control is handed back on
        // ACTION_UP.
        view!!.findViewById<EditText>(R.id.etReportVehiclesExplain).setOnTouchListener { view, event ->
            if (view.id == R.id.etReportVehiclesExplain) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the event to the EditText's own handling, such as cursor
            // placement and focus.
            false
        }
    }

    /**
     * The label, the group and both buttons are switched together, so the question and its answers
     * are never shown apart.
     */
    private fun showTheftRadioButtons(showRadioButton: Boolean) {
        if (showRadioButton) {
            view!!.findViewById<TextView>(R.id.tvReportVehiclesTheft).visibility = View.VISIBLE
            view!!.findViewById<RadioGroup>(R.id.rbReportVehiclesTheft).visibility = View.VISIBLE
            view!!.findViewById<RadioButton>(R.id.rbReportVehiclesTheftYes).visibility = View.VISIBLE
            view!!.findViewById<RadioButton>(R.id.rbReportVehiclesTheftNo).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tvReportVehiclesTheft).visibility = View.GONE
            view!!.findViewById<RadioGroup>(R.id.rbReportVehiclesTheft).visibility = View.GONE
            view!!.findViewById<RadioButton>(R.id.rbReportVehiclesTheftYes).visibility = View.GONE
            view!!.findViewById<RadioButton>(R.id.rbReportVehiclesTheftNo).visibility = View.GONE
        }
    }
}
