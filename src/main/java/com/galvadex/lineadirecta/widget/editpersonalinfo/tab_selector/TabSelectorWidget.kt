/*
 * Two-tab selector. A Model holds which tab is selected plus an optional callback, and every
 * change to data repaints both tabs once viewsSetup is true. Setup paints the default model and
 * attaches click listeners that read data at click time, so a callback set later is still used. A
 * click on the unselected tab only reports that tab to the callback; the highlight moves only when
 * the caller passes the choice back through setSelectedItem or data.
 */
package com.galvadex.lineadirecta.widget.editpersonalinfo.tab_selector

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.EmaBaseLayout

import java.io.Serializable

class TabSelectorWidget : EmaBaseLayout {
    var data: Model = Model()
        set(value) {
            field = value
            if (viewsSetup) setupData(value)
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getAttributes(): IntArray = R.styleable.TabSelectorWidget

    /**
     * Indices 0 and 1 are the first two entries of R.styleable.TabSelectorWidget, and a missing
     * attribute leaves that tab's text null. The texts are found by id, so the layout must already
     * be inflated when this runs.
     */
    override fun setupAttributes(ta: TypedArray) {
        setTextAttr(
            firstTabText = ta.getString(0),
            secondTabText = ta.getString(1)
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.view_tab_selector
    }

    override fun setup(mainLayout: View) {
        // The base constructor calls setup before data's initializer has run, so data is still
        // null here and the default model is shown.
        setupData((data as Model?) ?: Model())
        // Listeners are attached once here. They do not capture a model, so later assignments to
        // data need no new listeners.
        setListeners()
    }

    private fun setListeners() {
        findViewById<ConstraintLayout>(R.id.clTabSelectorFirstTab).setOnClickListener {
            // Clicking the tab that is already selected is ignored. With no callback set, a click
            // on the other tab does nothing either.
            if (data.selectedItem != Model.SelectedItem.FIRST_ITEM) {
                data.listener?.invoke(Model.SelectedItem.FIRST_ITEM)
            }
        }
        findViewById<ConstraintLayout>(R.id.clTabSelectorSecondTab).setOnClickListener {
            if (data.selectedItem != Model.SelectedItem.SECOND_ITEM) {
                data.listener?.invoke(Model.SelectedItem.SECOND_ITEM)
            }
        }
    }

    private fun setupData(data: Model) {
        setBackgroundStyle(data)
    }

    private fun setBackgroundStyle(data: Model) {
        // Each branch styles both tabs, so a switch never leaves both highlighted. Example:
        // SECOND_ITEM gives the second tab the selected drawable and selected text color, and
        // resets the first tab to the unselected ones.
        when (data.selectedItem) {
            Model.SelectedItem.FIRST_ITEM -> {
                setBackground(
                    selected = findViewById(R.id.clTabSelectorFirstTab),
                    notSelected = findViewById(R.id.clTabSelectorSecondTab)
                )
                setTextColor(
                    selected = findViewById(R.id.tvTabSelectorFirstTabText),
                    notSelected = findViewById(R.id.tvTabSelectorSecondTabText)
                )
            }
            Model.SelectedItem.SECOND_ITEM -> {
                setBackground(
                    selected = findViewById(R.id.clTabSelectorSecondTab),
                    notSelected = findViewById(R.id.clTabSelectorFirstTab)
                )
                setTextColor(
                    selected = findViewById(R.id.tvTabSelectorSecondTabText),
                    notSelected = findViewById(R.id.tvTabSelectorFirstTabText)
                )
            }
        }
    }

    private fun setBackground(selected: ConstraintLayout, notSelected: ConstraintLayout) {
        selected.background = context.getDrawable(R.drawable.shape_tab_selector_selected_background)
        notSelected.background =
            context.getDrawable(R.drawable.shape_tab_selector_not_selected_background)
    }

    private fun setTextColor(selected: TextView, notSelected: TextView) {
        selected.setTextColor(
            context.getColor(R.color.colorTabSelectorSelectedTextColor)
        )
        notSelected.setTextColor(
            context.getColor(R.color.colorTabSelectorTextColor)
        )
    }

    private fun setTextAttr(
        firstTabText: String?,
        secondTabText: String?
    ) {
        findViewById<TextView>(R.id.tvTabSelectorFirstTabText).text = firstTabText
        findViewById<TextView>(R.id.tvTabSelectorSecondTabText).text = secondTabText
    }

    fun setSelectedItem(selectedItem: Model.SelectedItem) {
        // Keeps the current callback and replaces only the selection. The data setter then
        // repaints the tabs if the views are set up.
        data = data.copy(
            selectedItem = selectedItem
        )
    }

    fun setListener(listener: (selectedItem: Model.SelectedItem) -> Unit) {
        // Replaces the callback but keeps the selection, so the repaint the setter triggers shows
        // no visible change.
        data = data.copy(
            listener = listener
        )
    }

    data class Model(
        val selectedItem: SelectedItem = SelectedItem.FIRST_ITEM,
        val listener: ((selectedItem: SelectedItem) -> Unit)? = null
    ) : Serializable {

        enum class SelectedItem {
            FIRST_ITEM,
            SECOND_ITEM
        }
    }
}
