// Stand-in for the TickSeekBar widget library (com.warkiz.tickseekbar, not served by any registry): only the members this app calls.
package com.warkiz.tickseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

/**
 * A horizontal seek bar with one tick per whole step between its minimum and maximum.
 *
 * The range is 0..10 unless the layout gives `android:min` / `android:max`; `android:progress` sets
 * the start value. Touching or dragging moves the thumb to the nearest tick.
 * The listener's onSeeking runs on every touch-down and on every change of progress, including
 * changes made through [setProgress].
 */
class TickSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val min: Int
    private val max: Int
    private var progressValue: Int
    private var listener: OnSeekChangeListener? = null
    private var tracking = false

    private val thumbRadius = dp(8f)
    private val tickRadius = dp(3f)

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.LTGRAY
        strokeWidth = dp(2f)
        strokeCap = Paint.Cap.ROUND
    }
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = dp(2f)
        strokeCap = Paint.Cap.ROUND
    }

    init {
        // The range and start value come from the framework android:min, android:max and
        // android:progress attributes, with a default range of 0..10. The real TickSeekBar reads
        // its own tsb_min, tsb_max and tsb_progress attributes instead, so a layout that sets only
        // those gets the default range in this stub.
        val wanted = intArrayOf(android.R.attr.max, android.R.attr.progress, android.R.attr.min).sortedArray()
        val ta = context.obtainStyledAttributes(attrs, wanted, defStyleAttr, 0)
        try {
            val first = ta.getInt(wanted.indexOf(android.R.attr.min), DEFAULT_MIN)
            val last = ta.getInt(wanted.indexOf(android.R.attr.max), DEFAULT_MAX)
            min = minOf(first, last)
            max = maxOf(first, last)
            progressValue = ta.getInt(wanted.indexOf(android.R.attr.progress), min).coerceIn(min, max)
        } finally {
            ta.recycle()
        }
        val accent = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent))
        try {
            activePaint.color = accent.getColor(0, Color.DKGRAY)
        } finally {
            accent.recycle()
        }
        isClickable = true
        isFocusable = true
    }

    fun getProgress(): Int = progressValue

    /**
     * Moves the thumb to [progress], kept inside the bar's range. The listener hears of it only
     * when the shown value changes.
     */
    fun setProgress(progress: Int) {
        updateProgress(progress, notifyAlways = false)
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                isPressed = true
                tracking = true
                listener?.onStartTrackingTouch(this)
                updateProgress(progressAt(event.x), notifyAlways = true)
            }
            MotionEvent.ACTION_MOVE -> if (tracking) updateProgress(progressAt(event.x), notifyAlways = false)
            MotionEvent.ACTION_UP -> {
                if (tracking) updateProgress(progressAt(event.x), notifyAlways = false)
                stopTracking()
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> stopTracking()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantedWidth = dp(DEFAULT_WIDTH_DP).roundToInt() + paddingLeft + paddingRight
        val wantedHeight = (thumbRadius * 2 * PRESSED_SCALE).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(maxOf(wantedWidth, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(maxOf(wantedHeight, suggestedMinimumHeight), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val thumbX = xFor(progressValue)
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint)
        canvas.drawLine(trackStart(), centerY, thumbX, centerY, activePaint)
        if (max - min <= MAX_DRAWN_TICKS) {
            // This stub draws one tick per whole step, and no ticks at all once the range exceeds
            // 50 steps. It shows no tick texts. The real TickSeekBar draws the number of ticks set
            // by its tsb_ticks_count attribute.
            for (step in min..max) {
                canvas.drawCircle(xFor(step), centerY, tickRadius, if (step <= progressValue) activePaint else trackPaint)
            }
        }
        canvas.drawCircle(thumbX, centerY, if (isPressed) thumbRadius * PRESSED_SCALE else thumbRadius, activePaint)
    }

    private fun updateProgress(progress: Int, notifyAlways: Boolean) {
        val newValue = progress.coerceIn(min, max)
        val changed = newValue != progressValue
        progressValue = newValue
        if (changed) invalidate()
        if (changed || notifyAlways) listener?.onSeeking(SeekParams(newValue))
    }

    private fun stopTracking() {
        isPressed = false
        if (tracking) {
            tracking = false
            listener?.onStopTrackingTouch(this)
        }
        invalidate()
    }

    private fun trackStart(): Float = paddingLeft + thumbRadius * PRESSED_SCALE

    private fun trackEnd(): Float = width - paddingRight - thumbRadius * PRESSED_SCALE

    private fun xFor(step: Int): Float {
        if (max == min) return trackStart()
        return trackStart() + (trackEnd() - trackStart()) * (step - min) / (max - min)
    }

    private fun progressAt(x: Float): Int {
        val length = trackEnd() - trackStart()
        if (length <= 0f || max == min) return progressValue
        val fraction = ((x - trackStart()) / length).coerceIn(0f, 1f)
        return min + (fraction * (max - min)).roundToInt()
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private companion object {
        const val DEFAULT_MIN = 0
        const val DEFAULT_MAX = 10
        const val DEFAULT_WIDTH_DP = 200f
        const val MAX_DRAWN_TICKS = 50
        const val PRESSED_SCALE = 1.25f
    }
}
