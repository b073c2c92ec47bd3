/*
 * Wraps Android's DatePickerDialog in two entry points that open a dialog on a start date or
 * today, limit which days can be picked, and pass the choice to a callback. The first gives the
 * callback a formatted string resource, and the second gives it epoch milliseconds for local
 * midnight. Each call builds and shows its own dialog, and no state is shared between calls. A
 * third helper returns the current time shifted by a number of minutes.
 */
package com.galvadex.lineadirecta.utils

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.ONE_YEAR_MILLIS
import com.galvadex.lineadirecta.domain.toZeroFill
import java.util.Calendar
import java.util.Date

class CalendarUtils {
    companion object {
        fun showDatePicker(
            context: Context,
            startDate: Calendar? = null,
            sixMonthLimit: Boolean = false,
            oneYearLimit: Boolean = false,
            listener: (String) -> Unit
        ) {
            // With no start date, the dialog opens on the current day.
            val myCalendar = startDate ?: Calendar.getInstance()
            val year = myCalendar.get(Calendar.YEAR)
            val month = myCalendar.get(Calendar.MONTH)
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)

            val dialog = DatePickerDialog(
                context,
                R.style.CustomPickerDialog ,
                { _, _year, _month, _day ->
                    val day = _day.toZeroFill(2)
                    // DatePicker months are zero-based, so March arrives as 2 and is shifted to 3
                    // before padding.
                    val mMonth = (_month + 1).toZeroFill(2)
                    // Day, month and year fill the string resource's format arguments in that
                    // order.
                    val date = context.resources.getString(R.string.tow_reserve_date, day, mMonth, _year)
                    listener(date)
                },
                year,
                month,
                day)

            val today = Calendar.getInstance()
            // Days before today cannot be picked.
            dialog.datePicker.minDate = today.timeInMillis

            // If both flags are set, the six-month limit wins because only the first matching
            // branch runs; with neither flag, no upper bound is set.
            when {
                sixMonthLimit -> {
                    // 180 days in milliseconds
                    dialog.datePicker.maxDate = today.timeInMillis + 15552000000L
                }
                oneYearLimit -> {
                    // 365 days in milliseconds
                    dialog.datePicker.maxDate = today.timeInMillis + ONE_YEAR_MILLIS
                }
            }

            dialog.show()
        }

        fun showDatePickerEditPolicy(
            context: Context,
            startDate: Calendar? = null,
            limitDays: Int,
            oneYearLimit: Boolean = false,
            listener: (Long) -> Unit
        ) {
            // The start date also anchors the allowed window below, not only the day first shown.
            val myCalendar = startDate ?: Calendar.getInstance()
            val year = myCalendar.get(Calendar.YEAR)
            val month = myCalendar.get(Calendar.MONTH)
            val day = myCalendar.get(Calendar.DAY_OF_MONTH)

            val dialog = DatePickerDialog(
                context,
                R.style.CustomPickerDialog ,
                { _, _year, _month, _day ->
                    val newDate = Calendar.getInstance()
                    newDate.set(Calendar.YEAR, _year)
                    newDate.set(Calendar.MONTH, _month)
                    newDate.set(Calendar.DAY_OF_MONTH, _day)
                    // Hour, minute, second and millisecond are cleared so the value doesn't carry
                    // the current time of day.
                    newDate.set(Calendar.HOUR_OF_DAY, 0)
                    newDate.set(Calendar.MINUTE, 0)
                    newDate.set(Calendar.SECOND, 0)
                    newDate.set(Calendar.MILLISECOND, 0)

                    // The callback gets epoch milliseconds for local midnight of the chosen day in
                    // the device time zone.
                    listener(newDate.timeInMillis)
                },
                year,
                month,
                day)

            val today = Calendar.getInstance()

            // Both branches clamp the lower bound to now, so a window reaching into the past
            // starts today instead.
            when {
                oneYearLimit -> {
                    // 365 days in milliseconds around the start date
                    val maxTime = myCalendar.timeInMillis + ONE_YEAR_MILLIS
                    val minTime = myCalendar.timeInMillis - ONE_YEAR_MILLIS
                    dialog.datePicker.maxDate = maxTime
                    dialog.datePicker.minDate = if (minTime < today.timeInMillis) today.timeInMillis else  minTime
                }
                else -> {
                    // The window spans limitDays either side of the start date, or of now when
                    // none is given; Calendar.add with DAY_OF_YEAR rolls over month and year ends.
                    val maxCalendar = Calendar.getInstance()
                    if (startDate != null) { maxCalendar.timeInMillis = startDate.timeInMillis }
                    maxCalendar.add(Calendar.DAY_OF_YEAR, limitDays)

                    val min = Calendar.getInstance();
                    if (startDate != null) { min.timeInMillis = startDate.timeInMillis }
                    min.add(Calendar.DAY_OF_YEAR, -limitDays)

                    val maxTime = maxCalendar.timeInMillis
                    val minTime = min.timeInMillis

                    dialog.datePicker.maxDate = maxTime;
                    // Example: a start 10 days ahead with limitDays 30 gives a max 40 days ahead
                    // and a min 20 days ago, which is clamped to today.
                    dialog.datePicker.minDate = if (minTime < today.timeInMillis) today.timeInMillis else  minTime;
                }
            }

            dialog.show()
        }

        /**
         * Returns the current time moved by the given minutes; a negative value moves it back.
         */
        fun addMinute(minute: Int): Date {
            return Calendar.getInstance().run {
                add(Calendar.MINUTE, minute)
                time
            }
        }
    }
}
