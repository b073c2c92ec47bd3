/*
 * Shows a list of available hours in which a tap leaves one hour highlighted. bind draws each row
 * from its isSelected flag. A tap reports the hour text to itemListener, then rewrites every flag
 * and asks the adapter to redraw each row.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentAvailableDatesDomainModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

/**
 * Adapter for list of calendar hours
 * @param listItems List items
 * @param itemListener Item listener with selected item
 */
class AppointmentCalendarHoursAdapter(
    /** References to the list items  */
    override val listItems: List<ResponseAppointmentAvailableDatesDomainModel.Days.Hours>,
    private val itemListener: (hour: String) -> Unit
) : EmaRecyclerAdapter<ResponseAppointmentAvailableDatesDomainModel.Days.Hours>() {

    override val layoutItemId = R.layout.item_calendar_hours_selector

    override fun View.bind(item: ResponseAppointmentAvailableDatesDomainModel.Days.Hours, viewType: Int) {
        findViewById<TextView>(R.id.tvHour).text = item.hour

        // Both branches set the background and the text color, because a recycled row may still
        // carry the other style from the item it showed before.
        if (item.isSelected) {
            findViewById<ConstraintLayout>(R.id.clHours).background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.shape_appointment_calendar_hours_on,
                null)
            findViewById<TextView>(R.id.tvHour).setTextColor(resources.getColor(R.color.colorAppointmentCalendarHourText, null))
        } else {
            findViewById<ConstraintLayout>(R.id.clHours).background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.shape_appointment_calendar_hours_off,
                null)
            findViewById<TextView>(R.id.tvHour).setTextColor(resources.getColor(R.color.colorAppointmentUpdateFormText, null))
        }

        setOnClickListener {
            itemListener.invoke(item.hour)
            // indexOf returns the first element equal to item. If none matches it returns -1, and
            // updateItemUi then clears every flag without selecting any.
            updateItemUi(listItems.indexOf(item))
        }
    }

    /**
     * Updates the item view changing the background
     * @param position Item Position
     */
    private fun updateItemUi(position: Int) {
        // For example, with three hours and position 1, the flags become false, true, false and
        // all three rows are notified, so bind redraws both the old and the new selection. The
        // flags are changed on the Hours objects in listItems themselves.
        repeat(listItems.size) { index ->
            listItems[index].isSelected = false
            if (index == position) listItems[index].isSelected = true
            notifyItemChanged(index)
        }
    }
}
