/*
 * Inflates layout_poll_bar and turns its minus and plus text views into step buttons for the
 * TickSeekBar, moving progress down or up by one per click. No custom XML attributes are read.
 * Callers read the value through currentProgress() or reach the bar itself through getSeekBar().
 * Every access looks the bar up again by id rather than caching it.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.warkiz.tickseekbar.TickSeekBar
import es.babel.easymvvm.android.ui.EmaBaseLayout

class CustomFormPoll : EmaBaseLayout {

    constructor(context: Context) : super(context) {}

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {}

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    ) {
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_poll_bar
    }

    override fun getAttributes(): IntArray? {
        return null
    }

    override fun setupAttributes(ta: TypedArray) {

    }

    override fun setup(mainLayout: View) {

        // A decrement only happens while progress is at most 10. For example, at 7 a click sets 6,
        // but at 11 the click does nothing.
        findViewById<TextView>(R.id.dashSeekBar).setOnClickListener {
            if (findViewById<TickSeekBar>(R.id.customSeekBar).getProgress() <= 10) {
                findViewById<TickSeekBar>(R.id.customSeekBar).setProgress(
                    findViewById<TickSeekBar>(
                        R.id.customSeekBar
                    ).getProgress().minus(1)
                )
            }
        }
        findViewById<TextView>(R.id.plusSeekBar).setOnClickListener {
            // An increment only happens while progress is zero or more. For example, at 3 a click
            // sets 4.
            if (findViewById<TickSeekBar>(R.id.customSeekBar).getProgress() >= 0) {
                findViewById<TickSeekBar>(R.id.customSeekBar).setProgress(
                    findViewById<TickSeekBar>(
                        R.id.customSeekBar
                    ).getProgress().plus(1)
                )
            }
        }

    }

    fun getSeekBar(): TickSeekBar {
        // The `!!` throws if the inflated layout has no view with the customSeekBar id.
        return findViewById<TickSeekBar>(R.id.customSeekBar)!!
    }

    fun currentProgress(): Int {
        // Reads the live progress at call time, so it reflects both dragging and the step buttons.
        return findViewById<TickSeekBar>(R.id.customSeekBar).getProgress()
    }
}
