/*
 * Shows the tow request form, redraws it from each TowFormRequestState the view model emits, and
 * sends user actions back to the view model. onNormal runs on every normal state, so it resets
 * listeners, the phone field, visibility groups, the passenger spinner and button states each
 * time. Listener and watcher fields survive between renders so the old ones can be removed before
 * new ones are added. onAlternative handles one-off events by numeric type: it opens the selector
 * or loading dialog, or scrolls the police selector. onError shows an attention dialog built from
 * a TowException. viewModel must be assigned in onInitializedWithToolbarsManagement before any of
 * these run.
 */
package com.galvadex.lineadirecta.ui.tow.towForm

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.customEdtWithCounter
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.setDefaultTheme
import com.galvadex.lineadirecta.setPressedTheme
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.KeyboardUtils
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogListener
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.domain.dayNumberDeMonthDelYearFormat
import com.galvadex.lineadirecta.domain.exception.TowException
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.getNavigationResult
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.TowCalendarReservationState

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_tow_form_request.*

import org.kodein.di.generic.instance

class TowFormRequestViewFragment : BaseToolbarsFragment<TowFormRequestState, TowFormRequestViewModel, TowNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement; every listener and render method reads it,
     * so it must be set before onNormal, onAlternative or onError.
     */
    private lateinit var viewModel: TowFormRequestViewModel
    override val layoutId: Int
        get() = R.layout.fragment_tow_form_request
    override val navigator: TowNavigator by instance()
    override val viewModelSeed: TowFormRequestViewModel by instance()
    /**
     * The three dialog providers are separate Kodein bindings told apart only by tag, so each tag
     * string must match its binding.
     */
    private val selectorDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SELECTOR")
    private val attentionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ATTENTION")
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    /**
     * Kept across renders so removePaddingPhoneError can remove the previous listener before
     * adding a new one.
     */
    private var phonePaddingListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Kept so onNormal can detach the phone watcher before calling setText and reattach it
     * afterwards.
     */
    private var phoneWatcher: TextWatcher? = null


    override fun onInitializedWithToolbarsManagement(viewModel: TowFormRequestViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
    }

    override fun onNormal(data: TowFormRequestState) {
        // Runs on every normal state, so all click and touch listeners are set again with the
        // current logged flag.
        initListeners(data.logged)
        setupSpinnerListener()
        setupEditTextListener()
        setupReservationUI(data)
        tvAddress.text = data.fullAddress
        // A null, empty or whitespace-only value hides the extra address group and leaves the old
        // description text in place.
        val hasAdditionalData = !data.vehiclePositionAdditionalData.isNullOrBlank()
        if (hasAdditionalData) {
            tvMoreDataDesc.text = data.vehiclePositionAdditionalData
        }
        gMoreAddressInfo.visibility = if (hasAdditionalData) View.VISIBLE else View.GONE
        // With the watcher attached, this setText would report the state's own phone back through
        // onActionUserPhoneChanged and could trigger the separator logic. setupPhoneListener adds
        // a new watcher right after.
        phoneWatcher?.let { edtPhoneNumber.removeTextChangedListener(it) }
        // Only a 9-character phone is grouped in threes, and focus and keyboard are dropped first.
        // Any other length, including a partly typed one, is shown as it is.
        edtPhoneNumber.setText(if (data.userPhone.length == 9) {
            edtPhoneNumber.clearFocus()
            activity?.let { KeyboardUtils.hideKeyboard(it, view) }
            data.userPhone.addCharactersDivideWithSpaces(3)
        } else data.userPhone)
        setupPhoneListener()
        gTowFormRequestWhatHappenedType.visibility = if (data.canShowWhatHappenedType()) View.VISIBLE else View.GONE
        if (data.showProblemType) {
            setupProblemTypeViews(data)
        }
        if (data.parkingSelected) {
            setupSubParkingViews(data)
        }
        // Hides both dialogs on every normal state, so a selector or loading dialog opened from
        // onAlternative closes once the view model returns to normal.
        selectorDialog.hide()
        loadingDialog.hide()
        setupSpinner(data)
        gNbrPassenger.visibility = if (data.canShowPassengersSelector())  View.VISIBLE else View.GONE
        // Both containers hold children with the same ids, edtMoreInfo and tvMoreInfoLenght, so
        // each lookup is scoped to its container. Only the hint text differs.
        cEdtMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).customEdtWithCounter(resources.getString(R.string.tow_request_form_add_more_hint_other_fault),
                cEdtMoreInfo.findViewById<TextView>(R.id.tvMoreInfoLenght))
        cEdtAddMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).customEdtWithCounter(resources.getString(R.string.tow_request_form_add_more_hint),
                cEdtAddMoreInfo.findViewById<TextView>(R.id.tvMoreInfoLenght))
        bBookTow.isEnabled = data.activeButtons
        bAskForTow.isEnabled = data.activeButtons
        // The flag is cleared before the back action runs, so a later render of the same state
        // doesn't repeat it.
        if (data.isBackClicked) {
            viewModel.setBackClicked(false)
            viewModel.onActionBackClicked()
        }
        // Logged users skip the phone check. For others, the error state follows whether the phone
        // in the state is valid.
        if (!data.logged) {
            tilPhoneNbr.isErrorEnabled =  !viewModel.isMobilePhoneValid(data.userPhone)
        }
        removePaddingPhoneError()
    }
    
    /**
     * The cast throws for any error type other than TowException. Returning true reports the error
     * as handled here.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticTowForm()
        showCallCenterAssistanceDialog(error as TowException)
        return true
    }

    /**
     * The listener runs on every layout pass, so the second child's padding is zeroed again
     * whenever it is laid out. Each call replaces the previous listener.
     */
    private fun removePaddingPhoneError() {
        val layout = tilPhoneNbr
        // Without this removal, each render would stack one more global layout listener on the
        // same view tree.
        phonePaddingListener?.let { layout.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            if (layout.childCount > 1)  {
                layout.getChildAt(1)?.setPadding(0, 0, 0, 0)
            }
        }
        phonePaddingListener = listener
        layout.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * Any type not matched below is ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            0 -> {
                // Picking an item reports it through onActionProblemType and closes the dialog.
                // Cancel and back are handled by the listener set in initListeners.
                val selectorData = SelectorDialogData(
                        resources.getString(R.string.tow_form_dialog_breakdown_title),
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_alert_breakdown_big, context?.theme),
                        { problem ->
                            viewModel.onActionProblemType(problem)
                            selectorDialog.hide()
                        },
                        getArraySelectorTypeArrayBreakdown()
                )
                selectorDialog.show(selectorData)
            }
            1 -> {
                val selectorData = SelectorDialogData(
                        resources.getString(R.string.tow_form_dialog_accident_title),
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_alert_accident_big, context?.theme),
                        { problem ->
                            viewModel.onActionProblemType(problem)
                            selectorDialog.hide()
                        },
                        getArraySelectorTypeArrayAccident()
                )
                selectorDialog.show(selectorData)
            }
            2 -> {
                // Stays open until a later normal state hides it in onNormal.
                loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title), getString(R.string.dialog_loading_message)))
            }
            18 -> {
                // Posted so the scroll runs after the pending layout pass, when the content height
                // includes the newly shown views.
                svSumaPoliceSelector.post {
                    svSumaPoliceSelector.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    /**
     * The flag is data.logged. When it is true the category buttons skip the phone check.
     */
    private fun initListeners(isFromFastLogin: Boolean) {
        // The phone error is only shown here. The breakdown action is sent whether or not the
        // phone is valid.
        btnTowFormBreakdown.setOnClickListener {
            if (!isFromFastLogin) {
                if (!viewModel.isMobilePhoneValid(edtPhoneNumber.text.toString())) {
                    tilPhoneNbr.error = getString(R.string.tow_form_request_wrong_phone)
                }
            }
            viewModel.onActionBreakdownClicked(false)
        }
        btnTowFormAccident.setOnClickListener {
            if (!isFromFastLogin) {
                if (!viewModel.isMobilePhoneValid(edtPhoneNumber.text.toString())) {
                    tilPhoneNbr.error = getString(R.string.tow_form_request_wrong_phone)
                }
            }
            viewModel.onActionAccidentClicked(false)
        }
        // The result callback for LOCATION_INFO is registered before navigating, so the edited
        // location is passed to updateAdditionalLocationData when this screen resumes.
        cTowFormRequestEdit.setOnClickListener {
            getNavigationResult<TowFormRequestState>(R.id.towFormRequestViewFragment, LOCATION_INFO) { state ->
                viewModel.updateAdditionalLocationData(state)
            }
            viewModel.onActionLocationEditClicked()
        }

        // Cancel and back both notify the view model and close the dialog. Accept does nothing
        // here, because item picks go through the callback in the SelectorDialogData built in
        // onAlternative.
        selectorDialog.setDialogListener(object : SelectorDialogListener {
            override fun onCancelClicked() {
                handleDialogClickListener()
            }

            override fun onBackPressed() {
                handleDialogClickListener()
            }

            override fun onAcceptClicked() {
            }
        })

        btnNotInParking.setOnClickListener {
            viewModel.onActionParkingType(false)
        }
        btnInParking.setOnClickListener {
            viewModel.onActionParkingType(true)
        }
        tilPhoneNbr.setEndIconOnClickListener {
            viewModel.onActionUserPhoneCanceled()
        }
        // Same pattern as the location edit: register for the "DateTime" result first, then
        // navigate. The accepted date and time are pushed to the view model.
        cDateEdit.setOnClickListener {
            getNavigationResult<TowCalendarReservationState>(R.id.towFormRequestViewFragment, "DateTime") { state ->
                viewModel.updateDateTime(state.acceptedDate,state.acceptedTime)
            }
            viewModel.onDateEdit()
        }
        // Both submit buttons check the phone again on click. The first text argument comes from
        // cEdtMoreInfo and the second from cEdtAddMoreInfo. On failure the field gets an error and
        // focus with the keyboard.
        bBookTow.setOnClickListener {
            if (viewModel.isMobilePhoneValid(edtPhoneNumber.text.toString())) {
                viewModel.navigateToTowRequesting(cEdtMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).text.toString(),
                        cEdtAddMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).text.toString())
            } else {
                tilPhoneNbr.error = getString(R.string.tow_form_request_wrong_phone)
                requestPhoneNumberFocus()
            }
        }
        bAskForTow.setOnClickListener {
            if (viewModel.isMobilePhoneValid(edtPhoneNumber.text.toString())) {
                viewModel.askForTow(cEdtMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).text.toString(),
                        cEdtAddMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).text.toString())
            } else {
                tilPhoneNbr.error = getString(R.string.tow_form_request_wrong_phone)
                requestPhoneNumberFocus()
            }
        }

    }

    private fun requestPhoneNumberFocus() {
        edtPhoneNumber.requestFocus()
        activity?.let { KeyboardUtils.showKeyboard(it,edtPhoneNumber) }
    }

    private fun setupSpinnerListener() {
        // Acts only on ACTION_UP and returns false, so the spinner still gets the touch and opens
        // its dropdown. performClick keeps the click reported for accessibility.
        customSNumberPassengers.spinner.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.onNumberPassengersClicked()
                customSNumberPassengers.isFocusable = true
                customSNumberPassengers.requestFocus()
                v.performClick()
            }
            false
        }
    }

    private fun setupEditTextListener() {
        // Like the spinner touch listener: it notifies the view model, focuses the field and moves
        // the cursor to the end, then returns false so the EditText still handles the touch.
        edtPhoneNumber.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.onActionEdtPhoneNumber()
                edtPhoneNumber.apply{
                    isFocusable = true
                }
                edtPhoneNumber.requestFocus()
                // A null text puts the cursor at 0.
                edtPhoneNumber.setSelection(edtPhoneNumber.text?.length ?: 0)
                v.performClick()
            }
            false
        }
        cEdtAddMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                viewModel.onMoreInfoClicked()
                cEdtAddMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).apply{
                    isFocusable = true
                }
                cEdtAddMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).requestFocus()
                cEdtAddMoreInfo.findViewById<EditText>(R.id.edtMoreInfo)
                        .setSelection(cEdtAddMoreInfo.findViewById<EditText>(R.id.edtMoreInfo).text.length)
                v.performClick()
            }
            false
        }
    }

    private fun handleDialogClickListener() {
        viewModel.onSelectorCanceled()
        selectorDialog.hide()
    }

    /**
     * previousCount lives in this closure, so each call to setupPhoneListener starts again from 0.
     * That is why onNormal removes the old watcher first.
     */
    private fun setupPhoneListener(){
        var previousCount = 0
        edtPhoneNumber.setSelection(edtPhoneNumber.length())
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // A separator is added only when the length grows to 3 or 7. Example: typing the third
            // digit of "612" gives "612 ", and the seventh character of "612 345" gives "612 345
            // ". Deleting back to those lengths adds nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phoneLength = edtPhoneNumber.length()
                // Insert a separator after the third and sixth digit while typing
                if(previousCount < phoneLength) {
                    if(phoneLength == 3 || phoneLength == 7)
                        // append fires this callback again before previousCount is updated, so the
                        // nested call sees the longer text and also reports it to the view model.
                        edtPhoneNumber.append(" ")
                }
                previousCount = phoneLength
                viewModel.onActionUserPhoneChanged(s.toString())
                // Once anything is typed the what-happened group is shown, even if
                // canShowWhatHappenedType hid it. The next onNormal sets it again from the state.
                if (phoneLength > 0) {
                    gTowFormRequestWhatHappenedType.visibility = View.VISIBLE
                }
            }
        }
        phoneWatcher = watcher
        edtPhoneNumber.addTextChangedListener(watcher)
    }

    private fun setupProblemTypeViews(data: TowFormRequestState) {
        btnSelectedType.text = data.typeProblem.title
        // With no off icon, the button keeps whatever drawable it already had.
        data.typeProblem.iconOff?.let {
            btnSelectedType.setCompoundDrawablesWithIntrinsicBounds(it,0,0,0)
        }
        gSelectedType.visibility = View.VISIBLE
        gSubParking.visibility = View.VISIBLE
        // The category that is not chosen gets the default theme, so only one of the two category
        // buttons looks pressed.
        if (data.problemAccident) {
            tvSelectedTypeTitle.text = getString(R.string.tow_request_form_accident_title)
            btnTowFormAccident.setPressedTheme()
            btnTowFormBreakdown.setDefaultTheme()
            gIncidentMoreInfo.visibility = View.GONE
        } else {
            btnTowFormAccident.setDefaultTheme()
            btnTowFormBreakdown.setPressedTheme()
            tvSelectedTypeTitle.text = getString(R.string.tow_request_form_breakdown_title)
            // The extra incident info group shows only for a breakdown whose type value is 26, and
            // never for accidents.
            gIncidentMoreInfo.visibility = if (data.typeProblem.type.value == 26) View.VISIBLE else View.GONE
        }
        // Passes true to reopen the selector from the chosen-type button. The category buttons in
        // initListeners pass false.
        btnSelectedType.setOnClickListener {
            if (data.problemAccident) {
                viewModel.onActionAccidentClicked(true)
            } else {
                viewModel.onActionBreakdownClicked(true)
            }
        }
    }

    private fun setupSubParkingViews(data: TowFormRequestState) {
        // Turns the pressed theme on for one parking button and off for the other.
        if (data.subParking) {
            btnInParking.setPressedTheme()
            btnNotInParking.setDefaultTheme()
        } else {
            btnInParking.setDefaultTheme()
            btnNotInParking.setPressedTheme()
        }
    }

    private fun setupSpinner(data: TowFormRequestState){
        // The adapter is built only on the first render. Later renders only move the selection,
        // which keeps the adapter and the user's dropdown state.
        if (customSNumberPassengers.spinner.adapter == null) {
            // Produces "0" to "6", and entry 0 is then blanked. The list is "", "1" to "6", so a
            // position equals its passenger count: position 3 shows "3", and 0 shows as empty.
            val numbers = Array(7) { (it*1).toString() }
            numbers[0]=""
            var arrayAdapter: ArrayAdapter<String>
            if(requireContext().isDarkMode()) {
                arrayAdapter = ArrayAdapter(requireContext(),
                    R.layout.layout_custom_spineer_item_passangers_dark,
                    numbers)
            } else {
                arrayAdapter = ArrayAdapter(requireContext(),
                    R.layout.layout_custom_spineer_item_passangers,
                    numbers)
            }
            customSNumberPassengers.spinner.adapter = arrayAdapter
            customSNumberPassengers.spinner.setSelection(data.numPassengers)
        } else {
            customSNumberPassengers.spinner.setSelection(data.numPassengers)
        }
        // Both the custom listener and a click on the container report the selected position as
        // the passenger count.
        customSNumberPassengers.listener = {
            viewModel.onActionNumberPassengers(it)
        }
        customSNumberPassengers.setOnClickListener {
            viewModel.onActionNumberPassengers(customSNumberPassengers.findViewById<Spinner>(R.id.sp).selectedItemPosition)
        }
    }

    private fun setupReservationUI(data: TowFormRequestState) {
        // Only the button for the current flow is made visible here. The reservation flow also
        // shows the date group and fills the date and time.
        if (data.flowType == FlowType.RESERVATION) {
            gDate.visibility = View.VISIBLE
            bBookTow.visibility = View.VISIBLE
            // Passes an input pattern, an output pattern and a Spanish locale to the formatter. A
            // null result leaves the date text empty.
            tvDate.text = data.date.dayNumberDeMonthDelYearFormat("dd/MM/yy", "dd MMMM yyyy", Locale("es", "ES"))?.substring(0)
            tvTime.text = data.time
        } else {
            bAskForTow.visibility = View.VISIBLE
        }
    }


    /**
     * The accident choices: crash, way out and other, in that order. The "other" entry reuses the
     * breakdown "other" icons. Each model holds two drawables, a title, an empty extra text and
     * its accident type.
     */
    private fun getArraySelectorTypeArrayAccident(): Array<SelectorDialogData.ProblemModel> {
        val problemModelAccidentCrash = SelectorDialogData.ProblemModel(
                R.drawable.ic_accident_on_crash,
                R.drawable.ic_accident_off_crash,
                getString(R.string.tow_form_accident_type_crash),
                "",
                SelectorDialogData.ProblemAccident.CRASH)
        val problemModelAccidentWayOut = SelectorDialogData.ProblemModel(
                R.drawable.ic_accident_on_way_out,
                R.drawable.ic_accident_off_way_out,
                getString(R.string.tow_form_accident_type_way_out),
                "",
                SelectorDialogData.ProblemAccident.OUT_WAY)
        val problemModelAccidentOther = SelectorDialogData.ProblemModel(
                R.drawable.ic_breakdown_on_other,
                R.drawable.ic_breakdown_off_other,
                getString(R.string.tow_form_accident_type_other),
                "",
                SelectorDialogData.ProblemAccident.OTHER)
        return arrayOf(problemModelAccidentCrash, problemModelAccidentWayOut, problemModelAccidentOther)
    }

    /**
     * The breakdown choices: battery, can't start, two blowout entries and other. The two blowout
     * entries share a title and are told apart by their extra text and type.
     */
    private fun getArraySelectorTypeArrayBreakdown(): Array<SelectorDialogData.ProblemModel> {
        val problemModelBreakdownBattery = SelectorDialogData.ProblemModel(
                R.drawable.ic_breakdown_on_battery,
                R.drawable.ic_breakdown_off_battery,
                getString(R.string.tow_form_breakdown_type_battery),
                "",
                SelectorDialogData.ProblemBreakdownType.BATTERY)
        val problemModelBreakdownCantStart = SelectorDialogData.ProblemModel(
                R.drawable.ic_breakdown_on_cant_start,
                R.drawable.ic_breakdown_off_cant_start,
                getString(R.string.tow_form_breakdown_type_car_stopped),
                "",
                SelectorDialogData.ProblemBreakdownType.CANT_START)
        val problemModelBreakdownBlowoutWheel = SelectorDialogData.ProblemModel(
                R.drawable.ic_breakdown_on_blowout_wheel,
                R.drawable.ic_breakdown_off_blowout_wheel,
                getString(R.string.tow_form_breakdown_type_blowout),
                getString(R.string.tow_form_breakdown_type_blowout_wheel),
                SelectorDialogData.ProblemBreakdownType.BLOWOUT_WHEEL)
        val problemModelBreakdownBlowoutNotWheel = SelectorDialogData.ProblemModel(
                R.drawable.ic_breakdown_on_blowout_not_wheel,
                R.drawable.ic_breakdown_off_blowout_not_wheel,
                getString(R.string.tow_form_breakdown_type_blowout),
                getString(R.string.tow_form_breakdown_type_blowout_not_wheel),
                SelectorDialogData.ProblemBreakdownType.BLOWOUT_NOT_WHEEL)
        val problemModelBreakdownOtherNotWheel = SelectorDialogData.ProblemModel(
                R.drawable.ic_breakdown_on_other,
                R.drawable.ic_breakdown_off_other,
                getString(R.string.tow_form_breakdown_type_other),
                "",
                SelectorDialogData.ProblemBreakdownType.OTHER)
        return arrayOf(problemModelBreakdownBattery, problemModelBreakdownCantStart,
                problemModelBreakdownBlowoutWheel, problemModelBreakdownBlowoutNotWheel, problemModelBreakdownOtherNotWheel)
    }

    /**
     * The listener is replaced on each error, so it always uses the latest error's description.
     * The description is also shown as the dialog's info text.
     */
    private fun showCallCenterAssistanceDialog(error: TowException) {
        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onInfoClicked() {
                // Spaces are removed before passing it on, so "91 234 56" becomes "9123456". This
                // button does not hide the dialog.
                viewModel.onActionDialogCallInfo(error.description.replace(" ","") )
            }

            // Cancel and back behave the same: notify the view model and hide the dialog.
            override fun onCancelClicked() {
                viewModel.onActionDialogCallCanceled()
                attentionDialog.hide()
            }

            override fun onBackPressed() {
                viewModel.onActionDialogCallCanceled()
                attentionDialog.hide()
            }
        })
        attentionDialog.show(AttentionDialogData(getString(R.string.tow_generic_error_title), getString(R.string.tow_generic_error_message), image = ContextCompat.getDrawable(requireContext(),R.drawable.ic_alert_info), info = error.description))
    }

    companion object{
        /**
         * Key under which the location edit result is read in initListeners.
         */
        const val LOCATION_INFO = "locationMoreInfo"
    }
}
