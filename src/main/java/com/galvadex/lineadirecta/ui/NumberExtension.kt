package com.galvadex.lineadirecta.ui

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * The receiver is read as dp and the result is in pixels, rounded to the nearest one. For example,
 * 16f at density 2.0 gives 32, and 1.3f at 1.5 gives 1.95, which rounds to 2.
 */
fun Float.fromNumberToDp(resources: Resources): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics).roundToInt()

/**
 * The receiver is read as dp and the result is in pixels, rounded like fromNumberToDp.
 */
fun Int.toDp(context: Context): Int = toFloat().fromNumberToDp(context.resources)
