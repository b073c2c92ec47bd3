/*
 * Lets the user pick a date and a time for a tow reservation and passes each choice to
 * TowCalendarReservationViewModel. State returns through onNormal, which fills the labels, enables
 * the buttons and rebinds every click listener so each reads the newest state snapshot. Tapping
 * the date or time container opens a shared card showing either the calendar or the time picker.
 * tvSubmit copies the picker value into the labels and the view model, and choosing a date clears
 * the time. onAlternative drives the loading dialog and the range warnings, and onSingleEvent
 * pushes the state's time back into the picker.
 */
package com.galvadex.lineadirecta.ui.tow.towCalendarReservation

import android.annotation.SuppressLint
import android.view.View
import android.widget.TimePicker

import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.fromTimestampToYYMMDD_HHmm
import com.galvadex.lineadirecta.domain.toTime
import com.galvadex.lineadirecta.domain.toTimeStampFromDDMMYYYY
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.setNavigationResult
import com.galvadex.lineadirecta.utils.CalendarUtils

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_tow_calendar_reservation.view.*

import org.kodein.di.generic.instance

class TowCalendarReservationViewFragment :
    BaseToolbarsFragment<TowCalendarReservationState, TowCalendarReservationViewModel, TowNavigator.Navigation>() {

    override val layoutId = R.layout.fragment_tow_calendar_reservation

    override val navigator: TowNavigator by instance()
    override val viewModelSeed: TowCalendarReservationViewModel by instance()

    /**
     * Set in onInitializedWithToolbarsManagement before initViews attaches the time listener;
     * because it is lateinit, any handler that runs earlier would throw.
     */
    private lateinit var viewModel: TowCalendarReservationViewModel

    /**
     * Resolved from Kodein under the loading tag; shown for alternative type 0 and hidden at the
     * end of every normal render.
     */
    private val loadingDialog:EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(viewModel: TowCalendarReservationViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel

        initViews()
    }

    private fun initViews() {
        requireView().timePicker.setIs24HourView(true)
        // Both bounds come from CalendarUtils.addMinute, with 4320 minutes (72 hours) for the
        // maximum and -90 for the minimum; .time yields the milliseconds CalendarView expects.
        requireView().calendarPicker.maxDate = CalendarUtils.addMinute(TOW_CALENDAR_MAX_MINUTE).time
        requireView().calendarPicker.minDate = CalendarUtils.addMinute(TOW_CALENDAR_MIN_MINUTE).time
        // Attached once here; invalidateTimePicker removes and restores this same instance.
        requireView().timePicker.setOnTimeChangedListener(listener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onNormal(data: TowCalendarReservationState) {

        // For NONE and EDIT the labels show the state's text; for the other views only the
        // calendar is moved to the displayed date, parsed from dd/MM/yyyy.
        when(data.selectedView) {
            SelectedView.NONE,SelectedView.EDIT ->{
                requireView().tvDate.text = data.displayedDate
                requireView().tvTime.text = data.displayedTime
                // EDIT is consumed once, so the next render no longer treats the state as a fresh
                // edit.
                if (data.selectedView == SelectedView.EDIT)
                    viewModel.updateSelectedView(SelectedView.NONE)
            }
            else ->{
                requireView().calendarPicker.date = data.displayedDate.toTimeStampFromDDMMYYYY()
            }
        }

        // Only the true case swaps the buttons, showing Save, which leads back to the resume
        // screen, in place of Continue.
        if (data.isFromResume) {
            requireView().btnTowCalendarReservationSave.visibility = View.VISIBLE
            requireView().btnTowCalendarReservationContinue.visibility = View.GONE
        }
        requireView().btnTowCalendarReservationContinue.isEnabled = data.isValidState()
        requireView().btnTowCalendarReservationSave.isEnabled = data.isValidState()

        // Listeners are rebuilt on every render because their lambdas capture this data value;
        // submit and continue act on the state they were bound with.
        clickListeners(data)

        loadingDialog.hide()
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)

        // The cast runs before the type is checked, so any single event whose extraData is not
        // this state type throws ClassCastException.
        val requiredState = data.extraData as TowCalendarReservationState

        when(data.type){
            // Sync the time picker with the displayed time
            1 -> {
                // The text is parsed to a Date and split with Calendar into a 24-hour hour and a
                // minute, so 09:05 sets 9 and 5. The time listener stays attached, so these
                // setters can report the values to the view model.
                val time = requiredState.displayedTime.toTime()
                val calendar = Calendar.getInstance()
                calendar.time = time
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                requireView().timePicker.hour = hour
                val minute = calendar.get(Calendar.MINUTE)
                requireView().timePicker.minute = minute
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Matches the clDate handler, which also hides this warning whenever the calendar is
        // shown.
        if (requireView().calendarPicker.visibility == View.VISIBLE) {
            requireView().tvAllowedTime.visibility = View.GONE
        }
    }

    /**
     * No error is handled here; every error goes to the base handling.
     */
    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {
        // Types 10 to 12 form a three-way result. Only 10 enables tvSubmit, 11 shows the
        // future-limit warning and 12 the past-limit warning, and each hides the other warning.
        when(data.type){
            // Loading
            0 -> {
                val title = getString(R.string.dialog_loading_title)
                val message = getString(R.string.dialog_loading_message)
                loadingDialog.show(LoadingDialogData(title, message))
            }
            // Time within the allowed range
            10 -> {
                requireView().tvSubmit.isEnabled = true
                requireView().tvAllowedTime.visibility = View.GONE
                requireView().tvAllowedFutureTime.visibility = View.GONE
            }
            // Time too far in the future
            11 -> {
                requireView().tvSubmit.isEnabled = false
                requireView().tvAllowedTime.visibility = View.GONE
                requireView().tvAllowedFutureTime.visibility = View.VISIBLE
            }
            // Time too far in the past
            12 -> {
                requireView().tvSubmit.isEnabled = false
                requireView().tvAllowedTime.visibility = View.VISIBLE
                requireView().tvAllowedFutureTime.visibility = View.GONE
            }
        }
    }

    private fun clickListeners(data: TowCalendarReservationState) {
        // Opening the calendar enables submit at once, so a date can be accepted without a range
        // check here.
        requireView().clDate.setOnClickListener {
            viewModel.updateSelectedView(SelectedView.CALENDAR)
            viewModel.onActionClDate()

            requireView().cvDate.visibility = View.VISIBLE
            requireView().calendarPicker.visibility = View.VISIBLE
            requireView().timePicker.visibility = View.GONE
            requireView().tvSubmit.isEnabled = true
            requireView().tvAllowedTime.visibility = View.GONE
            updateContainersBackground(true, false)
        }

        requireView().clTime.setOnClickListener {
            viewModel.updateSelectedView(SelectedView.TIME_PICKER)
            viewModel.onActionClHour()

            requireView().cvDate.visibility = View.VISIBLE
            requireView().calendarPicker.visibility = View.GONE
            requireView().timePicker.visibility = View.VISIBLE
            updateContainersBackground(false, true)
            // Submit stays off when the time picker opens; only the alternative type 10 branch
            // turns it back on.
            requireView().tvSubmit.isEnabled = false
        }

        // Cancel only hides the card and notifies nothing, so earlier values remain in the view
        // model's state.
        requireView().tvCancel.setOnClickListener {
            requireView().cvDate.visibility = View.GONE
            updateContainersBackground(false, false)
        }

        requireView().tvSubmit.setOnClickListener {
            if(data.selectedView == SelectedView.CALENDAR) {
                // When dateSelected is set, the state's date is reused. Otherwise the calendar's
                // millisecond value is formatted as yyyy/MM/dd HH:mm, reduced to dd/MM/yyyy and
                // stored.
                val date = if(data.dateSelected){
                    data.displayedDate
                }else{
                    val unformattedDate = requireView().calendarPicker.date.fromTimestampToYYMMDD_HHmm()
                    val formattedDate = unformattedDate.dateTimeFormat("yyyy/MM/dd HH:mm", "dd/MM/yyyy")
                    viewModel.updateDate(formattedDate)
                    formattedDate
                }

                requireView().tvDate.text = date
                requireView().calendarPicker.visibility = View.GONE
                viewModel.updateAcceptedDate(date)
                viewModel.dateSelected()

                // A new date invalidates the earlier time, so the label falls back to the
                // placeholder and the view model's time is reinitialised.
                requireView().tvTime.text = EMPTY_TIME
                viewModel.initTime()
            }

            if(data.selectedView == SelectedView.TIME_PICKER) {
                val time = if(data.timeSelected){
                    data.displayedTime
                }else {
                    // Hour and minute are joined unpadded and reformatted from H:m to HH:mm, so 9
                    // and 5 become 09:05.
                    val hour = requireView().timePicker.hour
                    val minute = requireView().timePicker.minute
                    "$hour:$minute".dateTimeFormat("H:m", "HH:mm")
                }
                requireView().tvTime.text = time
                requireView().timePicker.visibility = View.GONE
                requireView().tvAllowedTime.visibility = View.GONE
                viewModel.updateAcceptedTime(time)
                viewModel.timeSelected()
            }

            // Both branches end here, closing the card and returning both containers to the light
            // border.
            requireView().cvDate.visibility = View.GONE
            updateContainersBackground(false, false)
        }

        // CalendarView months are zero-based, hence month+1; the unpadded year-month-day string is
        // converted to dd/MM/yyyy for the view model.
        requireView().calendarPicker.setOnDateChangeListener { _, year, month, day ->
            val dateTime = "$year-${month+1}-$day"
            val formattedDate = dateTime.dateTimeFormat("yyyy-MM-dd", "dd/MM/yyyy")

            viewModel.updateDate(formattedDate)
        }

        requireView().btnTowCalendarReservationContinue.setOnClickListener {
            viewModel.onActionContinue()
            // A new reservation is confirmed through the view model; when editing, the bound state
            // is returned to the previous screen under the DateTime key instead.
            if (!data.isEdit) {
                viewModel.confirmDate()
            } else {
                setNavigationResult(DATE_TIME, data)
            }
            requireView().tvAllowedTime.visibility = View.GONE
        }

        requireView().btnTowCalendarReservationSave.setOnClickListener {
            viewModel.onActionSave()
            viewModel.toResume()
        }
    }

    private fun updateContainersBackground(isDatePressed: Boolean, isTimePressed: Boolean) {
        // Pressed containers get the dark grey border and the others the light one; both lines
        // give the same mapping even though the second writes its condition inverted.
        requireView().clDate.background = ResourcesCompat.getDrawable(resources, if(isDatePressed) R.drawable.shape_white_stroke_dark_grey_radius_10 else R.drawable.shape_white_stroke_light_grey_radius_10, context?.theme)
        requireView().clTime.background = ResourcesCompat.getDrawable(resources, if(!isTimePressed) R.drawable.shape_white_stroke_light_grey_radius_10 else R.drawable.shape_white_stroke_dark_grey_radius_10, context?.theme)
    }

    // Resets the picker to hour 23 without notifying the listener
    private fun invalidateTimePicker() {
        // Detaching first matters: the listener calls this method for hour 23, so setting hour 23
        // with it attached would re-enter it.
        requireView().timePicker.setOnTimeChangedListener(null)
        requireView().timePicker.hour =22
        requireView().timePicker.hour = 23
        requireView().timePicker.setOnTimeChangedListener(listener)
    }

    companion object {
        /**
         * Placeholder put in tvTime after a new date clears the chosen time.
         */
        const val EMPTY_TIME = "--:--"
        const val EMPTY_DATE = "dd/mm/aa"
        /**
         * Key under which the edited state is handed back through setNavigationResult.
         */
        const val DATE_TIME = "DateTime"
        const val TOW_CALENDAR_MAX_MINUTE = 4320
        const val TOW_CALENDAR_MIN_MINUTE = -90
    }

    private val listener: TimePicker.OnTimeChangedListener = object : TimePicker.OnTimeChangedListener {
        override fun onTimeChanged(view: TimePicker, hour: Int, minute: Int) {
            // Hours run 0 to 23, so this fires only at 23. The picker is reset silently, but the
            // view model still gets the original values: 23:40 is reported as (23, 40).
            if(hour >= 23){
                invalidateTimePicker()
            }
            viewModel.onTimeSelected(hour, minute)
        }
    }
}
