/*
 * Shows refund cards in a vertical RecyclerView and opens accept dialogs when the view model
 * signals refund outcomes or a discount campaign. Initialization stores the view model, sets the
 * layout manager and attaches dialog listeners. Each normal state hides the dialogs and then
 * rebuilds the adapter from the cards that are not marked DONT_SHOW_CARD. Alternative events pick
 * a dialog by their type and cast their extra data to the card model. Taps on list items go back
 * to the view model, which decides which dialog to signal.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.refunds

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.adapters.RefundsAdapter
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_refunds.view.*

import org.kodein.di.generic.instance

class RefundsFragment :
    BaseToolbarsFragment<ReceiptsRefundState, RefundsViewModel, ReceiptsRefundNavigator.Navigation>(),
    RefundsAdapter.RefundAdapterListeners {
    override val layoutId: Int = R.layout.fragment_refunds

    override val navigator: ReceiptsRefundNavigator by instance()
    override val viewModelSeed: RefundsViewModel by instance()
    /**
     * Resolved lazily from Kodein under the accept-dialog tag, like the two providers below.
     */
    private val doneRefundDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    private val problemRefundDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    private val lineaDirectaDiscountDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    /**
     * Set in onInitializedWithToolbarsManagement; onError and itemClicked read it, so they throw
     * if called before initialization.
     */
    lateinit var vm: RefundsViewModel

    override fun onSingleEvent(data: EmaExtraData) {}

    override fun onInitializedWithToolbarsManagement(
        viewModel: RefundsViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // Uses view!!, so the fragment view must already exist here.
        setupRecycler()
        setupListener()
    }

    /**
     * Runs on each normal state so that any open dialog closes before the list is redrawn.
     */
    private fun hideDialogs(){
        doneRefundDialog.hide()
        problemRefundDialog.hide()
        lineaDirectaDiscountDialog.hide()
    }

    /**
     * Keeps only cards whose typeCard differs from DONT_SHOW_CARD; e.g. three cards with one
     * hidden give a two-item list.
     */
    private val List<ResponseListReceiptsModel>.filterReceipts: List<ResponseListReceiptsModel> get() = filter { it.typeCard != ReceiptRefundCardModel.TypeCard.DONT_SHOW_CARD }


    /**
     * Types not listed below fall through and do nothing; an extraData that is not a
     * ResponseListReceiptsModel throws ClassCastException at the cast.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            ReceiptsRefundViewModel.DIALOG_REFUND_DONE -> {
                (data.extraData as ResponseListReceiptsModel).let { card ->
                    val img = context?.theme.let {
                        resources.getDrawable(R.drawable.ic_pig_saver,it)
                    }
                    val title =  resources.getString(R.string.receipts_dialog_title_important)
                    val message = resources.getString(R.string.receipts_dialog_message_card_refund, card.cardNumber)
                    val buttonText = resources.getString(R.string.accept)
                    doneRefundDialog.show(AcceptDialogData(title = title, message = message, accept = buttonText, date = "", image = img))
                }
            }
            ReceiptsRefundViewModel.DIALOG_PROBLEM_REFUND -> {
                val card = data.extraData as ResponseListReceiptsModel
                val img = context?.theme.let {
                    resources.getDrawable(R.drawable.ic_alert, it)
                }
                val title =  resources.getString(R.string.receipts_dialog_title_important)
                // The string "1" is passed as the second format argument after the card number.
                val message = resources.getString(R.string.receipts_dialog_message_problem_refund_card, card.cardNumber, 1.toString())
                val buttonText = resources.getString(R.string.accept)
                problemRefundDialog.show(AcceptDialogData(title = title, message = message, accept = buttonText, date = "", image = img))
            }
            2 -> {
                val card = data.extraData as ResponseListReceiptsModel
                val img = context?.theme.let {
                    resources.getDrawable(R.drawable.ic_pig_saver, it)
                }
                val title = resources.getString(R.string.receipts_dialog_title_campaign_apply)

                // Shows the first discount's amount; if listReceiptsDiscounts is null, the text
                // "0.0" is used instead.
                val message = resources.getString(R.string.receipts_dialog_message_campagny_card, (card.listReceiptsDiscounts?.first()?.amount ?: 0.0.toString()))
                val buttonText = resources.getString(R.string.accept)
                lineaDirectaDiscountDialog.show(AcceptDialogData(title = title, message = message, accept = buttonText, date = "", image = img))
            }
        }
    }

    override fun onNormal(data: ReceiptsRefundState) {
        hideDialogs()
        // When refundList is null nothing runs, so the list already shown stays on screen.
        data.receiptsRefundList?.refundList?.let { listReceipts ->
            listReceipts.filterReceipts.let { itemList ->
                if(itemList.isNotEmpty()) {
                    // A fresh adapter is built from a mutable copy of the filtered list on every
                    // state.
                    val adapter = RefundsAdapter(itemList.toMutableList(), this)
                    view!!.refundsRecyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                } else {
                    // Removing the adapter clears every row when no visible cards remain.
                    view!!.refundsRecyclerView.adapter = null
                }
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Records the server error for analytics through the view model before returning false.
        vm.onServerErrorAnalyticRefunds()
        return false
    }

    private fun setupListener() {
        // One listener is shared by both dialogs
        val listener = object : AcceptDialogListener {
            override fun onConfirmClicked() {
                doneRefundDialog.hide()
            }

            override fun onBackPressed() {
                doneRefundDialog.hide()
            }
        }

        doneRefundDialog.setDialogListener(listener)
        problemRefundDialog.setDialogListener(listener)
    }

    private fun setupRecycler() {
        // Vertical and not reversed, so cards appear top to bottom in list order.
        view!!.refundsRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun itemClicked(item: ResponseListReceiptsModel) {
        // The view model chooses which dialog to show for this card and signals it back through
        // onAlternative.
        vm.showDialogRefund(item)
    }
}
