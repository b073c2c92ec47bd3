/*
 * Shows a web page inside this fragment's WebView once the view model's state carries a web model.
 * onNormal passes that model to setupWebView, which sets up JavaScript, zoom and DOM storage,
 * back-key handling, dark rendering and a client that sends some links to other apps, and then
 * loads the page. vm is assigned in onInitializedWithToolbarsManagement, and both error callbacks
 * read it, so that call must come first. On an error the fragment records analytics, shows the
 * server-error handling and hides the loading dialog.
 */
package com.galvadex.lineadirecta.ui.home.web

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.net.model.webViewQueryParams
import com.galvadex.lineadirecta.data.utils.DarkNightUtil
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.model.WebModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.layout_web.view.*

import org.kodein.di.generic.instance

class WebViewFragment : BaseToolbarsFragment<WebViewState, WebViewModel, RenewalNavigator.Navigation>() {
    /**
     * Being lateinit, any read of vm before onInitializedWithToolbarsManagement throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: WebViewModel

    override val layoutId = R.layout.layout_web
    override val inputStateKey = WebViewState::class.java.name
    override val viewModelSeed: WebViewModel by instance()
    override val navigator: RenewalNavigator by instance()
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    /**
     * The client passes every non-null SSL error handler to this injected function, so that
     * function decides whether the page goes on or is cancelled after a certificate error.
     */
    private val sslErrorHandler: (SslErrorHandler) -> Unit by instance()

    /**
     * A state with no web model leaves the WebView alone. Each state that does carry a model sets
     * the view up again and reloads the page.
     */
    override fun onNormal(data: WebViewState) {
        data.webModel?.let { setupWebView(it) }
    }

    override fun onSingleEvent(data: EmaExtraData) {}

    /**
     * Returning false leaves any further handling to the caller after the error dialog is shown
     * with onErrorAccepted as its callback.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticWeb()
        onInternalServerException(error, ::onErrorAccepted)
        loadingDialog.hide()
        return false
    }

    override fun onAlternative(data: EmaExtraData) {}

    override fun onInitializedWithToolbarsManagement(
            viewModel: WebViewModel,
            mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
    }

    private fun onErrorAccepted(dialogProvider: EmaDialogProvider) {
        vm.onActionErrorAccepted()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webModel: WebModel) {
        // Needs the fragment's view to exist, because view!! throws otherwise. The settings
        // reference is reused below for the dark-mode calls.
        val settings = view!!.wvShowWebView.settings
        settings.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = true
            domStorageEnabled = true
        }

        // With no page history, Back returns false, so the host handles it. With history, the
        // ACTION_DOWN is consumed without moving and the ACTION_UP goes back one page, so one
        // press steps back exactly once. Other keys are not consumed.
        this@WebViewFragment.view!!.wvShowWebView.setOnKeyListener { _, _, event ->
            when {
                event.keyCode == KeyEvent.KEYCODE_BACK && !this@WebViewFragment.view!!.wvShowWebView.canGoBack() -> false
                event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                    this@WebViewFragment.view!!.wvShowWebView.goBack()
                    true
                }
                else -> event.keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        // Force web view dark
        val isDarkMode =
                requireContext().isDarkMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // Uses the framework force-dark setting, only on API 29 and above, and only when the app
        // context is dark.
        if (isDarkMode) {
            settings.forceDark = WebSettings.FORCE_DARK_ON
        }

        // When the library feature is supported, DarkNightUtil.getMode takes over. A false result
        // sets FORCE_DARK_OFF even if the line above turned it on.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (DarkNightUtil.getMode(requireContext())) {
                WebSettingsCompat.setForceDark(
                        settings,
                        WebSettingsCompat.FORCE_DARK_ON
                )
                // Only the page's own dark theme is used, so pages without one are not darkened
                // algorithmically.
                WebSettingsCompat.setForceDarkStrategy(
                        view!!.wvShowWebView.settings,
                        WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                )
            } else {
                WebSettingsCompat.setForceDark(
                        settings,
                        WebSettingsCompat.FORCE_DARK_OFF
                )
            }
        }

        view!!.wvShowWebView.webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
            ) {
                handler?.let { sslErrorHandler.invoke(it) }
            }

            // A URL without "www" is treated as a path and prefixed with the base. For example,
            // "/condiciones-generales.html" becomes the base plus that path and is opened in an
            // outside app with the query parameters added. The tel: check looks at the URL as it
            // was received.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val baseUrl =
                        if (isPenelope()) "https://www.insurer-two.example" else "https://www.insurer-one.example"
                val newUrl = if (url.contains("www")) url else baseUrl + url
                return when {
                    newUrl.contains("/condiciones-generales.html") -> {
                        view.context.startActivity(
                                Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(newUrl.webViewQueryParams())
                                )
                        )
                        true
                    }
                    url.startsWith("tel:") -> {
                        try {
                            view.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // No app on this device can dial the number.
                        }
                        // Returns true even when no dialer exists, so the WebView never tries to
                        // load a tel: link itself.
                        true
                    }
                    else -> {
                        // Do not override, let web view open url
                        return false
                    }
                }
            }
        }

        val baseUrl = if (isPenelope()) "https://www.insurer-two.example" else "https://www.insurer-one.example"
        // A URL that already contains the base is used as it is. Otherwise "/" and the URL are
        // appended, so "seguros" becomes the base followed by "/seguros".
        val urlLoad = if (webModel.urlWeb?.contains(baseUrl) == true) {
            webModel.urlWeb
        } else {
            baseUrl + "/" + webModel.urlWeb
        }
        view!!.wvShowWebView.loadUrl(urlLoad?.webViewQueryParams())
    }
}
