/*
 * Pairs a report kind with a Drawable icon, title and description; it does not implement
 * Serializable.
 */
package com.galvadex.lineadirecta.model

import android.graphics.drawable.Drawable

data class ReportTypePresModel(
    val reportTypeID: ReportTypeIDModel,
    val icon: Drawable,
    val title: String,
    val description: String
)
