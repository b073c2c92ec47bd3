/*
 * Date field variant drawn with an underline. It gives CustomDateWidgetBase its own styleable
 * array and layout. After the base setup runs, it points the base's hint, text, icon and underline
 * fields at this layout's views, then sets the top hint text from the styled attributes.
 */
package com.galvadex.lineadirecta.widget.editpersonalinfo.datepicker

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.widget.datewidget.CustomDateWidgetBase

class CustomDateWidgetUnderline : CustomDateWidgetBase {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getAttributes(): IntArray {
        return R.styleable.CustomDateWidgetUnderline
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_custom_date_widget_underline
    }

    override fun setup(mainLayout: View) {
        super.setup(mainLayout)
        // Runs after super.setup, so these views are looked up in the mainLayout passed in, and
        // the base fields refer to this layout's views from here on.
        tvCustomDateWidgetBaseTopHint = mainLayout.findViewById(R.id.tvCustomDateUnderlineTopHint)
        tvCustomDateWidgetBaseText = mainLayout.findViewById(R.id.tvCustomDateUnderlineInput)
        ivCustomDateWidgetBaseIcon = mainLayout.findViewById(R.id.ivCustomDateUnderlineDrawable)
        vCustomDateWidgetBaseUnderline = mainLayout.findViewById(R.id.vCustomDateUnderlineDivider)
    }

    override fun setupAttributes(ta: TypedArray) {
        // Index 1 is the second entry of R.styleable.CustomDateWidgetUnderline. A missing
        // attribute yields null, which leaves the top hint empty.
        setTopHintAttr(ta.getString(1))
    }

    private fun setTopHintAttr(topHint: String?) {
        // Looks the view up on this widget, so the layout must already be inflated. Otherwise
        // findViewById returns null and this non-null assignment throws.
        val customDateWidgetTopHint: TextView = findViewById(R.id.tvCustomDateUnderlineTopHint)
        customDateWidgetTopHint.text = topHint
    }
}
