/*
 * Shows a signing page in a WebView and passes its events to DocusignViewModel. The view model
 * drives the screen: onNormal builds the WebView while the state has a url and firstLoaded is
 * false, and onAlternative shows the exit or loading dialog according to the extra-data type. The
 * WebView client blocks listed URLs, hands redirect URLs to the view model to create the
 * operative, and loads every other URL itself. The viewModel field must be set in
 * onInitializedWithToolbarsManagement before onNormal can build the WebView, because the WebView
 * callbacks read it.
 */
package com.galvadex.lineadirecta.ui.docusign

import android.net.http.SslError
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.suma.SumaDialog
import com.galvadex.lineadirecta.navigation.DocuSignNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.WebViewUtils

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DocusignViewFragment :
    BaseToolbarsFragment<DocusignState, DocusignViewModel, DocuSignNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_suma_docusign

    override val navigator: DocuSignNavigator by instance()

    override val viewModelSeed: DocusignViewModel by instance()

    /**
     * The dialogs and the SSL handler are injected by Kodein, the dialogs by tag.
     */
    private val exitDialog: SumaDialog.Provider by instance("KODEIN_TAG_DIALOG_SUMA")
    private val sslErrorHandler: (SslErrorHandler) -> Unit by instance()
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Reading this before onInitializedWithToolbarsManagement assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DocusignViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: DocusignViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        setListeners(viewModel)
    }

    private fun setListeners(viewModel: DocusignViewModel) {
        // Cancel, confirm and back press all call onActionExitDialogAccept; only the secondary
        // confirm button calls onActionExitDialogClose.
        exitDialog.setDialogListener(
            object : SumaDialog.Listener {
                override fun onCancelClicked() {
                    viewModel.onActionExitDialogAccept()
                }

                override fun onSecondaryConfirmClicked() {
                    viewModel.onActionExitDialogClose()
                }

                override fun onConfirmClicked() {
                    viewModel.onActionExitDialogAccept()
                }

                override fun onBackPressed() {
                    viewModel.onActionExitDialogAccept()
                }
            }
        )
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Exit dialog
            DocusignViewModel.EXIT_DIALOG -> showExitDialog()
            // Loading
            DocusignViewModel.SHOW_DIALOG_LOADING -> {
                val title = resources.getString(R.string.dialog_loading_title)
                loadingDialog.show(
                    LoadingDialogData(title)
                )
            }
        }
    }

    /**
     * Each normal state hides both dialogs first, so a dialog opened from onAlternative lasts only
     * until the next normal state.
     */
    override fun onNormal(data: DocusignState) {
        loadingDialog.hide()
        exitDialog.hide()

        data.url?.let {
            when {
                // Later states with firstLoaded true only hide the loading dialog again and leave
                // the WebView as it is.
                !data.firstLoaded -> setupWebView(it)
                else -> loadingDialog.hide()
            }
        }
    }

    private fun setupWebView(url: String) {
        requireView().findViewById<WebView>(R.id.wvDocuSign).apply {
            settings.javaScriptEnabled = true
            // Without a cache, every load goes to the network, and an HTTPS page may not pull in
            // HTTP resources.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true

            // Every key returns false so the event passes on; other keys reach the page.
            setOnKeyListener { _, _, event ->
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    // The Boolean that navigateBack returns is ignored here.
                    navigateBack()
                    false
                } else {
                    false
                }
            }

            setOnScrollChangeListener { _, _, _, _, _ ->
                val progression = WebViewUtils.calculateWebViewProgression(this)
                // The values are compared exactly, so a scroll that jumps from 49 to 51 reports
                // nothing.
                if (progression == 50) {
                    viewModel.onWebViewPositionReached(progression)
                } else if (progression == 100) {
                    viewModel.onWebViewPositionReached(progression)
                }
            }

            webViewClient = object : WebViewClient() {
                // Returning true cancels the WebView's own load of the URL, and false lets it go
                // on.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return url?.let { checkUrl ->
                        if (DISALLOWED_URLS.any { checkUrl.contains(it) }) {
                            return true // return true to indicate that the url must not be loaded
                        }

                        // For a redirect URL the WebView is hidden and its load goes on while the
                        // view model creates the operative.
                        if (viewModel.checkRedirectNavigation(checkUrl)) {
                            view?.visibility = View.GONE
                            viewModel.createOperative()
                            return false
                        }

                        // Any other URL is loaded explicitly, and the original navigation is
                        // cancelled.
                        view?.loadUrl(checkUrl)
                        return true
                    } ?: true // return true to indicate that the url must not be loaded
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // A null handler is ignored; otherwise the injected function decides whether
                    // to proceed or cancel.
                    handler?.run {
                        sslErrorHandler(this)
                    }
                }

                // This callback runs when the new page's content first becomes visible, which is
                // when the loading dialog is dropped.
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    super.onPageCommitVisible(view, url)

                    viewModel.updateState()
                    loadingDialog.hide()
                }
            }

            loadUrl(url)

            // This runs as soon as the load is queued, before the page has shown.
            viewModel.loadedFirstView()
        }
    }

    private fun showExitDialog() {
        val message = getString(R.string.suma_docusign_exit_dialog_message)
        exitDialog.show(SumaDialog.Data(message = message))
    }

    /**
     * Always returns false.
     */
    override fun navigateBack(): Boolean {
        return false
    }

    /**
     * Records an analytics event for the server error and returns false.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticDocusign()
        return false
    }

    companion object {
        val DISALLOWED_URLS = arrayOf(
            "https://support.docusign.com/en/knowledgeSearch?by=topic&category=sign",
            "https://www.docusign.com/company"
        )
    }
}
