/*
 * Holds JavaScript for a web view: scroll to the page bottom, and size the first card element to
 * fill.
 */
package com.galvadex.lineadirecta

object CrossSellingBanner {
    const val WEB_VIEW_GO_BOTTOM = "javascript:(function() { window.scrollTo(0, document.body.scrollHeight);})()"
    const val WEB_VIEW_ADJUST_CONTAIN = "var div = document.querySelector('.crossSellingCard'); div.style.width = '100%'; div.style.height = '100%';"
}
