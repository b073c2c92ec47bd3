/*
 * Shows a screen where the user picks between receipts and refunds, driven by state from
 * ReceiptsRefundViewModel. After initialization the fragment keeps the view model and wires click
 * listeners that hand navigation to it. A normal state hides every dialog and reveals the receipts
 * option, plus the refunds option when a refund card is meant to be shown. An alternative state
 * opens one of two accept dialogs, and confirming or backing out of either navigates back.
 */
package com.galvadex.lineadirecta.ui.receiptrefund

import android.view.View.VISIBLE
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_receipts_refunds_choose.*
import org.kodein.di.generic.instance

class ReceiptsRefundFragment : BaseToolbarsFragment<ReceiptsRefundState, ReceiptsRefundViewModel, ReceiptsRefundNavigator.Navigation>() {

    /**
     * Assigned only in onInitializedWithToolbarsManagement, so onError and the click listeners
     * must not run before that call.
     */
    lateinit var vm: ReceiptsRefundViewModel

    override val layoutId: Int = R.layout.fragment_receipts_refunds_choose

    override val navigator: ReceiptsRefundNavigator by instance()
    override val viewModelSeed: ReceiptsRefundViewModel by instance()

    /**
     * Both "not yet" dialogs are resolved with the same accept-dialog tag and differ only in the
     * message they are shown with.
     */
    private val noReceiptsYetDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    private val noRefundsYetDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(viewModel: ReceiptsRefundViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        setupListeners()
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onNormal(data: ReceiptsRefundState) {
        // Hiding all three dialogs first means a dialog opened by an earlier alternative state
        // does not stay over the content.
        loadingDialog.hide()
        noReceiptsYetDialog.hide()
        noRefundsYetDialog.hide()
        data.let {
            // The refunds option is only shown when at least one refund card is visible
            it.receiptsRefundList?.refundList?.filter { item ->
                item.typeCard != ReceiptRefundCardModel.TypeCard.DONT_SHOW_CARD
            }?.isNotEmpty()?.let { hasEntries ->
                if(hasEntries) {
                    // Visibility is only ever raised here, never reset. For example, two refund
                    // cards that are both DONT_SHOW_CARD filter to an empty list, so the option
                    // keeps its layout visibility. A null state or a null list also leaves it
                    // unchanged.
                    tvReceiptRefoundChooseRef.visibility = VISIBLE
                    space2.visibility = VISIBLE
                }
            }
            // The receipts option is shown on every normal state, whether or not it has entries.
            tvReceiptRefoundChooseRec.visibility = VISIBLE
            space1.visibility = VISIBLE
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        when(data.type) {
            ReceiptsRefundViewModel.DIALOG_NO_RECEIPTS_YET -> {
                val imgDialog = resources.getDrawable(R.drawable.ic_small_red_receipt, context?.theme)
                val mainText = resources.getString(R.string.dialogs_receipts_no_receipts)
                val acceptText = resources.getString(R.string.receipts_dialog_option_come_back)
                // The two branches build the same dialog and differ only in the message string and
                // the provider.
                noReceiptsYetDialog.show(AcceptDialogData(mainText, "", false,
                    acceptText, "", imgDialog, false, false, false,
                    0.0f, null, null, 0, false))
            }
            ReceiptsRefundViewModel.DIALOG_NO_REFUNDS_YET -> {
                val imgDialog = resources.getDrawable(R.drawable.ic_small_red_receipt, context?.theme)
                val mainText = resources.getString(R.string.dialogs_receipts_no_refunds)
                val acceptText = resources.getString(R.string.receipts_dialog_option_come_back)
                noRefundsYetDialog.show(AcceptDialogData(mainText, "", false,
                    acceptText, "", imgDialog, false, false, false,
                    0.0f, null, null, 0, false))
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Only an analytics event is raised here; the error itself is not handled by this
        // fragment.
        vm.onServerErrorAnalyticReceiptsRefund()
        return false
    }

    private fun setupListeners() {
        tvReceiptRefoundChooseRec.setOnClickListenerForNavigation {
            vm.goToReceipt()
        }
        tvReceiptRefoundChooseRef.setOnClickListenerForNavigation {
            vm.goToRefunds()
        }

        // One listener is shared by both dialogs, so confirming or pressing back on either leaves
        // this screen.
        val acceptDialogListenerImpl = object: AcceptDialogListener {
            override fun onConfirmClicked() {
                navigateBack()
            }
            override fun onBackPressed() {
                navigateBack()
            }
        }
        noReceiptsYetDialog.setDialogListener(acceptDialogListenerImpl)
        noRefundsYetDialog.setDialogListener(acceptDialogListenerImpl)
    }
}
