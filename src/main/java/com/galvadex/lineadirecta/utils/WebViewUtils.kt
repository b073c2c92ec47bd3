/*
 * Computes how far a WebView has been scrolled, as a whole percentage.
 */
package com.galvadex.lineadirecta.utils

import android.webkit.WebView
import java.math.BigDecimal
import java.math.RoundingMode

class WebViewUtils {
    companion object {
        fun calculateWebViewProgression(webView: WebView): Int {
            // contentHeight is in CSS pixels, so multiplying by density converts it to the screen
            // pixels used by height and scrollY.
            val webViewContentHeight = webView.contentHeight * webView.resources.displayMetrics.density
            val webViewHeight = webView.height
            val webViewScrolled = webView.scrollY

            val scrollRange = webViewContentHeight - webViewHeight
            // Content with no scroll range counts as fully read, which also avoids dividing by
            // zero.
            if (scrollRange == 0f) return 100
            val progressionValue = webViewScrolled * 100 / scrollRange

            // Example: 450 scrolled over a 1000 range gives 45.0, rounded up at one decimal and
            // then truncated to 45.
            val roundedProgressionValue = BigDecimal(progressionValue.toString()).setScale(1, RoundingMode.UP)
            return roundedProgressionValue.toInt()
        }
    }
}
