// Stand-in for the Android support library's android.support.v4.view.ViewPager (not in the build), which
// material-calendarview 1.4.3 extends and calls: the androidx ViewPager under the support names.
package android.support.v4.view

import android.content.Context
import android.util.AttributeSet

/**
 * The support ViewPager as material-calendarview's pager uses it: the androidx pager, taking the
 * support adapter, page listener and page transformer types.
 */
open class ViewPager : androidx.viewpager.widget.ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Page listener of the support library; the same callbacks as the androidx one. */
    interface OnPageChangeListener : androidx.viewpager.widget.ViewPager.OnPageChangeListener

    /** Page transformer of the support library; the same callback as the androidx one. */
    interface PageTransformer : androidx.viewpager.widget.ViewPager.PageTransformer

    fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
    }

    @Suppress("DEPRECATION")
    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        super.setOnPageChangeListener(listener)
    }

    fun setPageTransformer(reverseDrawingOrder: Boolean, transformer: PageTransformer?) {
        super.setPageTransformer(reverseDrawingOrder, transformer)
    }
}
