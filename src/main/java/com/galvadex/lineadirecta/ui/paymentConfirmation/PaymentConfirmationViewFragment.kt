/*
 * Renders each payment-confirmation view state as a header, a title, an HTML description, a
 * download area, and either a cross-selling banner or a plain next button. Initialization stores
 * the view model in vm and requests banner data, and every later callback goes through vm, so they
 * all rely on that step running first. onAlternative shows the loading dialog for DIALOG_LOADING,
 * and onNormal hides it. Clicks are forwarded to the view model.
 */
package com.galvadex.lineadirecta.ui.paymentConfirmation

import android.view.View
import android.webkit.SslErrorHandler
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.showOrGone
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.navigation.PaymentConfirmationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationType.*
import com.galvadex.lineadirecta.widget.banner.BannerView
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class PaymentConfirmationViewFragment :
    BaseToolbarsFragment<PaymentConfirmationViewState, PaymentConfirmationViewModel, PaymentConfirmationNavigator.Navigation>() {

    /**
     * This is lateinit, so reading it before onInitializedWithToolbarsManagement runs throws.
     */
    lateinit var vm: PaymentConfirmationViewModel

    override val layoutId = R.layout.fragment_payment_confirmation

    override val navigator: PaymentConfirmationNavigator by instance()

    override val viewModelSeed : PaymentConfirmationViewModel by instance()

    /**
     * Resolved by tag, so a binding under this exact tag must exist.
     */
    private val loadingDialog : EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    /**
     * Passed unchanged to loadBanner together with the banner URL.
     */
    private val sslErrorHandler: (SslErrorHandler) -> Unit by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: PaymentConfirmationViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        viewModel.getDataBannerCrossSelling()
    }

    override fun onNormal(data: PaymentConfirmationViewState) {
        super.onNormal(data)
        // Any normal state ends loading, so the dialog is hidden before the content is filled.
        loadingDialog.hide()
        data.paymentConfirmationType?.header?.let { textHeader ->
            vm.configureTitle(getString(textHeader))
        }

        // Types in the first branch fill one title placeholder with coverageName; every other type
        // uses the title resource without arguments.
        data.paymentConfirmationType?.title?.let { title ->
            when(data.paymentConfirmationType) {
                INCLUDE_ASSISTENCE_WARRANTY_ADDRESS_WITH_DESCRIPTION,
                INCLUDE_ASSISTENCE_WARRANTY_EMAIL_WITH_DESCRIPTION,
                INCLUDE_ASSISTENCE_WARRANTY_ADDRESS,
                INCLUDE_ASSISTENCE_WARRANTY_EMAIL,
                INCLUDE_MOBILE_PHONE_PROTECTION_COVERAGE-> {
                    requireView().findViewById<TextView>(R.id.tvPaymentConfirmationTitle).text =
                        getString(title, data.coverageName)
                }
                else -> { requireView().findViewById<TextView>(R.id.tvPaymentConfirmationTitle).text = getString(title) }
            }

        }

        // The argument depends on the type: address or email for the assistance-warranty types,
        // email for mobile phone protection, and otherwise renewalDate passed through
        // toTimeStampFromDashYYYYMMDD and toFormatDDMMYYYY. The result is parsed as HTML, so the
        // string resources may hold markup.
        data.paymentConfirmationType?.description?.let { description ->

            val message = when(data.paymentConfirmationType){
                INCLUDE_ASSISTENCE_WARRANTY_ADDRESS_WITH_DESCRIPTION -> getString(description, data.address)
                INCLUDE_ASSISTENCE_WARRANTY_EMAIL_WITH_DESCRIPTION -> getString(description, data.email)
                INCLUDE_ASSISTENCE_WARRANTY_ADDRESS -> getString(description, data.address)
                INCLUDE_ASSISTENCE_WARRANTY_EMAIL -> getString(description, data.email)
                INCLUDE_MOBILE_PHONE_PROTECTION_COVERAGE -> getString(description, data.email)
                else -> getString(description, data.renewalDate.toTimeStampFromDashYYYYMMDD()
                    .toFormatDDMMYYYY())
            }
            requireView().findViewById<TextView>(R.id.tvPaymentConfirmationDescription).text =
                HtmlCompat.fromHtml(
                    message,
                    HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // Visible only if receipt and police are both non-null and showDownload is true; a null
        // type hides it.
        requireView().findViewById<ConstraintLayout>(R.id.clPaymentConfirmationDownload).showOrGone(data.receipt!= null && data.police != null && data.paymentConfirmationType?.showDownload == true)

        // Reattached on every state, but setOnClickListener replaces the previous listener instead
        // of adding another one.
        requireView().findViewById<ConstraintLayout>(R.id.clPaymentConfirmationDownload).setOnClickListener {
            vm.postDownloadPDF()
        }

        setupCrossSellingBanner(data)
    }

    private fun setupCrossSellingBanner(it: PaymentConfirmationViewState) {
        // With cross-selling, the banner is shown, the renewal button is hidden and the banner
        // button takes the action text; otherwise only the renewal button is set up.
        if (it.showCrossSelling()) {
            requireView().findViewById<ConstraintLayout>(R.id.clCrossSellingBanner).isVisible(true)
            requireView().findViewById<Button>(R.id.btPaymentConfirmationSeeRenewal).isVisible(false)

            val button = requireView().findViewById<Button>(R.id.btPaymentConfirmationBanner)
            addEventAndTextToButton(it, button)

            // Taps inside the banner reach vm.manageCrossSellingClick through the trailing lambda.
            requireView().findViewById<BannerView>(R.id.webViewBanner).loadBanner(
                it.urlBannerCrossSelling,
                sslErrorHandler
            ) {
                vm.manageCrossSellingClick()
            }

        } else {
            val button = requireView().findViewById<Button>(R.id.btPaymentConfirmationSeeRenewal)
            addEventAndTextToButton(it, button)
        }
    }

    private fun addEventAndTextToButton(it: PaymentConfirmationViewState, button: Button) {
        // A null type leaves the button text null, but a click still calls navigateNext.
        button.text = it.paymentConfirmationType?.let { type -> getString(type.action) }
        button.setOnClickListener {
            vm.navigateNext()
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        when(data.type){
            // Other extra data types are ignored.
            PaymentConfirmationViewModel.DIALOG_LOADING -> {
                loadingDialog.show(LoadingDialogData(
                    getString(R.string.dialog_loading_title),
                    getString(R.string.dialog_loading_message)
                ))
            }
        }
    }
}
