/*
 * Shows one additional coverage's title, amount and web page, with a button that leads to the
 * contract summary. Each normal state fills the views and loads the coverage URL into a WebView
 * with JavaScript enabled. Once the page loads, injected script wires two page elements back to
 * the view model through a JavaScript bridge. A floating copy of the contract button fades in or
 * out as the scroll view moves.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_detail

import android.net.http.SslError
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.toDp

import kotlinx.android.synthetic.main.fragment_contract_coverages.view.*

import org.kodein.di.generic.instance

import java.math.BigDecimal
import java.math.RoundingMode

class ContractCoveragesDetailFragment :
    BaseToolbarsFragment<ContractCoveragesDetailState, ContractCoveragesDetailViewModel, CoverageContractNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_contract_coverages

    override val navigator: CoverageContractNavigator by instance()

    override val viewModelSeed: ContractCoveragesDetailViewModel by instance()

    /**
     * Injected callback that decides what happens to each SSL error the WebView reports.
     */
    private val sslErrorHandler: ((SslErrorHandler) -> Unit) by instance()

    private lateinit var viewModel: ContractCoveragesDetailViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: ContractCoveragesDetailViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Assigned before the listeners are set, because both click listeners and the JavaScript
        // bridge read this lateinit field.
        this.viewModel = viewModel
        setupClickListeners()
    }

    override fun onNormal(data: ContractCoveragesDetailState) {
        super.onNormal(data)
        // Runs on every normal state, so the WebView loads the URL again each time a state with a
        // coverage arrives.
        setupCoverageData(data)
        setupOnScrollChangeListener()
    }

    private fun setupCoverageData(data: ContractCoveragesDetailState) {
        data.coverage?.let {
            with(view!!) {
                tvContractCoverageTitle.text = it.detailTitle
                tvContractCoverageAmount.text = it.amount
                // The payment description shows only when the amount is exactly the free text
                // checked in the state.
                lvContractCoveragePaymentDescription.isVisible(data.isFreeCoverage())
                setupWebView(it.url)
            }
        }
    }

    private fun setupClickListeners() {
        view!!.bContractCoverage.setOnClickListener {
            viewModel.navigateToContractResume()
        }

        view!!.bContractCoverageFloating.setOnClickListener {
            viewModel.navigateToContractResume()
        }
    }

    private fun setupOnScrollChangeListener() {
        view!!.nsvContractCoverage.setOnScrollChangeListener { view, _, scrollY, _, _ ->
            setupButtonAnimation(view, scrollY)
        }
    }

    // Shows the floating button once the scroll percentage reaches the inline button's position
    private fun setupButtonAnimation(nsView: View, verticalScrollPosition: Int) {
        // Scroll offset as a percentage of the scroll view's height: scrollY 300 over a height of
        // 1200 gives 25.0.
        val percentage = (verticalScrollPosition.toFloat() * 100 / nsView.height)
        val roundedPercentage =
            BigDecimal(percentage.toString()).setScale(1, RoundingMode.UP).toInt()
        val intArray = intArrayOf(0, 0)
        requireContext().run {
            view!!.bContractCoverage.getLocationInWindow(intArray)
            // The inline button's window y minus the value 25.toDp gives for this context. With y
            // 500 and an offset of 50, viewPosition is 450, and the floating button shows once the
            // rounded percentage reaches 450.
            val viewPosition = intArray[1] - 25.toDp(this)
            view!!.bContractCoverageFloating.isVisible(roundedPercentage >= viewPosition)

            if (roundedPercentage >= viewPosition) {
                view!!.bContractCoverageFloating.animate().alpha(1f)
                    .setDuration(50)
            } else {
                view!!.bContractCoverageFloating.animate().alpha(0f)
                    .setDuration(50)
            }
        }
    }

    private fun setupWebView(url: String) {
        with(view!!) {
            wvContractCoverage.settings.javaScriptEnabled = true
            wvContractCoverage.addJavascriptInterface(AndroidInterface(), ANDROID_INTERFACE)
            wvContractCoverage.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The page can finish loading after the fragment's view is gone, and
                    // runCatching swallows the failure from view!! in that case.
                    runCatching {
                        this@ContractCoveragesDetailFragment.view!!.wvContractCoverage.evaluateJavascript(JS_CODE, null)
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // The handler goes to the injected callback only when the WebView passes a
                    // non-null one.
                    handler?.run(sslErrorHandler)
                }
            }
            wvContractCoverage.loadUrl(url)
        }
    }

    companion object {
        /**
         * Must match the window.AndroidInterface name used inside JS_CODE.
         */
        const val ANDROID_INTERFACE = "AndroidInterface"
        /**
         * Adds click listeners to the elements with ids idSaberMasCobertura and
         * idInfoAmpliadaCobertura. Each listener sends its own element's outerHTML to
         * onButtonClicked.
         */
        const val JS_CODE = " (function() {\n" +
                "        var saberMasCobertura = document.getElementById(\"idSaberMasCobertura\");\n" +
                "        saberMasCobertura.addEventListener(\"click\", function(evt) {\n" +
                "            window.AndroidInterface.onButtonClicked(saberMasCobertura.outerHTML.toString());\n" +
                "        });\n" +
                "\n" +
                "        var infoAmpliadaCobertura = document.getElementById(\"idInfoAmpliadaCobertura\");\n" +
                "        infoAmpliadaCobertura.addEventListener(\"click\", function(evt) {\n" +
                "            window.AndroidInterface.onButtonClicked(infoAmpliadaCobertura.outerHTML.toString());\n" +
                "        });\n" +
                "    })();"
    }

    inner class AndroidInterface {
        @JavascriptInterface
        @Suppress("UNUSED")
        fun onButtonClicked(buttonId: String) {
            // Receives the clicked element's outerHTML markup, not a bare id, and passes it with
            // the navigator to the view model.
            viewModel.navigateToMoreInfo(navigator, buttonId)
        }
    }
}
