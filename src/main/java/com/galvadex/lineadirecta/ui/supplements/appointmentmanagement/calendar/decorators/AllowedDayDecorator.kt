/*
 * Marks one given date as bookable: the matching calendar day gets black text, an enabled state
 * and the allowed-day square background.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.decorators

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.galvadex.lineadirecta.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.Date

class AllowedDayDecorator(var context: Context, var date: Date)  : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // The day is rebuilt from date on every call, and equality compares only year, month and
        // day, so any time within date matches.
        return day == CalendarDay.from(date)
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(ForegroundColorSpan(Color.BLACK))  // days of month
        // Re-enables the day, so it can stay tappable where DisableAllDaysDecorator turned days
        // off.
        view.setDaysDisabled(false)
        val drawable = context!!.resources.getDrawable(R.drawable.bg_square_calendar_allowed_day, null)
        view.setBackgroundDrawable(drawable)
    }
}
