/*
 * Base for a clickable row holding a Spinner and a separator; subclasses supply the layout. setup
 * makes a tap anywhere on the row open the spinner and passes each selected position to listener.
 * The separator's horizontal bias comes from the first CustomSpinnerWidget styleable attribute.
 */
package com.galvadex.lineadirecta.widget.spinnerwidget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.EmaBaseLayout

private const val DEFAULT_SEPARATOR_CONSTRAINT_HORIZONTAL_BIAS = 0.85f

abstract class CustomSpinnerWidgetBase : EmaBaseLayout {

    /**
     * Receives the zero-based position of each selected item; while it is null, selections are
     * ignored.
     */
    var listener: ((Int) -> Unit)? = null

    private lateinit var mainLayout: View

    /**
     * Assigned in each constructor because it is non-null and has no initializer.
     */
    var spinner: Spinner

    override fun getAttributes(): IntArray = R.styleable.CustomSpinnerWidget

    override fun setupAttributes(ta: TypedArray) {
        // Index 0 of the CustomSpinnerWidget styleable; 0.85 is used when the attribute is absent.
        setSeparatorBias(ta.getFloat(0, DEFAULT_SEPARATOR_CONSTRAINT_HORIZONTAL_BIAS))
    }

    override fun setup(mainLayout: View) {
        this.mainLayout = mainLayout
        mainLayout.setOnClickListener { findViewById<Spinner>(R.id.sp).performClick() }

        findViewById<Spinner>(R.id.sp).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                listener?.invoke(p2)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    private fun setSeparatorBias(separatorBias: Float) {
        // Only a value other than 0.85 changes the layout params, so the bias from the layout file
        // stays when the attribute is absent or equals the default. Assigning the params back
        // applies the change.
        if (DEFAULT_SEPARATOR_CONSTRAINT_HORIZONTAL_BIAS != separatorBias) {
            val params = findViewById<View>(R.id.vSeparator).layoutParams as ConstraintLayout.LayoutParams
            params.horizontalBias = separatorBias
            findViewById<View>(R.id.vSeparator).layoutParams = params
        }
    }

    constructor(context: Context) : super(context) {
        spinner = findViewById<Spinner>(R.id.sp)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        spinner = findViewById<Spinner>(R.id.sp)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        spinner = findViewById<Spinner>(R.id.sp)
    }
}
