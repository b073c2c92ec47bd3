package com.galvadex.lineadirecta.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TimePicker

/**
 * TimePicker that keeps its parent from intercepting touch events once a gesture starts on it.
 */
class CustomTimePickerWidget : TimePicker {
    constructor(context: Context) : super(context)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            // Only the initial down is needed: once set, the parent's interception stays blocked
            // until the gesture ends.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false leaves the gesture with the picker's children; this view never takes it
        // over itself.
        return false
    }
}
