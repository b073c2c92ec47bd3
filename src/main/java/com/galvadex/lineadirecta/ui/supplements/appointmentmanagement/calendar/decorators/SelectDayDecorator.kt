/*
 * Highlights the single selected date with bold white text on the green square background, without
 * changing whether that day is enabled.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.decorators

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.galvadex.lineadirecta.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import java.util.Date

class SelectDayDecorator(private val mContext: Context, date: Date) : DayViewDecorator {
    /**
     * Converted once at construction to day resolution, so shouldDecorate compares only year,
     * month and day, and the time within date is ignored.
     */
    private val mDate: CalendarDay = CalendarDay.from(date)

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return day == mDate
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(Typeface.BOLD))
        view.addSpan(ForegroundColorSpan(Color.WHITE))  // days of month
        // The drawable is loaded from resources again on each decorate call.
        view.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.selector_lda_button_green_square, null))
    }
}
