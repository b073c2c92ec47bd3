/*
 * Spinner row using layout_custom_tow_spinner that, unlike its base, ignores the first selection
 * event.
 */
package com.galvadex.lineadirecta.widget.spinnerwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.galvadex.lineadirecta.R

class CustomTowSpinnerWidget : CustomSpinnerWidgetBase {

    /**
     * Cleared by the first onItemSelected call and never set again, so only that one call is
     * swallowed.
     */
    private var firstTimeSelection = true

    /**
     * Replaces the base setup without calling super.setup, installing its own listener in place of
     * the base one.
     */
    override fun setup(mainLayout: View) {
        mainLayout.setOnClickListener { findViewById<Spinner>(R.id.sp).performClick() }

        findViewById<Spinner>(R.id.sp).onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Spinner reports its initial selection through this callback. Skipping the first
                // call keeps listener limited to later selections.
                if (!firstTimeSelection) listener?.invoke(p2) else firstTimeSelection = false
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_custom_tow_spinner


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
