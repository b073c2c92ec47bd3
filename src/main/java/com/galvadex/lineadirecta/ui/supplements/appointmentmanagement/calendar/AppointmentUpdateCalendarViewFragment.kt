/*
 * Shows a month calendar in which only the dates from the view model's state are marked as
 * allowed, lets the user pick a day and one of its hours, and returns the chosen date and hour as
 * a navigation result once the state reports the appointment as updated. The base fragment
 * delivers state through onNormal and one-off events through onAlternative, which opens either a
 * loading dialog or an info dialog. The calendar starts with every day disabled. Each render then
 * adds allowed-day decorators and swaps the single selected-day decorator kept in
 * mSelectedDecorator. The view model must be stored in onInitializedWithToolbarsManagement before
 * any listener or event handler runs.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar

import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.fromDateToStringFormat
import com.galvadex.lineadirecta.domain.capitalizeWords
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.dayNumberDeMonthFormat
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.model.AppointmentModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentAvailableDatesDomainModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.setNavigationResult
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.decorators.AllowedDayDecorator
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.decorators.DisableAllDaysDecorator
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.decorators.SelectDayDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Date
import java.util.Locale

import org.kodein.di.generic.instance

class AppointmentUpdateCalendarViewFragment :
    BaseToolbarsFragment<AppointmentCalendarState, AppointmentUpdateCalendarViewModel, SupplementsNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement. onAlternative and the click listeners read
     * it later, so they must not run before that call.
     */
    private lateinit var viewModel: AppointmentUpdateCalendarViewModel
    override val layoutId: Int = R.layout.fragment_appointement_update_calendar

    override val navigator: SupplementsNavigator by instance()
    override val viewModelSeed: AppointmentUpdateCalendarViewModel by instance()
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_INFO")


    /**
     * Holds the one selection decorator currently on the calendar, so it can be removed before a
     * new one is added. It is null until the first day is selected.
     */
    var mSelectedDecorator: SelectDayDecorator? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: AppointmentUpdateCalendarViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel

        // initViews adds the disable-all decorator first, so the allowed-day decorators added
        // later in onNormal come after it.
        initViews()
        clickListeners()

        // Cancel hides the dialog, then asks the view model to go back and close the modal. Back
        // press only hides the dialog.
        attentionDialog.setDialogListener(object : InfoDialogListener {
            override fun onCancelClicked() {
                attentionDialog.hide()
                viewModel.goBackErrorModal()
                viewModel.closeErrorModal()
            }

            override fun onBackPressed() {
                attentionDialog.hide()
            }
        })
    }

    override fun onAlternative(data: EmaExtraData) {
        // Any other event type is ignored.
        when (data.type) {
            AppointmentUpdateCalendarViewModel.LOADING_DIALOG_APPOINTMENT_CALENDAR -> {
                val text = getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(text))
            }
            AppointmentUpdateCalendarViewModel.NO_DATES_DIALOG_APPOINTMENT_CALENDAR -> {
                // The view model is told the error modal is open before it is shown. The cancel
                // path in the dialog listener later calls closeErrorModal.
                viewModel.showErrorModal()
                val icon = resources.getDrawable(R.drawable.ic_general_info, requireActivity().theme)
                attentionDialog.show(
                    InfoDialogData(
                        title = "Esta cita no está \ndisponible",
                        message = "Por favor, selecciona otra hora",
                        image = icon,
                        imageSize = 80,
                        showCross = true,
                        proportionHeight = 0.7f,
                        accept = "Volver"
                    )
                )
            }
        }
    }

    override fun onNormal(data: AppointmentCalendarState) {

        // A day selected in the state wins over the day from the form. Before any tap, the form's
        // day is shown.
        val selectedDay = data.selectedDay ?: data.dayFromForm

        Log.d("XKPT", " data.selectedDay: ${data.selectedDay} ")
        Log.d("XKPT", " data.dayFromForm: ${data.dayFromForm} ")

        // Without hours in the state, use the hours of the selected day
        val availableHours: List<ResponseAppointmentAvailableDatesDomainModel.Days.Hours> =
            if (data.allowedHours.isEmpty()) {
                // Matches only when the parsed date string equals selectedDay as a Date value, so
                // an unmatched day yields no hours.
                data.allowedDates.find { it.date.toDate() == selectedDay }?.hours ?: emptyList()
            } else {
                data.allowedHours
            }

        // The list is new, but its hour objects are the state's own, so isSelected set below is
        // set on them.
        val currentHours = availableHours.toMutableList()

        // Falls back from the state's hour to the form's hour, then to "". For example, a blank
        // selectedHour with hourFromForm "10:30" gives "10:30".
        val currentHour = data.selectedHour.ifBlank { data.hourFromForm ?: "" }

        // Every hour equal to currentHour is flagged. Flags already set are not cleared here.
        for (index in currentHours.indices) {
            if (currentHours[index].hour == currentHour) {
                currentHours[index].isSelected = true
            }
        }

        Log.d("XKPT", "selectedDay: ${selectedDay} ")
        Log.d("XKPT", " currentHour: ${currentHour} ")

        // A new adapter is built on every render. A tap reports the hour, updates the label and
        // enables the button at once, without waiting for isValidState.
        requireView().findViewById<RecyclerView>(R.id.rvCalendarHours).adapter =
            AppointmentCalendarHoursAdapter(currentHours) {
                viewModel.onHourSelected(it)

                requireView().findViewById<TextView>(R.id.tvHour).text = getTimeText(data, it)
                requireView().findViewById<Button>(R.id.btnAppointmentFormUpdate).isEnabled = true
            }

        // One AllowedDayDecorator is built per date string of the state, and all of them are added
        // on each render.
        val allowedDaysList = getAllowedDays(data.allowedDates.map(ResponseAppointmentAvailableDatesDomainModel.Days::date))
        allowedDaysList.forEach { day ->
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(day)
        }

        // Only with a known day does the calendar jump to it, replace the selection highlight and
        // fill both labels.
        if (selectedDay != null) {
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).setCurrentDate(selectedDay)
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).removeDecorator(
                mSelectedDecorator
            )
            initSelectedDate(selectedDay)
            requireView().findViewById<TextView>(R.id.tvMonth).text = getDateText(data)

            requireView().findViewById<TextView>(R.id.tvHour).text = getTimeText(data, currentHour)
        }

        // Closes the loading dialog opened by the LOADING event once a state has arrived.
        loadingDialog.hide()

        // Recomputed on every render, so a later state can disable a button that an hour tap had
        // enabled.
        requireView().findViewById<Button>(R.id.btnAppointmentFormUpdate).isEnabled = data.isValidState()

        requireView().findViewById<Button>(R.id.btnAppointmentFormUpdate).setOnClickListener {
            viewModel.onRefiledAppointmentSearch()
        }

        // The result is stored under "dateTime". Only the state's selectedDay is used, not
        // dayFromForm, so the date is "" when no day was tapped.
        if (data.appointmentUpdated) {
            setNavigationResult(
                "dateTime", AppointmentModel(
                    date = data.selectedDay?.fromDateToStringFormat("EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd") ?: "",
                    hour = data.selectedHour.dateTimeFormat("HH:mm", "HH.mm.ss")
                )
            )
        }

        loadingDialog.hide()
    }

    /**
     * With no allowed dates, the no-date message is shown. Otherwise the chosen day is formatted
     * with the Spanish locale, or "" if no day is known.
     */
    private fun getDateText(state: AppointmentCalendarState) = if (state.allowedDates.isNotEmpty()) {
        ((state.selectedDay ?: state.dayFromForm)?.fromDateToStringFormat("EEE MMM dd HH:mm:ss zzz yyyy", "dd MMMM")
            ?.dayNumberDeMonthFormat("dd MMMM", "dd MMMM", Locale("es", "ES")))
            ?: ""
    } else {
        getString(R.string.verification_new_appointment_calendar_no_date_available)
    }

    /**
     * Returns "" only when neither state.allowedHours nor the allowedDates fallback can supply hours,
     * or when no hour is chosen.
     */
    private fun getTimeText(state: AppointmentCalendarState, currentHour: String) = if (state.allowedHours.isNotEmpty() || state.allowedDates.isNotEmpty()) {
        if (currentHour.isNotBlank()) {
            resources.getString(R.string.verification_update_appointment_date_hour, currentHour)
        } else {
            ""
        }
    } else {
        ""
    }

    /**
     * Runs once from initialization. The calendar's own top bar is hidden because tvCalendarMonth
     * shows the month instead.
     */
    private fun initViews() {
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(DisableAllDaysDecorator())
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView).setTopbarVisible(false)
        showCurrentDate()
    }

    private fun clickListeners() {
        requireView().findViewById<ImageView>(R.id.ivCalendarRightArrow).setOnClickListener {
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).goToNext()
        }

        requireView().findViewById<ImageView>(R.id.ivCalendarLeftArrow).setOnClickListener {
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).goToPrevious()
        }

        // runCatching drops any exception from showCurrentDate, so a formatting failure leaves the
        // old month title in place.
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView).setOnMonthChangedListener { widget, date ->
            runCatching {
                showCurrentDate()
            }
        }

        // A tap notifies the view model, then removes the old highlight before adding the new one,
        // so only one day stays highlighted.
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView).setOnDateChangedListener { widget, date, selected ->
            viewModel.onDaySelected(date.date)
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).removeDecorator(
                mSelectedDecorator
            )
            initSelectedDate(date.date)
        }
    }

    /**
     * Overwrites mSelectedDecorator. Callers remove the previous decorator first, or it stays on
     * the calendar with no reference left.
     */
    private fun initSelectedDate(date: Date) {
        mSelectedDecorator = SelectDayDecorator(requireContext(), date)
        requireView().findViewById<MaterialCalendarView>(R.id.calendarView).addDecorator(mSelectedDecorator)
    }

    /**
     * A null list yields no decorators.
     */
    private fun getAllowedDays(dates: List<String>?): List<AllowedDayDecorator> {
        return dates?.map { day ->
            AllowedDayDecorator(
                requireContext(), day.toDate()
            )
        } ?: emptyList()
    }

    /**
     * Reads the calendar's current date, so calling it after goToNext or goToPrevious shows the
     * newly displayed month.
     */
    private fun showCurrentDate() {
        requireView().findViewById<TextView>(R.id.tvCalendarMonth).text =
            requireView().findViewById<MaterialCalendarView>(R.id.calendarView).currentDate.date.fromDateToStringFormat(
                "EEE MMM dd HH:mm:ss zzz yyyy",
                "MMMM yyyy"
            ).capitalizeWords()
    }

    override fun onError(error: Throwable): Boolean = false
}
