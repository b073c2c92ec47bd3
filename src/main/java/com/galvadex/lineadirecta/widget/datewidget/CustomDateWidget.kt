package com.galvadex.lineadirecta.widget.datewidget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.galvadex.lineadirecta.R

/**
 * Date field with its hint above the text, an icon at the end and a line below.
 */
class CustomDateWidget : CustomDateWidgetBase {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int = R.layout.layout_custom_date_widget

    /**
     * The views are looked up before the base setup, so the data is drawn into them.
     */
    override fun setup(mainLayout: View) {
        tvCustomDateWidgetBaseTopHint = mainLayout.findViewById(R.id.tvCustomDateWidgetTopHint)
        tvCustomDateWidgetBaseText = mainLayout.findViewById(R.id.tvCustomDateWidgetText)
        ivCustomDateWidgetBaseIcon = mainLayout.findViewById(R.id.ivCustomDateWidgetIcon)
        vCustomDateWidgetBaseUnderline = mainLayout.findViewById(R.id.vCustomDateWidgetUnderline)
        super.setup(mainLayout)
    }
}
