/*
 * Applies one VISIBLE-or-GONE choice to every view passed, and does nothing when none are passed.
 */
package com.galvadex.lineadirecta.data.utils

import android.view.View

object ViewUtils {
    fun visibleOrGoneVariousTextView(visible: Boolean, vararg fields: View){
        fields.forEach { text ->
            text.visibility = if(visible)View.VISIBLE else View.GONE
        }
    }
}
