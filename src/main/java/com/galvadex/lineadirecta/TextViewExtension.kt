/*
 * Restyle a TextView in place: the color and font helpers wrap its current text in a
 * SpannableString, span one range, and set it back as spannable text; tint recolors one compound
 * drawable.
 */
package com.galvadex.lineadirecta

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.utils.CustomTypefaceSpan

/**
 * Defaults span the whole text; an index outside 0..text.length makes setSpan throw.
 */
fun TextView.applyColor(@ColorRes colorRes: Int, startIndex: Int = 0, lastIndex: Int = text.length) {
    val spannableStringText: Spannable = SpannableString(text)
    spannableStringText.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
        startIndex, lastIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    setText(spannableStringText, TextView.BufferType.SPANNABLE)
}

fun TextView.applyFont(@FontRes fontRes: Int, startIndex: Int = 0, lastIndex: Int = text.length) {
    val spannableStringText: Spannable = SpannableString(text)
    spannableStringText.setSpan(
        CustomTypefaceSpan(typeface = ResourcesCompat.getFont(context, fontRes)),
        startIndex, lastIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    setText(spannableStringText, TextView.BufferType.SPANNABLE)
}

fun TextView.tint (@ColorInt color: Int) {
    // compoundDrawables lists left, top, right, bottom, so only the left drawable is tinted, and a
    // missing one is skipped.
    this.compoundDrawables.firstOrNull()?.setTint(color)
}
