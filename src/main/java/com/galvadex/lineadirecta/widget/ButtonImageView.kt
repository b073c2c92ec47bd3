/*
 * A compound button view on EmaBaseLayout. getLayoutId supplies the layout, getAttributes the
 * styleable array, and setupAttributes copies the text and icon attributes into the layout's
 * views.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.EmaBaseLayout
import kotlinx.android.synthetic.main.layout_button_image.view.*

class ButtonImageView : EmaBaseLayout {

    constructor(context: Context) : super(context)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    override fun getAttributes(): IntArray = R.styleable.ButtonImageView

    // Index 0 holds the text and index 1 the icon, matching the ButtonImageView styleable order.
    // If an attribute is missing, null is returned, which clears the text or removes the icon.
    override fun setupAttributes(ta: TypedArray) {
        setTexAttr(ta.getString(0))
        setIconAttr(ta.getDrawable(1))
    }

    private fun setTexAttr(text: String?) {
        tvButtonImageText.text = text
    }

    private fun setIconAttr(icon: Drawable?) {
        ivButtonImageIcon.setImageDrawable(icon)
    }

    override fun getLayoutId(): Int = R.layout.layout_button_image

    override fun setup(mainLayout: View) {
    }

}
