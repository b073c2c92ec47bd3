/*
 * Disables every calendar day, since shouldDecorate returns true for any day; days stay
 * unselectable unless another decorator, such as AllowedDayDecorator, calls
 * setDaysDisabled(false).
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.decorators

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class DisableAllDaysDecorator : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade) {
        view.setDaysDisabled(true)
    }
}
