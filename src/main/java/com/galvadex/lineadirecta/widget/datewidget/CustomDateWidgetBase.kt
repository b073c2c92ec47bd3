/*
 * An abstract Android layout that shows a date, a time or a date followed by a time in a text
 * view, and opens picker dialogs when its main layout is tapped. Its settings live in an immutable
 * Model held in data. Each setter copies that model, and once the views are set up the copy is
 * applied again through setupData, which fills the icon, text and hint and rebinds the click
 * handler. setupData needs setup to have run first, because the handler is attached to the
 * lateinit mainLayout. A picked value is formatted from string resources, written to the text view
 * and passed to listener; for DATE_TIME the date dialog leads into the time dialog.
 */
package com.galvadex.lineadirecta.widget.datewidget

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.domain.ONE_YEAR_MILLIS
import com.galvadex.lineadirecta.domain.toZeroFill
import com.galvadex.lineadirecta.widget.RangeTimePickerDialog
import es.babel.easymvvm.android.ui.EmaBaseLayout
import java.io.Serializable
import java.util.Calendar
import java.util.Date

abstract class CustomDateWidgetBase : EmaBaseLayout {

    private lateinit var mainLayout: View

    var tvCustomDateWidgetBaseText: TextView? = null
    var tvCustomDateWidgetBaseTopHint: TextView? = null
    var ivCustomDateWidgetBaseIcon: ImageView? = null
    var vCustomDateWidgetBaseUnderline: View? = null

