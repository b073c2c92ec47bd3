/*
 * Hosts the card payment page in a WebView and shows the dialogs of each outcome. A normal state
 * loads the web model url once; the WebViewClient routes redirects through the view model, which
 * decides whether the flow has ended, and reports each finished page. Alternative states pick a
 * dialog by type, and each dialog's close action calls back into the view model to exit, return to
 * payment management or acknowledge the error. The loading dialog is shown only on its own
 * alternative type and hidden by almost every other path.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

import android.annotation.SuppressLint
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.delete_credit_card.DeleteCreditCardData
import com.galvadex.lineadirecta.dialog.delete_credit_card.DeleteCreditCardDialog
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.layout_web.view.*
import org.kodein.di.generic.instance

/**
 * Card payment page (the bank's TPV). The page is loaded from the web model of the state; every
 * page the TPV opens is first offered to the view model, which ends the flow when the url is one
 * of the payment transitions. The outcome dialogs come as alternative states.
 */
class WebViewReceiptsFragment :
    BaseToolbarsFragment<WebViewReceiptsState, WebViewReceiptsViewModel, ReceiptsRefundNavigator.Navigation>() {

    override val layoutId = R.layout.layout_web
    override val inputStateKey = WebViewReceiptsState::class.java.name
    override val navigator: ReceiptsRefundNavigator by instance()
    override val viewModelSeed: WebViewReceiptsViewModel by instance()

    /**
     * The four dialog providers are distinct instances picked by tag, so each keeps its own
     * listener.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val resultDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val upsssDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_INFO")
    private val deleteCreditCardDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_DELETE_CREDIT_CARD")
    private val phonesManager: PhoneListManager by instance()
    /**
     * Injected policy for certificate errors; the WebViewClient hands it each error handler.
     */
    private val sslErrorHandler: (SslErrorHandler) -> Unit by instance()

    /**
     * Set in onInitializedWithToolbarsManagement and used by every callback and dialog listener
     * below.
     */
    private lateinit var vm: WebViewReceiptsViewModel

    /**
     * Url on screen, so a new normal state does not load the same page again.
     */
    private var loadedUrl: String? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: WebViewReceiptsViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
    }

    override fun onNormal(data: WebViewReceiptsState) {
        // Any normal state closes a loading dialog left open.
        loadingDialog.hide()
        // A missing web model, an empty url or the url already shown loads nothing, so repeated
        // states do not restart the payment page.
        data.webModel?.urlWeb?.takeIf { it.isNotEmpty() && it != loadedUrl }?.let { url ->
            loadedUrl = url
            setupWebView(url)
        }
    }

    /**
     * Several outcomes share showResult and differ only in texts, icon and the close action: most
     * exit the flow, the card-not-saved case calls onActionPaymentDialogClosed instead; unlisted
     * types do nothing.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Loading
            ReceiptsRefundViewModel.SHOW_DIALOG_LOADING -> loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
            // Card saved from payment management
            19 -> showCardSaved()
            // Card deleted from payment management
            20 -> showCardDeleted()
            // Payment done
            ReceiptsRefundViewModel.DIALOG_PAYMENT_SUCCESSFULLY -> showResult(
                getString(R.string.receipts_dialog_message_payment_successfully), "",
                R.drawable.ic_ok
            ) { vm.navigateToExitFlow() }
            // Receipt sent by email
            21 -> showResult(
                getString(R.string.web_receipts_email_sent_title),
                getString(R.string.web_receipts_email_sent_message),
                R.drawable.ic_ok
            ) { vm.navigateToExitFlow() }
            // Payment still being validated
            31 -> showResult(
                getString(R.string.web_receipts_email_validating_title),
                getString(R.string.web_receipts_email_validating_message),
                R.drawable.ic_alert
            ) { vm.navigateToExitFlow() }
            // The card could not be saved
            WebViewReceiptsViewModel.SAVED_KO_DIALOG_TYPE -> showResult(
                getString(R.string.web_receipts_card_not_saved_title),
                getString(R.string.web_receipts_card_not_saved_message),
                R.drawable.ic_pay_error
            ) { vm.onActionPaymentDialogClosed() }
            // Payment failed, with the policy type to pick the phone
            ReceiptsRefundViewModel.DIALOG_UPSSS, 24 -> showUpsss(data.extraData)
            else -> Unit
        }
    }

    /**
     * Returning true marks the error handled here; accepting the error dialog calls
     * onActionErrorAccepted.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticWebViewReceipts()
        loadingDialog.hide()
        onInternalServerException(error) { vm.onActionErrorAccepted() }
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        val webView = requireView().wvShowWebView
        webView.settings.apply {
            // JavaScript and DOM storage are switched on for the payment page.
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // A null handler is ignored; otherwise the decision is left to the injected
                // lambda.
                handler?.let { sslErrorHandler.invoke(it) }
            }

            // Returning true stops the WebView from loading the url, false lets it load, so the
            // view model's check decides which redirects end the flow.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                vm.checkRedirectNavigation(url)

            // Runs for every finished page, not only the first, so loadedFirstView is called on
            // each.
            override fun onPageFinished(view: WebView?, url: String?) {
                loadingDialog.hide()
                vm.loadedFirstView()
            }
        }
        webView.loadUrl(url)
    }

    private fun showCardSaved() {
        loadingDialog.hide()
        // A missing card gives an empty suffix; a number such as "1234567812345678" gives "5678",
        // and one shorter than four characters is shown whole.
        val lastDigits = vm.checkDataState { it.cardDetail?.cardNumber.orEmpty() }.takeLast(4)
        showResult(
            getString(R.string.web_receipts_card_saved_title),
            getString(R.string.web_receipts_card_saved_message, lastDigits),
            R.drawable.ic_ok
        ) { vm.navigateToManagementPayment() }
    }

    private fun showCardDeleted() {
        loadingDialog.hide()
        // Here the listener is set after show, unlike showResult, which sets it before.
        deleteCreditCardDialog.show(
            DeleteCreditCardData(
                title = getString(R.string.web_receipts_card_deleted_title),
                description = getString(R.string.web_receipts_card_deleted_message),
                image = resources.getDrawable(R.drawable.ic_ok, requireActivity().theme),
                accept = getString(R.string.accept)
            )
        )
        deleteCreditCardDialog.setDialogListener(object : DeleteCreditCardDialog.Listener {
            override fun onAcceptClicked() {
                // Accept and back run the same steps: report the action, hide the dialog, return
                // to payment management.
                vm.deleteCreditCardSuccessSubmitClicked()
                deleteCreditCardDialog.hide()
                vm.navigateToManagementPayment()
            }

            override fun onCancelClicked() {
                // Cancel is treated exactly like back.
                onBackPressed()
            }

            override fun onBackPressed() {
                vm.deleteCreditCardSuccessCrossClicked()
                deleteCreditCardDialog.hide()
                vm.navigateToManagementPayment()
            }

            // The phone link does nothing on this dialog.
            override fun onPhoneClicked() {
            }
        })
    }

    /**
     * The listener is set before show, so the dialog never opens without its handler; onClose runs
     * only after the dialog is hidden.
     */
    private fun showResult(title: String, message: String, icon: Int, onClose: () -> Unit) {
        loadingDialog.hide()
        resultDialog.setDialogListener(object : AcceptDialogListener {
            override fun onConfirmClicked() {
                resultDialog.hide()
                onClose()
            }

            override fun onBackPressed() {
                // Back acts as accept, so the flow always continues through onClose.
                onConfirmClicked()
            }
        })
        resultDialog.show(
            AcceptDialogData(
                title = title,
                message = message,
                accept = getString(R.string.accept),
                image = resources.getDrawable(icon, requireActivity().theme)
            )
        )
    }

    /**
     * On the other brand the motor phone is used for every policy type.
     */
    private fun showUpsss(policeType: Any?) {
        loadingDialog.hide()
        // Only a HOME policy type selects the home phone; null, another type or any other value
        // selects the motor phone.
        val phone = phonesManager.getPhone(
            if (!isPenelope() && policeType == PoliceModel.Type.HOME) PhoneListEnum.POLIZAS_HOGAR_UPSS
            else PhoneListEnum.POLIZAS_MOTOR_UPSS
        )
        // Cancel and back both hide the dialog and report the error as accepted.
        upsssDialog.setDialogListener(object : InfoDialogListener {
            override fun onCancelClicked() {
                upsssDialog.hide()
                vm.onActionErrorAccepted()
            }

            override fun onBackPressed() {
                onCancelClicked()
            }
        })
        upsssDialog.show(
            InfoDialogData(
                title = getString(R.string.expired_session_ups),
                message = getString(R.string.receipts_dialog_message_upsss, phone, phone),
                image = resources.getDrawable(R.drawable.ic_pay_error, requireActivity().theme),
                accept = getString(R.string.receipts_dialog_option_come_back)
            )
        )
    }
}
