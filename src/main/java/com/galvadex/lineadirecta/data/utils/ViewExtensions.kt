/*
 * Shows a view, or hides it as GONE so it takes no layout space.
 */
package com.galvadex.lineadirecta.data.utils

import android.view.View

fun View.showOrGone(show: Boolean) { this.visibility = if (show) View.VISIBLE else View.GONE }
