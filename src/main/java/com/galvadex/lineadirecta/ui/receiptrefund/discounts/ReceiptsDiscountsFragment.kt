/*
 * Shows the discounts for refunded receipts: a formatted total and a vertical list of discount
 * items. Setup runs once in onInitializedWithToolbarsManagement, which stores the view model,
 * wires the accept button and gives the list its layout manager. Each normal state then refills
 * the total and the list and hides the loading dialog. An alternative state of the loading type
 * opens that dialog, and errors report an analytics event through the stored view model.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.discounts

import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.adapters.ReceiptsDiscountsAdapter

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ReceiptsDiscountsFragment :
    BaseToolbarsFragment<ReceiptsRefundState, ReceiptsDiscountsViewModel, ReceiptsRefundNavigator.Navigation>() {

    /**
     * Assigned only in onInitializedWithToolbarsManagement, so onError and the adapter callback
     * need that setup to have run first.
     */
    private lateinit var vm: ReceiptsDiscountsViewModel

    override val navigator: ReceiptsRefundNavigator by instance()
    override val viewModelSeed: ReceiptsDiscountsViewModel by instance()
    override val layoutId: Int = R.layout.fragment_receipts_discounts
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(viewModel: ReceiptsDiscountsViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        setupClickListenerOnButtonAccept()
        setupRecycler()
    }

    private fun setupClickListenerOnButtonAccept() {
        requireView().findViewById<Button>(R.id.btnAccept).setOnClickListener {
            navigateBack()
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    override fun onAlternative(data: EmaExtraData) {
        // Type 0 means a loading state
        if (data.type == ReceiptsDiscountsViewModel.LOADING) {
            // The dialog stays open until onNormal hides it after the next state is drawn.
            loadingDialog.show(
                LoadingDialogData(
                    title = getString(R.string.dialog_loading_title),
                    message = getString(R.string.dialog_loading_message)
                )
            )
        }
    }

    override fun onNormal(data: ReceiptsRefundState) {
        loadTotalDiscounts(data)
        loadRecyclerView(data)
        // Hiding comes after the total and list are filled, so the dialog covers the screen until
        // content is in place.
        loadingDialog.hide()
    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticReceiptsDiscounts()
        return false
    }

    private fun loadTotalDiscounts(data: ReceiptsRefundState) {
        val responseModel = data.responseListReceiptsModel

        // When the model is null, Kotlin's nullable toString gives the text "null", and that text
        // is what the currency formatter receives.
        val totalDiscount = responseModel?.sumaDiscount.toString().toDecimalCurrency()
        setToTextViewTotalDiscount(totalDiscount)
    }

    private fun setToTextViewTotalDiscount(totalDiscount: String) {
        val textView = requireView().findViewById<TextView>(R.id.tvTotalDiscount)
        val fullText = this.getString(R.string.receipts_discounts_total_discounts, totalDiscount)

        // The formatted resource text goes through RegexUtils.fromHtml before it is shown, rather
        // than being set as plain text.
        textView.text = RegexUtils.fromHtml(fullText)
    }

    private fun setupRecycler() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvDiscounts)
        // Set once at setup, so each adapter created later by loadRecyclerView reuses this
        // top-to-bottom, non-reversed layout.
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun loadRecyclerView(data: ReceiptsRefundState) {
        val discountsRecyclerView = requireView().findViewById<RecyclerView>(R.id.rvDiscounts)

        val responseModel = data.responseListReceiptsModel

        // A new adapter is built on every normal state from a mutable copy of the list; if the
        // model or its list is null, the adapter becomes null and the list is emptied.
        discountsRecyclerView.adapter = responseModel?.listReceiptsDiscounts?.toMutableList()?.let {
            ReceiptsDiscountsAdapter(
                it,
                data.police,
                data.conditionalRefund,
                {
                    // Se ha mostrado el descuento condicionado
                    vm.onDiscountConditionalRefundShowed()
                }
            )
        }
    }

}
