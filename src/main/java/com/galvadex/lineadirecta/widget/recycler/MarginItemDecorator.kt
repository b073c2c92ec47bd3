/*
 * An item decoration that gives every item the same fixed offsets from one MarginDecoratorModel,
 * whatever its position or adapter.
 */
package com.galvadex.lineadirecta.widget.recycler

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds the same margins, in pixels, around every item of the list.
 */
class MarginItemDecorator(private val margins: MarginDecoratorModel) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(margins.left, margins.top, margins.right, margins.bottom)
    }

    /**
     * Each side defaults to 0, so sides left unset add no space.
     */
    data class MarginDecoratorModel(
        val left: Int = 0,
        val top: Int = 0,
        val right: Int = 0,
        val bottom: Int = 0
    )
}
