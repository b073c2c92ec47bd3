/*
 * A web view that loads a cross-selling banner and turns taps on it into one callback. loadBanner
 * stores the click block, enables JavaScript and installs a client. That client runs the
 * CrossSellingBanner adjustment script after each page finishes, blocks link navigation and hands
 * SSL errors to the caller's block. onTouchEvent feeds each non-null touch to a gesture detector
 * that fires the click block on a single tap. Until loadBanner runs, the click block is null and
 * taps do nothing.
 */
package com.galvadex.lineadirecta.widget.banner

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galvadex.lineadirecta.CrossSellingBanner

/**
 * Web view showing a cross-selling banner page. The page is stretched to the view once loaded;
 * links inside it never navigate the banner, and a tap on it goes to the click block instead.
 */
class BannerView : WebView {

    private var onBannerClick: (() -> Unit)? = null

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onBannerClick?.invoke()
            return true
        }
    })

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @SuppressLint("SetJavaScriptEnabled")
    fun loadBanner(url: String, sslErrorHandler: (SslErrorHandler) -> Unit, onClick: () -> Unit) {
        onBannerClick = onClick
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.evaluateJavascript(CrossSellingBanner.WEB_VIEW_ADJUST_CONTAIN, null)
            }

            // Returning true for every request keeps links inside the page from navigating the
            // banner.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The caller's block decides whether to proceed or cancel, and a null handler
                // skips it.
                handler?.run(sslErrorHandler)
            }
        }
        loadUrl(url)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector only observes the event, which still reaches WebView's own handling.
        if (event != null) tapDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
