package com.galvadex.lineadirecta.widget

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

import java.util.Calendar

/**
 * Time picker that, when isMaxTimeNow is true, does not let the user go past the current time:
 * a later time is moved back to now as soon as it is picked. Null or false allows any time.
 */
class RangeTimePickerDialog(
    context: Context,
    themeResId: Int,
    listener: OnTimeSetListener?,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean,
    private val isMaxTimeNow: Boolean?
) : TimePickerDialog(context, themeResId, listener, hourOfDay, minute, is24HourView) {

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        if (isMaxTimeNow == true) {
            val now = Calendar.getInstance()
            val maxHour = now.get(Calendar.HOUR_OF_DAY)
            val maxMinute = now.get(Calendar.MINUTE)
            if (hourOfDay > maxHour || (hourOfDay == maxHour && minute > maxMinute)) {
                view.hour = maxHour
                view.minute = maxMinute
                return
            }
        }
        super.onTimeChanged(view, hourOfDay, minute)
    }
}
