/*
 * A ViewPager whose swipe paging can be switched off at run time through enablePaging.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ScrollableViewPager : ViewPager {

    var enablePaging: Boolean = true

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // When enablePaging is false, the short-circuit skips super, so touches are neither
        // handled nor intercepted.
        return enablePaging && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return enablePaging && super.onInterceptTouchEvent(ev)
    }
}
