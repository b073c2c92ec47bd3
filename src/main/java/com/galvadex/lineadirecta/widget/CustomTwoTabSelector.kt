/*
 * Shows two text tabs side by side, labelled from two XML attributes, and restyles them when one
 * is tapped. Each tap first tells the optional listener which side was chosen, then applies that
 * side's look. The selected tab loses its background and the other gets a selection shape, while
 * the text colours come from selectFirstColor or selectSecondColor. Setup starts with the
 * left-selected colours but leaves the backgrounds alone, so the first drawables are whatever the
 * layout itself defines.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import es.babel.easymvvm.android.ui.EmaBaseLayout

class CustomTwoTabSelector : EmaBaseLayout {
    constructor(context: Context) : super(context)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    override fun getAttributes(): IntArray? {
        return R.styleable.CustomTwoTabSelector
    }

    override fun setup(mainLayout: View) {
        selectFirstColor()
        // The listener is called before the visuals change, and on every tap, even when the tapped
        // tab is already the selected one.
        findViewById<TextView>(R.id.leftTabTextView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.tabSelected(TabSelectedEnum.LEFT)
                leftTabSelected()
            }
        })

        findViewById<TextView>(R.id.rightTabTextView).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                listener?.tabSelected(TabSelectedEnum.RIGHT)
                rightTabSelected()
            }
        })
    }

    fun leftTabSelected() {
        selectFirstColor()
        findViewById<TextView>(R.id.leftTabTextView).run {
            background = null
        }

        findViewById<TextView>(R.id.rightTabTextView).run {
            background = AppCompatResources.getDrawable(context, R.drawable.shape_edittext_box_selection_right)
        }
    }

    fun rightTabSelected() {
        selectSecondColor()
        findViewById<TextView>(R.id.leftTabTextView).run {
            background = AppCompatResources.getDrawable(context, R.drawable.shape_edittext_box_selection_left)
        }

        findViewById<TextView>(R.id.rightTabTextView).run {
            background = null
        }
    }

    /**
     * Hides only the right tab with GONE, so the left tab stays alone while both click handlers
     * and the listener remain in place.
     */
    fun isOnlyOneRow() {
        findViewById<TextView>(R.id.rightTabTextView).run {
            visibility = GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_custom_two_tab_selector
    }

    override fun setupAttributes(ta: TypedArray) {
        // Indexes 0 and 1 follow the order of attributes in the CustomTwoTabSelector styleable, so
        // reordering them there swaps the labels. A missing attribute gives a null text.
        findViewById<TextView>(R.id.leftTabTextView).text = ta.getString(0)
        findViewById<TextView>(R.id.rightTabTextView).text = ta.getString(1)
    }

    interface TabSelected {
        fun tabSelected(tab: TabSelectedEnum)
    }

    enum class TabSelectedEnum {
        LEFT,
        RIGHT
    }

    var listener: TabSelected? = null

    /**
     * In light mode the unselected right tab is dimmed with colorAuroMetalSaurus. In dark mode
     * both tabs use colorCustomTwoTabSelector, so only the backgrounds show which one is selected.
     */
    private fun selectFirstColor() {
        findViewById<TextView>(R.id.leftTabTextView)?.run {
            setTextColor(resources.getColor(R.color.colorCustomTwoTabSelector, null))
        }
        findViewById<TextView>(R.id.rightTabTextView)?.run {
            setTextColor(resources.getColor(if (context.isDarkMode()) R.color.colorCustomTwoTabSelector else R.color.colorAuroMetalSaurus, null))
        }
    }


    private fun selectSecondColor() {
        findViewById<TextView>(R.id.leftTabTextView)?.run {
            setTextColor(resources.getColor(if (context.isDarkMode()) R.color.colorCustomTwoTabSelector else R.color.colorAuroMetalSaurus, null))
        }
        findViewById<TextView>(R.id.rightTabTextView)?.run {
            setTextColor(resources.getColor(R.color.colorCustomTwoTabSelector, null))
        }
    }
}
