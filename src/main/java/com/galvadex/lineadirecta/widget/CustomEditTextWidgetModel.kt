/*
 * Holds the settings an edit-text widget is configured from as one immutable value. Every field
 * has a default, so callers name only what differs and use copy() for variants. Listeners default
 * to null, meaning none is attached.
 */
package com.galvadex.lineadirecta.widget

import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.view.View

data class CustomEditTextWidgetModel(
    val hint: String = "",
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val maxLength: Int = 200,
    val text: String = "",
    val spannableText: SpannableString? = null,
    val keyListener: View.OnKeyListener? = null,
    val textWatcher: TextWatcher? = null,
    val clickListener: View.OnClickListener? = null,
    val selection: Int = 0,
    val focusable: Boolean = true,
    val enable: Boolean = true,
    val focusListener: View.OnFocusChangeListener? = null,
    val singleLine: Boolean = true
)
