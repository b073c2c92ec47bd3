package com.galvadex.lineadirecta.widget.spinnerwidget

import android.content.Context
import android.util.AttributeSet

import com.galvadex.lineadirecta.R

/**
 * Plain spinner with a separator line below; every selection goes to the listener.
 */
class CustomSpinnerWidget : CustomSpinnerWidgetBase {

    override fun getLayoutId(): Int = R.layout.layout_custom_spinner_widget

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
