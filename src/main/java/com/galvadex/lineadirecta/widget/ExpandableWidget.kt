/*
 * Base for cards whose detail section, clItemClientDataExpanded, opens and closes when the card is
 * tapped anywhere. Subclasses supply the layout and fill it in onDrawData. Setup calls onDrawData
 * once, right after storing the root in view.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.EmaBaseLayout

abstract class ExpandableWidget : EmaBaseLayout {
    constructor(context: Context) : super(context)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    var onItemClickedListener: ((Boolean) -> Unit)? = null
    var enableExpand: Boolean = true

    override fun setupAttributes(ta: TypedArray) {

    }

    abstract fun onDrawData(view: View)

    override fun getAttributes(): IntArray? {
        return null
    }

    override fun setup(mainLayout: View) {
        view = mainLayout
        onDrawData(mainLayout)
        mainLayout.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Only VISIBLE counts as open, so an INVISIBLE section is treated as closed and a
                // tap would show it.
                val isExpanded = mainLayout.findViewById<ConstraintLayout>(R.id.clItemClientDataExpanded).visibility == View.VISIBLE
                if (enableExpand) {
                    if (isExpanded) contract() else expand()
                }
                // Reports the state the tap asked for, the opposite of the one read above, even
                // when enableExpand is false and nothing changed.
                onItemClickedListener?.invoke(!isExpanded)
            }
        })
    }

    fun expand() {
        findViewById<ConstraintLayout>(R.id.clItemClientDataExpanded).visibility = View.VISIBLE
    }

    fun contract() {
        findViewById<ConstraintLayout>(R.id.clItemClientDataExpanded).visibility = View.GONE
    }

    var view: View? = null
}
