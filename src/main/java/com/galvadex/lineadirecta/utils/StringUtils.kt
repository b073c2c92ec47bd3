/*
 * Parses HTML with the API-appropriate Html.fromHtml overload and exposes the default locale's
 * country code, re-read on each access.
 */
package com.galvadex.lineadirecta.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.util.Locale

@Suppress("DEPRECATION")
fun String.fromHtml(): Spanned =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else
        Html.fromHtml(this)

val localCountry: String get()= Locale.getDefault().country