    var listener: ((String) -> Unit)? = null

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet):super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int):super(context, attrs, defStyle)

    /**
     * Before viewsSetup is true the new model is only stored; the call posted in setup applies
     * whatever data holds when it runs.
     */
    var data: Model = Model()
        set(value) {
            field = value
            if(viewsSetup) {
                setupData(value)
            }
        }

    override fun setup(mainLayout: View) {
        this.mainLayout = mainLayout
        // Posting defers the first setupData until after the current message, so the views exist
        // and any setters called in between are included.
        post { setupData(data) }
    }

    open fun setupData(data: Model) {
        ivCustomDateWidgetBaseIcon?.let { ivIcon ->
            ivIcon.setImageDrawable(
                resources.getDrawable(
                    data.icon,
                    context.theme
                )
            )
        }
        tvCustomDateWidgetBaseText?.setText(data.text)
        tvCustomDateWidgetBaseText?.hint = data.hintText
        if(context.isDarkMode()){
            tvCustomDateWidgetBaseText?.setHintTextColor(context.getColor(R.color.davidGray))
        }
        tvCustomDateWidgetBaseText?.setText(data.text)

        // The click handler uses the model captured here, so each later setter must go through
        // setupData again for its change to reach the dialogs.
        setListeners(data, data)
    }

    private fun setListeners(model: Model, data: Model) {
        mainLayout.setOnClickListener {
            when(model.typeDialogPicker){
                // For DATE, maxDaysAfter moves the base day used for the maximum date.
                // minDateBefore is subtracted from now for the minimum and maxDateBefore from the
                // moved day for the maximum; a null value leaves that side open.
                Model.TypeDialogPicker.DATE -> showDatePicker(
                    data,
                    data.maxDaysAfter,
                    data.minDateBefore,
                    data.maxDateBefore
                )
                Model.TypeDialogPicker.TIME -> showTimePicker()
                // DATE_TIME sets no maximum date and a minimum of ONE_YEAR_MILLIS before now.
                Model.TypeDialogPicker.DATE_TIME -> showDatePicker(data, 0, ONE_YEAR_MILLIS)
            }
        }
    }

    /**
     * The dialog opens on the current hour and minute in 24-hour mode, and isMaxTimeNow is passed
     * unchanged to RangeTimePickerDialog.
     */
    private fun showTimePicker(dateTime: String = "", isMaxTimeNow: Boolean? = false) {
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)
        val listener = TimePickerDialog.OnTimeSetListener { _, selectedHour, selectedMinute ->
                val hourAux = selectedHour.toZeroFill(2)
                val minuteAux = selectedMinute.toZeroFill(2)
                var string = resources.getString(R.string.tow_reserve_time, hourAux, minuteAux)
                // A time-only pick keeps just the formatted time; a date-time pick becomes the
                // date string, a space, then the time.
                if(dateTime.isNotEmpty()) {
                    string = "$dateTime $string".trim()
                }
                tvCustomDateWidgetBaseText?.text = string
                this@CustomDateWidgetBase.listener?.invoke(string)
            }
        RangeTimePickerDialog(context, R.style.CustomPickerDialog, listener, hour, minute, true, isMaxTimeNow).show()
    }

    /**
     * The dialog opens on data.dateSelected, but its limits are measured from the current moment.
     * For example, with daysAfter 3 and maxDateBefore 0 the last allowed day is three days from
     * today.
     */
    private fun showDatePicker(data: Model, daysAfter: Int, timeBeforeMillis: Long? = null, maxDateBefore: Long? = null) {
        val c = Calendar.getInstance()

        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = data.dateSelected.time
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val dpd = DatePickerDialog(
            context, R.style.CustomPickerDialog, { _, selectedYear, monthOfYear, dayOfMonth ->

                val dayAux = dayOfMonth.toZeroFill(2);
                val monthAux = (monthOfYear + 1).toZeroFill(2);
                val string = resources.getString(R.string.tow_reserve_date, dayAux, monthAux, selectedYear);
                tvCustomDateWidgetBaseText?.text = string;
                // For DATE_TIME the listener fires only after a time is chosen, and it receives
                // the combined string.
                if(data.typeDialogPicker == Model.TypeDialogPicker.DATE_TIME) {
                    // The time is limited to now only when the initially shown date is picked
                    showTimePicker(string, if (day == dayOfMonth && month == monthOfYear && year == selectedYear) true else null);
                } else {
                    listener?.invoke(string)
                }
            }, year, month, day
        )

        // The minimum is taken before c is moved below, so it stays relative to the current
        // moment.
        timeBeforeMillis?.let{
            dpd.datePicker.minDate = c.timeInMillis - it
        }
        // Calendar is lenient by default, so a day number past the month end rolls over: the 30th
        // plus 5 days lands early in the following month.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + daysAfter)
        maxDateBefore?.let{
            dpd.datePicker.maxDate = c.timeInMillis - it
        }
        dpd.show()
    }

    override fun setupAttributes(ta: TypedArray){
        // Index 1 of the CustomEditTextWidget styleable gives the text appearance; -1 means it is
        // absent, and setTextStyle then leaves the style unchanged.
        ta.getResourceId(1, -1).run {
            setTextStyle(this)
        }
    }

    override fun getAttributes(): IntArray = R.styleable.CustomEditTextWidget

    private fun setTextStyle(resourceId: Int){
        if(-1 != resourceId){
            tvCustomDateWidgetBaseText?.setTextAppearance(resourceId)
        }
    }

    // region Setters

    fun setText(text: String?){
        // Each setter replaces the whole model with a copy, so the data setter runs and reapplies
        // it once the views are set up.
        data = data.copy(text = text)
    }

    fun setIcon(icon: Int){
        data = data.copy(icon = icon)
    }

    fun setTypePicker(type: Model.TypeDialogPicker){
        data = data.copy(typeDialogPicker = type)
    }

    fun setCustomEditTextHint(hint: String){
        data = data.copy(hintText = hint)
    }

    fun setMaxDaysAfter(maxDaysAfter: Int){
        data = data.copy(maxDaysAfter = maxDaysAfter)
    }
    fun setMinDateBefore(minDateBefore: Long){
        data = data.copy(minDateBefore = minDateBefore)
    }
    fun setMaxDateBefore(maxDateBefore: Long?){
        data = data.copy(maxDateBefore = maxDateBefore)
    }
    fun setDateSelected(dateSelected: Date){
        data = data.copy(dateSelected = dateSelected)
    }

    /**
     * The model is Serializable and has defaults throughout, so Model() is a DATE picker with no
     * date limits that opens on the moment it was created.
     */
    data class Model(
        val text: String? = "",
        val icon: Int = R.drawable.ic_alert_calendar,
        val hintText: String = "",
        val dateSelected: Date = Date(),
        val maxDaysAfter: Int = 0,
        val minDateBefore: Long? = null,
        val maxDateBefore: Long? = null,
        val typeDialogPicker: TypeDialogPicker = TypeDialogPicker.DATE
    ): Serializable{
        enum class TypeDialogPicker{
            DATE,
            TIME,
            DATE_TIME
        }
    }
}
