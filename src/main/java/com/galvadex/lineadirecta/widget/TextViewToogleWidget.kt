package com.galvadex.lineadirecta.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.galvadex.lineadirecta.ALPHA_OPAQUE

/**
 * Text button with a selected state. A tap toggles it; selecting it clears every widget marked
 * incompatible with it. The text click listener gets the new state when the change comes from a
 * tap or from select with useAction. Unselected buttons are shown dimmed.
 */
class TextViewToogleWidget : AppCompatTextView {

    private val incompatibleWidgets = mutableListOf<TextViewToogleWidget>()

    private var onTextClickListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        alpha = UNSELECTED_ALPHA
        setOnClickListener { select(!isSelected, true) }
    }

    fun addIncompatibleType(vararg widgets: TextViewToogleWidget) {
        incompatibleWidgets.addAll(widgets.filter { it != this && it !in incompatibleWidgets })
    }

    fun setOnTextClickListener(listener: ((Boolean) -> Unit)?) {
        onTextClickListener = listener
    }

    fun select(select: Boolean, useAction: Boolean = true) {
        isSelected = select
        alpha = if (select) ALPHA_OPAQUE else UNSELECTED_ALPHA
        if (select) {
            incompatibleWidgets.filter { it.isSelected }.forEach { it.select(false, false) }
        }
        if (useAction) {
            onTextClickListener?.invoke(select)
        }
    }

    companion object {
        private const val UNSELECTED_ALPHA = 0.6f
    }
}
