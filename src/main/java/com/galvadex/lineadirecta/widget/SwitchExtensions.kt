package com.galvadex.lineadirecta.widget

import android.content.res.ColorStateList
import android.widget.Switch

import com.galvadex.lineadirecta.R

/**
 * Tints the thumb from the switch's current state: the accent colour when checked, light grey
 * when unchecked. A disabled switch keeps the grey whatever its state.
 */
fun Switch.updateThumbColor() {
    val color = if (isChecked && isEnabled) R.color.colorAccent else R.color.light_grey
    thumbTintList = ColorStateList.valueOf(context.getColor(color))
}
