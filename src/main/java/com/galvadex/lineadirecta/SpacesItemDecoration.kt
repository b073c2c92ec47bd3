package com.galvadex.lineadirecta

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal spacing for a grid of the given number of columns: space (in dp) goes between
 * neighbouring columns only, split so that every column keeps the same width.
 */
class SpacesItemDecoration(private val space: Int, private val columns: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || columns <= 0) return
        val spacePx = (space * view.resources.displayMetrics.density).toInt()
        val column = position % columns
        outRect.left = column * spacePx / columns
        outRect.right = spacePx - (column + 1) * spacePx / columns
    }
}
