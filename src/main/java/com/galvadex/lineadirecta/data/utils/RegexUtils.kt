package com.galvadex.lineadirecta.data.utils

import android.text.Spanned
import com.galvadex.lineadirecta.utils.fromHtml

/**
 * Text helpers that need the Android framework. The plain pattern checks live in
 * domain.utils.RegexUtils.
 */
object RegexUtils {

    /**
     * Renders the HTML markup of the text, e.g. "<b>5</b> €" shows the 5 in bold.
     */
    fun fromHtml(html: String): Spanned = html.fromHtml()

    /**
     * The whole text must be one address: "name@domain.tld", with no spaces.
     */
    fun isEmail(s: String): Boolean {
        val regex = Regex(EMAIL)
        return regex.matches(s)
    }

    private const val EMAIL = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$"
}
