/*
 * Shows a web page in an embedded WebView and watches every URL it requests to decide when to
 * leave the screen. onNormal builds the WebView once the state carries a web model, and the
 * WebView client checks each request against the view model's URL tests. Depending on the match,
 * it navigates back, switches app, logs out, or returns to login. The isActionClicked flag carries
 * state between requests, so a redirect URL must be seen before an accept-resources URL can send
 * the user back to login.
 */
package com.galvadex.lineadirecta.ui.login.access.passwordforgotten

import android.net.http.SslError
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.LoginNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import java.io.ByteArrayInputStream
import kotlinx.android.synthetic.main.layout_web.view.*
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class PasswordForgottenViewFragment :
    BaseToolbarsFragment<PasswordForgottenViewState, PasswordForgottenViewModel, LoginNavigator.Navigation>() {

    override val viewModelSeed by instance<PasswordForgottenViewModel>()
    override val navigator by instance<LoginNavigator>()
    override val layoutId = R.layout.layout_web

    private lateinit var vm: PasswordForgottenViewModel

    /**
     * Injected function that decides what happens to a page with a certificate error; the WebView
     * client hands it every non-null handler it receives.
     */
    private val sslErrorHandler by instance<(SslErrorHandler) -> Unit>()
    /**
     * Set when a redirect-navigation URL is requested and cleared once the following
     * accept-resources URL triggers backToLogin.
     */
    private var isActionClicked = false

    override fun onInitializedWithToolbarsManagement(
        viewModel: PasswordForgottenViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
    }

    override fun onAlternative(data: EmaExtraData) = Unit

    override fun onError(error: Throwable): Boolean = false

    override fun onNormal(data: PasswordForgottenViewState) {
        // Setup runs only while firstLoaded is false, so later state updates do not reload the
        // page after the view model has been told the first view was loaded.
        if (data.webModel != null && !data.firstLoaded) {
            setupWebView(data)
        }
    }

    private fun setupWebView(data: PasswordForgottenViewState) {
        view!!.wvShowWebView.settings.apply {
            // Websettings
            javaScriptEnabled = true
            // With this mode, an HTTPS page never loads HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
        }
        // Back
        view!!.wvShowWebView.setOnKeyListener { _, _, keyEvent ->
            var result = keyEvent.keyCode == KeyEvent.KEYCODE_BACK
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (keyEvent.action == KeyEvent.ACTION_UP) navigateBack()
                }
            }
            // Returns true for both the down and up events of the back key, so the WebView never
            // handles back itself, while navigateBack runs only on ACTION_UP, once per press.
            result
        }
        view!!.wvShowWebView.apply {
            webViewClient = object : WebViewClient() {
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // shouldInterceptRequest runs off the UI thread, so the view model checks here
                    // run on a background thread.
                    val url = request?.url.toString()

                    // In-App Password Reset
                    if (data.isChangePasswordInApp && vm.checkRedirectPasswordChangedNavigation(
                            requireContext(),
                            url
                        )
                    ) {
                        clearWebViewCache()
                        vm.logOutBackToLogin()

                        // Returning an empty plain-text body replaces the server's response, so
                        // the redirect page is never shown while the logout proceeds.
                        return WebResourceResponse(
                            "text/plain",
                            "UTF-8",
                            ByteArrayInputStream("".toByteArray())
                        )
                    }

                    // Navigation touches the UI, so it is posted to the UI thread and runs after
                    // this request has already been passed on.
                    activity?.runOnUiThread {
                        if (vm.checkCurrentApp(url)) {
                            navigateBack()
                            vm.changeApp()
                        } else {
                            // Back
                            if (vm.checkCallContinue(url)) {
                                navigateBack()
                            } else {
                                checkOtherApp(data, url)
                            }
                        }
                    }

                    // Returning the default lets the WebView load the request normally.
                    return super.shouldInterceptRequest(view, request)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // A null handler is ignored, leaving the WebView's default handling in place.
                    handler?.let { sslErrorHandler(it) }
                }
            }
            data.webModel?.let { webModel ->
                webModel.urlWeb?.let {
                    this@PasswordForgottenViewFragment.view!!.wvShowWebView.loadUrl(it)
                    // Called only when urlWeb is non-null, after loadUrl has started loading.
                    vm.loadedFirstView()
                }
            }
        }
    }

    /**
     * Resolves URLs that are not the current app, checked in priority order: continue, then in-app
     * password change, then the two-step redirect and accept sequence.
     */
    private fun checkOtherApp(data: PasswordForgottenViewState, url: String) {
        when {
            vm.checkCallContinue(url) -> navigateBack()
            data.isChangePasswordInApp -> {
                if (vm.checkRedirectPasswordChangedNavigation(requireContext(), url)) {
                    clearWebViewCache()
                    vm.logOutBackToLogin()
                }
            }
            else -> {
                if (vm.checkRedirectNavigation(url)) {
                    // For example, a redirect URL sets the flag, and a later URL that passes
                    // isUrlContainAcceptResources then calls backToLogin and clears it; an accept
                    // URL alone does nothing.
                    isActionClicked = true
                } else if (isActionClicked && vm.isUrlContainAcceptResources(url)) {
                    vm.backToLogin()
                    isActionClicked = false
                }
            }
        }
    }

    /**
     * Removes every cookie and then flushes, so the removal is written to persistent storage
     * before logout.
     */
    fun clearWebViewCache() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }
}
