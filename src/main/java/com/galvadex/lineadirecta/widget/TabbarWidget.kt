/*
 * A bottom tab bar view with four toggle text buttons, a central main button and a second panel of
 * expanded text options that is revealed as an attached bottom sheet slides. The collapsed buttons
 * are filled from a TabbarModel by position. The expanded options are rebuilt as a vertical chain
 * of generated TextViews. On first touch interception, the bar's height is pinned to the expanded
 * panel's measured height, and the pin is cleared when the number of expanded options changes.
 * Slide offsets from the bottom sheet cross-fade the collapsed row and main icon against the down
 * arrow and lift the expanded panel.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.model.TabbarModel
import com.galvadex.lineadirecta.model.TabbarTextExpandedModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import es.babel.easymvvm.android.ui.EmaBaseLayout
import kotlinx.android.synthetic.main.layout_tabbar.view.*
import org.kodein.di.generic.instance

class TabbarWidget : EmaBaseLayout {

    private val logger: Logger by instance()

    enum class TabbarButton {
        LEFT, MEDIUM_LEFT, MEDIUM, MEDIUM_RIGHT, RIGHT
    }

    private var expandedOptions = 0
    private var heightExpand: Int? = null
    private var behaviour: CustomBottomBehaviour<out View>? = null
    /**
     * Lazy because the synthetic view references are usable only after the layout is inflated. The
     * order LEFT, MEDIUM_LEFT, MEDIUM_RIGHT, RIGHT is the order in which model buttons are zipped
     * onto them.
     */
    private val lateralButtons by lazy {
        listOf<TextViewToogleWidget>(tvTabbarInit, tvTabbarMyPolicies, tvTabbarReports, tvTabbarCrane)
    }

    constructor(context: Context) : super(context)

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    /**
     * Acts only while heightExpand is null, so the height is measured once until resetHeight
     * clears it.
     */
    private fun adjustHeight() {
        if (heightExpand == null) {
            heightExpand = clTabbarOptionsExpanded.height
            layoutParams.height = clTabbarOptionsExpanded.height
            requestLayout()
        }
    }

    override fun setup(mainLayout: View) {
        // Each button is made incompatible with the other three; for example, the first button
        // gets the second, third and fourth.
        lateralButtons.forEach { button ->
            button.addIncompatibleType(*lateralButtons.filter { it != button }.toTypedArray())
        }
    }

    override fun getAttributes(): IntArray? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_tabbar
    }

    /**
     * Touch interception is used only as a hook to pin the height. Returning false means touches
     * always still reach the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        adjustHeight()
        return false
    }

    override fun setupAttributes(ta: TypedArray) {}

    /**
     * MEDIUM has no toggle button in this bar, so it falls to the empty branch and nothing
     * changes.
     */
    fun selectButton(button: TabbarButton, select: Boolean = true, useAction: Boolean = true) {
        when (button) {
            TabbarButton.LEFT -> tvTabbarInit.select(select, useAction)
            TabbarButton.MEDIUM_LEFT -> tvTabbarMyPolicies.select(select, useAction)
            TabbarButton.MEDIUM_RIGHT -> tvTabbarReports.select(select, useAction)
            TabbarButton.RIGHT -> tvTabbarCrane.select(select, useAction)
            else -> {}
        }
    }

    fun setLeftButtomListener(function: () -> Unit) {
        setOptionListener(tvTabbarMyPolicies, function)
    }

    fun setMainButtonListener(function: () -> Unit) {
        ivTabbarLda.setOnClickListener { function.invoke() }
    }

    fun setRightButtomListener(function: () -> Unit) {
        setOptionListener(tvTabbarReports, function)
    }

    fun setLeftExtremeButtomListener(function: () -> Unit) {
        setOptionListener(tvTabbarInit, function)
    }

    fun setRightExtremeButtomListener(function: () -> Unit) {
        setOptionListener(tvTabbarCrane, function)
    }

    private fun setOptionListener(view: TextViewToogleWidget, function: () -> Unit) {
        view.setOnTextClickListener { function.invoke() }
    }

    /**
     * With show true, the regular shadows are hidden but still take space, and the overlap shadows
     * are shown. With show false, this is reversed and the overlap shadows are removed from
     * layout.
     */
    fun showTabbarShadow(show: Boolean = true) {
        if (show) {
            vTabbarHeaderShadow.visibility = View.INVISIBLE
            vTabbarIconShadow.visibility = View.INVISIBLE
            vTabbarHeaderShadowOverlap.visibility = View.VISIBLE
            vTabbarIconShadowOverlap.visibility = View.VISIBLE
        } else {
            vTabbarHeaderShadow.visibility = View.VISIBLE
            vTabbarIconShadow.visibility = View.VISIBLE
            vTabbarHeaderShadowOverlap.visibility = View.GONE
            vTabbarIconShadowOverlap.visibility = View.GONE
        }
    }

    fun attachToBottomSheetBehaviour(behavior: BottomSheetBehavior<out View?>, slideListener: ((Float) -> Unit)? = null) {
        // Only a CustomBottomBehaviour is kept. Any other behaviour leaves this field null but
        // still receives the slide callback below.
        this.behaviour = behavior as? CustomBottomBehaviour<out View>
        behavior.setBottomSheetCallback(object: BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val collapsedHeight = clTabbarOptions.height

                ivTabbarLda.alpha = 1 - slideOffset
                ivTabbarArrowDown.alpha = slideOffset
                clTabbarOptions.alpha = 1 - slideOffset

                // For example, a collapsed row 56 px tall at offset 0.5 moves the expanded panel
                // up 28 px. At offset 1 it moves up the full row height.
                clTabbarOptionsExpanded.translationY = -collapsedHeight * slideOffset

                slideListener?.invoke(slideOffset)
            }
        })
    }

    fun configureCollapsedButtons(tabbarModel: TabbarModel) {
        if (tabbarModel.buttons.isNotEmpty()) {
            // zip stops at the shorter list, so models beyond the fourth are ignored, and with
            // fewer models the remaining buttons keep their previous state.
            lateralButtons.zip(tabbarModel.buttons)
                .forEach { (button, model) ->
                    button.text = model.text
                    // An icon of -1 keeps whatever drawable the button already has.
                    if (model.icon != -1) {
                        button.setCompoundDrawablesWithIntrinsicBounds(0, model.icon, 0, 0)
                    }
                    button.setOnTextClickListener(model.clickListener)
                    // Passes false as useAction, unlike the default in selectButton.
                    button.select(model.selected, false)
                }
        }
    }

    private fun resetHeight() {
        heightExpand = null
        layoutParams.height = WRAP_CONTENT
    }

    fun configureExpandedTexts(tabbarModel: TabbarModel) {
        if (tabbarModel.expandedTexts.isNotEmpty()) {
            clTabbarOptionsExpanded.removeAllViews()
            val views = tabbarModel.expandedTexts.map {
                createTextView() to it
            }

            // Resets only when a previous count is known and differs. For example, going from 3 to
            // 4 options clears the pinned height so adjustHeight measures the new panel.
            if (expandedOptions != 0 && views.size != expandedOptions) {
                resetHeight()
            }

            expandedOptions = views.size
            // The first option is anchored to the panel's top with a space_big margin, and every
            // later option chains below it.
            views[0].let { (textView, expandedModel) ->
                textView.text = expandedModel.text
                textView.setOnClickListener { expandedModel.clickListener?.invoke() }
                val params = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    topMargin = resources.getDimension(R.dimen.space_big).toInt()
                    startToStart = clTabbarOptionsExpanded.id
                    endToEnd = clTabbarOptionsExpanded.id
                    topToTop = clTabbarOptionsExpanded.id
                }
                clTabbarOptionsExpanded.addView(textView, params)
            }
            val biggestMarginSpace = resources.getDimension(R.dimen.space_very_big).toInt()
            // reduce feeds each returned pair back in as the next previous, so each view is
            // constrained below the one before it. With a single option the lambda never runs.
            // Every later option gets a space_very_big top margin, and only the last also gets
            // bottom padding of the same size.
            views.reduce { previous, current ->
                addExpandedText(current, previous, biggestMarginSpace, if (current == views.last()) biggestMarginSpace else 0)
            }
        }
    }

    private fun createTextView(): TextView {
        val textView = TextView(clTabbarOptionsExpanded.context, null, 0, R.style.TextMediumAccent15)
        // Gives the view a non-default id, because the next option's topToBottom constraint refers
        // to this id.
        textView.id = textView.hashCode()
        textView.typeface = ResourcesCompat.getFont(textView.context, R.font.gotham_rounded_medium_21022)
        textView.setTextColor(textView.resources.getColor(R.color.colorAccent, textView.context.theme))
        return textView
    }

    private fun addExpandedText(item: Pair<TextView, TabbarTextExpandedModel>, previous: Pair<TextView, TabbarTextExpandedModel>,
                                instanceTopMargin: Int=0, instanceBottomMargin:Int=0): Pair<TextView, TabbarTextExpandedModel> {
        item.first.text = item.second.text
        item.first.setOnClickListener { item.second.clickListener?.invoke() }
        val params = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = instanceTopMargin
            // The bottom spacing is applied as padding on the text view rather than as a layout
            // margin.
            item.first.setPadding(0,0,0,instanceBottomMargin)
            startToStart = clTabbarOptionsExpanded.id
            endToEnd = clTabbarOptionsExpanded.id
            topToBottom = previous.first.id
        }
        clTabbarOptionsExpanded.addView(item.first, params)
        return item
    }
}
