/*
 * Shows a payment option as the title and a list of receipts in a vertical RecyclerView, driven by
 * ReceiptsViewState. The adapter is built empty once the view model arrives in
 * onInitializedWithToolbarsManagement. After that, each normal state pushes its receipts into the
 * adapter through updateList. setupRecycler must run after viewModel is assigned, because the
 * adapter is given the view model.
 */
package com.galvadex.lineadirecta.ui.renewal.receipts

import androidx.recyclerview.widget.LinearLayoutManager
import es.babel.easymvvm.core.state.EmaExtraData
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.adapter.ReceiptsFractionalAdapter
import kotlinx.android.synthetic.main.fragment_receipts_fractional_payment.*
import org.kodein.di.generic.instance

class ReceiptsViewFragment :
    BaseToolbarsFragment<ReceiptsViewState, ReceiptsViewModel, RenewalNavigator.Navigation>() {

    override val layoutId = R.layout.fragment_receipts_fractional_payment

    override val navigator: RenewalNavigator by instance()
    override val viewModelSeed: ReceiptsViewModel by instance()

    /**
     * Assigned in onInitializedWithToolbarsManagement; reading it before then throws, since it is
     * lateinit.
     */
    lateinit var viewModel: ReceiptsViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReceiptsViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        setupRecycler()
    }

    override fun onNormal(data: ReceiptsViewState) {
        tvReceiptsTitle.text = data.paymentOption
        // A null receipts list leaves the current rows as they are, while an empty list is still
        // passed on and shown.
        data.receipts?.let {
            // If the adapter is not a ReceiptsFractionalAdapter, the safe cast gives null and no
            // update happens.
            rvReceipts.adapter.let {
                (it as? ReceiptsFractionalAdapter)?.updateList(data.receipts)
            }
        }
    }

    fun setupRecycler() {
        val mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val mAdapter = ReceiptsFractionalAdapter(mutableListOf(), viewModel)
        rvReceipts.layoutManager = mLayoutManager
        rvReceipts.adapter = mAdapter
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {}
}
