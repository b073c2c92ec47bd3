/*
 * Shows a policy's receipts and refunds as a list, plus an optional cross-selling banner, and
 * turns view-model events into dialogs. Normal states rebuild the list: cards are filtered,
 * sorted, given an optional renewal row and handed to a new ReceiptsAdapter whose callbacks lead
 * back into the fragment and the view model. Alternative states pick one dialog by type, and each
 * dialog's listener sends the user's choice back to the view model or hides the dialog. The vm
 * field must be set in onInitializedWithToolbarsManagement before any state or callback uses it.
 * positionOfRecycler is shared between the download callback and onResume to restore the scroll
 * position.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import android.text.Html
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.adapters.ReceiptsAdapter
import com.galvadex.lineadirecta.widget.banner.BannerView
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ReceiptsFragment :
    BaseToolbarsFragment<ReceiptsRefundState, ReceiptsViewModel, ReceiptsRefundNavigator.Navigation>(),
    ReceiptsAdapter.ReceiptAdapterListeners {

    /**
     * All dialog providers come from the injector by tag. Accept-style, loading and info dialogs
     * each share one tag.
     */
    private val sumaDiscountDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val lineaDirectaDiscountDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val timeRefundDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val goToWebsiteDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val downloadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val contactWithUsDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_INFO")
    private val paymentSuccessfullyDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ACCEPT")
    private val upsssDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_INFO")
    /**
     * Passed to BannerView.loadBanner so the banner's web content has a handler for SSL errors.
     */
    private val sslErrorHandler: (handler: SslErrorHandler) -> Unit by instance()

    private val phoneLayoutManager: PhoneListManager by instance()
    /**
     * Assigned before setupListeners runs, because the dialog listeners and adapter callbacks call
     * it. Reading it before onInitializedWithToolbarsManagement throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vm: ReceiptsViewModel

    /**
     * Adapter position to scroll back to in onResume. Only the download lambda built in onNormal
     * updates it, so it stays 0 (the top) until a download is started from that lambda.
     */
    private var positionOfRecycler: Int = 0

    override val layoutId = R.layout.fragment_receipts
    override val navigator: ReceiptsRefundNavigator by instance()
    override val viewModelSeed: ReceiptsViewModel by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReceiptsViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // Sets the layout manager before any state can attach an adapter in onNormal.
        setupRecycler()
        setupListeners()
        // The banner URL comes back later as urlBannerCrossSelling in a normal state, where
        // onNormal loads it.
        vm.getDataBannerCrossSelling()
    }

    override fun onResume() {
        super.onResume()
        // Dialogs left open when the fragment paused are closed first. The scroll restore and the
        // pay-button flag only apply once onNormal has attached an adapter.
        hideDialogs()
        if (this.requireView().findViewById<RecyclerView>(R.id.receiptsRecyclerView) != null) {
            if (this.requireView().findViewById<RecyclerView>(R.id.receiptsRecyclerView).adapter != null) {
                this.requireView()
                    .findViewById<RecyclerView>(R.id.receiptsRecyclerView)
                    .scrollToPosition(positionOfRecycler)
                (this.requireView()
                    .findViewById<RecyclerView>(R.id.receiptsRecyclerView).adapter as? ReceiptsAdapter)?.enablePayButton =
                    true
            }
        }
    }

    override fun onNormal(data: ReceiptsRefundState) {
        hideDialogs()
        // The outer let always runs. The inner let handles a null list through the ?: run branch,
        // because the inner lambda otherwise ends in an if/else that evaluates to Unit, never
        // null.
        data.receiptsRefundList?.receiptList.let {
            it?.let {
                // Drops DONT_SHOW_CARD entries, then sorts by priority and breaks ties by order.
                // For example, (priority 2, order 1), (1, 5), (1, 2) becomes (1, 2), (1, 5), (2,
                // 1). The result is mutable so a renewal row can be inserted.
                val receiptList = it
                    .filter { receipt ->
                        receipt.typeCard != ReceiptRefundCardModel.TypeCard.DONT_SHOW_CARD
                    }.sortedWith(compareBy({ it.priority }, { it.order })).toMutableList()

                vm.copyStateData(data)
                if (receiptList.isNotEmpty()) {
                    // The predicate ignores the receipt and only tests the policy flag. So this is
                    // either the whole list (flag "S") or empty, and a renewal row is added only
                    // when the flag is not "S".
                    val rejectedReceipts =
                        receiptList.filter { data.police?.recibosRechazados == "S" }
                    data.police?.let {
                        if (it.indRenew && rejectedReceipts.isEmpty()) {
                            // Safe because the list is non-empty here. For example, [A, B] becomes
                            // [A, renewal, B]: a placeholder model with kind = 1 sits in the
                            // second slot.
                            receiptList.add(INDEX_VALUE_RENEWAL_ITEM, ResponseListReceiptsModel(kind = 1))
                        }
                    }

                    // A new adapter is built for every normal state. It gets this fragment for
                    // card callbacks, a download lambda and the whole state.
                    this.requireView()
                        .findViewById<RecyclerView>(R.id.receiptsRecyclerView).adapter =
                        ReceiptsAdapter(
                            receiptList,
                            this,
                            { downloadButtonClicked: ResponseListReceiptsModel ->
                                vm.postDownloadPDF(downloadButtonClicked)
                                // Indexes into the same list the adapter shows, renewal row
                                // included, so the value matches the adapter position that
                                // onResume scrolls to.
                                positionOfRecycler = receiptList.indexOf(element = downloadButtonClicked)
                            },
                            data,
                        )
                    recyclerVisible()
                } else {
                    // Shows the empty view only if no adapter has been set yet. A list shown by an
                    // earlier state stays on screen when a later state has no receipts.
                    noReceiptsView()
                }
            } ?: run {
                noReceiptsView()
            }
        }
        // The banner is shown only for a non-empty URL, and this also hides the empty-state image
        // and text. Nothing here hides the banner again when a later state has an empty URL.
        if (data.urlBannerCrossSelling.isNotEmpty()) {
            this.requireView().findViewById<BannerView>(R.id.webViewBanner).isVisible(true)

            this.requireView().findViewById<BannerView>(R.id.webViewBanner).loadBanner(
                data.urlBannerCrossSelling,
                sslErrorHandler,
                { vm.manageCrossSellingClick() }
            )
            this.requireView().findViewById<ImageView>(R.id.image_receipt).isVisible(false)
            this.requireView().findViewById<TextView>(R.id.text_receipt).isVisible(false)
        }
    }

    private fun recyclerVisible() {
        this.requireView().findViewById<RecyclerView>(R.id.receiptsRecyclerView).visibility =
            View.VISIBLE
        this.requireView().findViewById<ImageView>(R.id.image_receipt).visibility = View.GONE
        this.requireView().findViewById<TextView>(R.id.text_receipt).visibility = View.GONE
    }

    /**
     * Hides seven of the nine dialogs. The go-to-website and contact dialogs are closed by their
     * own listeners in setupListeners.
     */
    private fun hideDialogs() {
        loadingDialog.hide()
        downloadingDialog.hide()
        sumaDiscountDialog.hide()
        lineaDirectaDiscountDialog.hide()
        timeRefundDialog.hide()
        paymentSuccessfullyDialog.hide()
        upsssDialog.hide()
    }

    private fun noReceiptsView() {
        if (this.requireView().findViewById<RecyclerView>(R.id.receiptsRecyclerView).adapter == null) {
            this.requireView().findViewById<RecyclerView>(R.id.receiptsRecyclerView).visibility =
                View.GONE
            this.requireView().findViewById<ImageView>(R.id.image_receipt).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.text_receipt).visibility = View.VISIBLE
        }
    }

    /**
     * Dispatches on type constants from ReceiptsRefundViewModel. Types not listed fall through to
     * the empty else branch.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            ReceiptsRefundViewModel.SHOW_DIALOG_LOADING -> {
                loadingDialog.show(
                    LoadingDialogData(
                        title = getString(R.string.dialog_loading_title)
                    )
                )
            }
            ReceiptsRefundViewModel.DIALOG_PAYMENT_SUCCESSFULLY -> {
                paymentSuccessfullyDialog.show(
                    AcceptDialogData(
                        title = getResources().getString(R.string.receipts_dialog_message_payment_successfully),
                        message = "",
                        accept = resources.getString(R.string.accept),
                        date = "",
                        image = resources.getDrawable(R.drawable.ic_ok, context?.theme)
                    )
                )
            }
            ReceiptsRefundViewModel.DIALOG_DISCOUNT_LINEA_DIRECTA -> {
                // The as cast throws ClassCastException unless the event's extraData is a
                // ResponseListReceiptsModel.
                val linkRefundData = data.extraData as ResponseListReceiptsModel
                lineaDirectaDiscountDialog.show(
                    AcceptDialogData(
                        title = getResources().getString(R.string.receipts_dialog_title_linea_directa_card),
                        message = getResources().getString(
                            R.string.receipts_dialog_message_linea_directa_card,
                            linkRefundData.sumaDiscount ?: 0.0.toString()
                        ),
                        accept = resources.getString(R.string.accept),
                        date = "",
                        image = resources.getDrawable(R.drawable.ic_pig_saver, context?.theme)
                    )
                )
            }
            ReceiptsRefundViewModel.DIALOG_CONTACT_WITH_US -> {
                contactWithUsDialog.show(
                    InfoDialogData(
                        title = "",
                        message = getResources().getString(
                            R.string.receipts_dialog_message_phone,
                            phoneLayoutManager.getPhone(PhoneListEnum.ASISTENCIA)
                        ),
                        image = getResources().getDrawable(R.drawable.ic_alert, context?.theme),
                        proportionWidth = 0.9f,
                        accept = getResources().getString(R.string.receipts_dialog_option_come_back)
                    )
                )
            }
            ReceiptsRefundViewModel.DIALOG_DISCOUNT_SUMA -> {
                val linkRefundData = data.extraData as ResponseListReceiptsModel

                sumaDiscountDialog.show(
                    AcceptDialogData(
                        title = getResources().getString(R.string.receipts_dialog_title_suma_card),
                        message = getResources().getString(
                            R.string.receipts_dialog_message_suma_card,
                            linkRefundData.sumaDiscount ?: 0.0.toString()
                        ),
                        accept = resources.getString(R.string.accept),
                        date = "",
                        image = resources.getDrawable(R.drawable.ic_pig_saver, context?.theme)
                    )
                )
            }
            ReceiptsRefundViewModel.DIALOG_UPSSS -> {
                // The extraData for this type must be a PoliceModel.Type, or the cast throws.
                val policyType = data.extraData as PoliceModel.Type
                // When isPenelope() is true, the motor number is used whatever the policy type.
                // The when has no else branch, so it covers every value of PoliceModel.Type.
                val phone = if (isPenelope()) {
                    phoneLayoutManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                } else {
                    when (policyType) {
                        PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> phoneLayoutManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)
                        PoliceModel.Type.HOME -> phoneLayoutManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                    }
                }
                upsssDialog.show(
                    InfoDialogData(
                        title = getString(R.string.expired_session_ups),
                        message = getString(R.string.receipts_dialog_message_upsss, phone, phone),
                        image = resources.getDrawable(R.drawable.ic_pay_error, requireActivity().theme),
                        accept = getResources().getString(R.string.receipts_dialog_option_come_back)
                    )
                )
            }
            ReceiptsRefundViewModel.DIALOG_GO_WEBSITE -> {
                goToWebsiteDialog.show(
                    AcceptDialogData(
                        title = getResources().getString(R.string.report_type_continue_through_web),
                        message = getResources().getString(R.string.receipts_dialog_continue_through_web),
                        accept = getResources().getString(R.string.continue_),
                        date = "",
                        image = resources.getDrawable(R.drawable.ic_megaphone, context?.theme)
                    )
                )
            }
            ReceiptsRefundViewModel.DIALOG_REFUND_TIME -> {
                timeRefundDialog.show(
                    AcceptDialogData(
                        title = resources.getString(R.string.receipts_dialog_title_campaign_apply),
                        accept = resources.getString(R.string.accept),
                        date = "",
                        image = resources.getDrawable(R.drawable.ic_pig_saver, context?.theme),
                        messageSpannable = Html.fromHtml(
                            getResources().getString(R.string.receipts_dialog_message_refund_time)
                        )
                    )
                )
            }
            else -> {}
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // no-op
    }

    /**
     * Records a server-error analytics event and closes any open dialogs before the base class
     * handles the error.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticReceipts()
        hideDialogs()
        return false
    }

    private fun setupRecycler() {
        // Vertical and not reversed, so the first sorted receipt appears at the top.
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        this.requireView().findViewById<RecyclerView>(R.id.receiptsRecyclerView).layoutManager =
            layoutManager
    }

    private fun setupListeners() {
        paymentSuccessfullyDialog.setDialogListener(
            object : AcceptDialogListener {
                override fun onConfirmClicked() {
                    vm.onActionCloseSuccessDialog()
                }

                override fun onBackPressed() {
                    vm.onActionCloseSuccessDialog()
                }
            }
        )
        // On confirm, web payment starts first and then the dialog hides itself. Back only hides
        // it.
        goToWebsiteDialog.setDialogListener(
            object : AcceptDialogListener {
                override fun onConfirmClicked() {
                    vm.goToWebPay()
                    goToWebsiteDialog.hide()
                }

                override fun onBackPressed() {
                    goToWebsiteDialog.hide()
                }
            }
        )
        contactWithUsDialog.setDialogListener(
            object : InfoDialogListener {
                override fun onCancelClicked() {
                    contactWithUsDialog.hide()
                }

                override fun onBackPressed() {
                    contactWithUsDialog.hide()
                }
            }
        )
        upsssDialog.setDialogListener(
            object : InfoDialogListener {
                override fun onCancelClicked() {
                    upsssDialog.hide()
                }

                override fun onBackPressed() {
                    upsssDialog.hide()
                }
            }
        )

        // One listener serves the two discount dialogs and the refund-time dialog. Closing goes
        // through the view model instead of hiding the dialog here.
        val listener = object : AcceptDialogListener {
            override fun onConfirmClicked() {
                vm.onActionHideDialog()
            }

            override fun onBackPressed() {
                vm.onActionHideDialog()
            }
        }
        sumaDiscountDialog.setDialogListener(listener)
        lineaDirectaDiscountDialog.setDialogListener(listener)
        timeRefundDialog.setDialogListener(listener)
    }

    override fun buttonPaymentListener(item: ResponseListReceiptsModel) {
        vm.getCardDetail(item)
    }

    override fun infoClicked(item: ResponseListReceiptsModel) {
        vm.onIconInfoClicked(item)
    }

    /**
     * position is not used and positionOfRecycler is not updated on this path. Only the lambda
     * passed to the adapter records the position.
     */
    override fun buttonDownloadReceipt(
        item: ResponseListReceiptsModel,
        position: Int
    ) {
        vm.postDownloadPDF(item)
    }

    override fun goToRenovation(state: ReceiptsRefundState) {
        vm.goToRenovation(state = state)
    }

    companion object {
        /**
         * Slot for the renewal row: directly after the first sorted receipt.
         */
        const val INDEX_VALUE_RENEWAL_ITEM = 1
    }
}
