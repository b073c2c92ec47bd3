/*
 * Text view that, on API 24 and later, reparses the text set from its XML attributes as HTML once
 * during construction, using the legacy mode.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class HTMLTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Calling toString drops any existing spans before parsing. Text assigned after
            // construction is not converted, and below API 24 the markup stays visible as raw
            // text.
            text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
        }
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
        }
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY)
        }
    }


}
