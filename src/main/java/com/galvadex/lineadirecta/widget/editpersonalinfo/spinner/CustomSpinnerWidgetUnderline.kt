/*
 * Spinner field with an underline whose look follows a two-state status. A Model holds the status,
 * and each status carries color resource ids for the top hint and the divider. Setting data or
 * calling setStatus stores the model and repaints only once viewsSetup is true. Setup paints
 * whatever data returns at inflate time, so a model set before the views exist is shown as soon as
 * they are.
 */
package com.galvadex.lineadirecta.widget.editpersonalinfo.spinner

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.widget.spinnerwidget.CustomSpinnerWidgetBase

import java.io.Serializable

class CustomSpinnerWidgetUnderline : CustomSpinnerWidgetBase {
    /**
     * The layout calls setup while it is constructed, before this class's initializers run: until
     * a model is set, the default one applies.
     */
    private var model: Model? = null

    /**
     * Never null to callers: reads before any assignment get a fresh default Model whose status is
     * Enabled.
     */
    var data: Model
        get() = model ?: Model()
        set(value) {
            model = value
            if (viewsSetup) setupData(value)
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getAttributes(): IntArray {
        return R.styleable.CustomSpinnerWidgetUnderline
    }

    override fun setupAttributes(ta: TypedArray) {
        setTopHintAttr(ta.getString(0))
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_custom_spinner_underline
    }

    /**
     * Calls super.setup first so the layout's views exist before setupData looks them up by id.
     */
    override fun setup(mainLayout: View) {
        super.setup(mainLayout)
        setupData(data)
    }

    private fun setupData(data: Model) {
        setupStatus(data)
    }

    private fun setTopHintAttr(topHint: String?) {
        val topHintTitle: TextView = findViewById(R.id.tvCustomSpinnerUnderlineTitle)
        topHintTitle.text = topHint
    }

    private fun setupStatus(data: Model) {
        findViewById<TextView>(R.id.tvCustomSpinnerUnderlineTitle).setTextColor(
            context.getColor(data.status.topHintColor)
        )
        findViewById<View>(R.id.vCustomSpinnerDivider).setBackgroundColor(
            context.getColor(data.status.underlineColor)
        )
        // Error shows the icon, while Enabled uses INVISIBLE rather than GONE, so the icon keeps
        // its space and the row does not move. Example: setStatus(Error()) paints both the title
        // and the divider with colorEditPersonalDataUnderlineError and shows the icon. The when is
        // exhaustive because Status is sealed.
        findViewById<ImageView>(R.id.icCustomSpinnerUnderlineErrorIcon).visibility = when (data.status) {
            is Model.Status.Enabled -> View.INVISIBLE
            is Model.Status.Error -> View.VISIBLE
        }
    }

    fun setStatus(status: Model.Status) {
        // Copies the current model with only the status replaced and goes through the data setter,
        // so the views refresh once they are set up.
        data = data.copy(status = status)
    }

    data class Model(
        val status: Status = Status.Enabled()
    ) : Serializable {
        /**
         * Neither subclass overrides equals, so two separate Enabled() instances are unequal and
         * Model equality compares the status by identity.
         */
        sealed class Status(
            val underlineColor: Int,
            val topHintColor: Int
        ) : Serializable {

            class Enabled : Status(
                underlineColor = R.color.colorEditPersonalDataUnderlineEnabled,
                topHintColor = R.color.colorEditPersonalDataUnderlineTopHint
            )

            class Error : Status(
                underlineColor = R.color.colorEditPersonalDataUnderlineError,
                topHintColor = R.color.colorEditPersonalDataUnderlineError
            )
        }
    }
}
