/*
 * Marks which reservation view is active; NONE means no view is selected.
 */
package com.galvadex.lineadirecta.ui.tow.towCalendarReservation

enum class SelectedView {
    CALENDAR, TIME_PICKER, NONE, EDIT
}
