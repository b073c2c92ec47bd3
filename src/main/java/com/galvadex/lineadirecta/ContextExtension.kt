/*
 * Shows a long toast whose text is resolved from a string resource.
 */
package com.galvadex.lineadirecta

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.showToast(@StringRes messageRes: Int) {
    Toast.makeText(this, getString(messageRes), Toast.LENGTH_LONG).show()
}
