/*
 * Shows a row of toggle-style buttons inside the inflated layout. Each button switches its text,
 * text colour and background between an active and an inactive look. Buttons registered with
 * addSelector are kept in a list. If the layout is not stored yet, they are only recorded, and
 * setup later adds every recorded button to it. Clicking a button activates it, runs its callback
 * and deactivates the buttons listed as incompatible with it, so exclusive selection depends on
 * how those lists are filled.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.EmaBaseLayout

class ButtonSelectorWidget : EmaBaseLayout {

    /**
     * Text size in scaled pixels (sp), applied to every ButtonSelector in its init block.
     */
    val TEXT_SIZE = 11.0F

    private var mainLayout: View? = null
    /**
     * Every selector registered so far; created lazily by checkButtonCreation and replayed into
     * the layout by setup.
     */
    private var buttons: ArrayList<ButtonSelector>? = null

    constructor(context: Context) : super(context)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    override fun setup(mainLayout: View) {
        this.mainLayout = mainLayout
        checkButtonCreation()
        buttons?.let { addButton(*it.toTypedArray()) }
    }

    /**
     * Records the selectors and tries to add them at once; before setup, mainLayout is null, the
     * safe cast fails and nothing is added until setup runs.
     */
    fun addSelector(vararg buttonSelector: ButtonSelector){
        checkButtonCreation()
        buttons?.addAll(buttonSelector)
        addButton(*buttonSelector)
    }

    private fun checkButtonCreation(){
        if(buttons == null)
            buttons = ArrayList()
    }

    private fun addButton(vararg buttonSelector: ButtonSelector){
        buttonSelector.forEach{
            (mainLayout as? ViewGroup)?.run {
                // Width 0 with weight 1 makes the buttons share the row width equally when the
                // layout is a horizontal LinearLayout.
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0F)
                addView(it, params)
                // Every button starts in the inactive look, whatever it showed before.
                it.unactivated()
            }
        }
    }

    /**
     * Being an inner class, it can only be built from a widget instance, and it styles that
     * widget's context with a theme wrapper.
     */
    inner class ButtonSelector(val textActive: String,
                               val textInactive: String,
                               val textColorActive: Int,
                               val textColorInactive: Int,
                               val colorActive: Int,
                               val colorInactive: Int,
                               val function: (() -> Unit)? = null,
                               val incompatibleButtons: MutableList<ButtonSelector> = ArrayList()): Button(ContextThemeWrapper(this@ButtonSelectorWidget.context, R.style.TextMediumBlack11ShapeWhiteStrokeAccent), null, 0){
        init {
            this.gravity = Gravity.CENTER
            val spaceSize = context.resources.getDimension(R.dimen.space_medium).toInt()
            this.setPadding(0,spaceSize,0,spaceSize)
            this.typeface = ResourcesCompat.getFont(context, R.font.gotham_rounded_medium_21022)
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)
            this.setOnClickListener {
                activated()
                // Only the listed buttons are reset; buttons not in the list keep their current
                // look.
                incompatibleButtons.forEach {
                    it.unactivated()
                }
            }
        }

        fun activated(){
            // The callback runs before the look changes, and also when activated is called
            // directly rather than through a click.
            function?.invoke()
            this.text = textActive
            this.setTextColor(resources.getColor(textColorActive, context.theme))
            // The colorActive and colorInactive ids are loaded as drawable resources and set as
            // the background.
            this.background = resources.getDrawable(colorActive, context.theme)
        }

        fun unactivated(){
            this.text = textInactive
            this.setTextColor(resources.getColor(textColorInactive, context.theme))
            this.background = resources.getDrawable(colorInactive, context.theme)
        }
    }

    override fun getAttributes(): IntArray? {
        return null
    }

    override fun setupAttributes(ta: TypedArray) {
    }

    override fun getLayoutId(): Int = R.layout.layout_button_selector
}
