/*
 * Shows the Cepsa vouchers with their QR images and their validity date. Setup installs an empty
 * adapter. Each normal state writes the formatted date and, when vouchers exist, asks the view
 * model to build list items. The alternative state then pushes those items into the adapter.
 */
package com.galvadex.lineadirecta.ui.renewal.cepsacheck

import androidx.recyclerview.widget.RecyclerView

import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml

import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class CepsaCheckViewFragment :
    BaseToolbarsFragment<CepsaCheckState, CepsaCheckViewModel, PromotionsNavigator.Navigation>() {

    /**
     * Set during initialization, and reading it earlier throws.
     */
    private lateinit var vm: CepsaCheckViewModel
    override val layoutId = R.layout.fragment_cepsa_check

    override fun onInitializedWithToolbarsManagement(
        viewModel: CepsaCheckViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // onAlternative casts the RecyclerView's adapter to CepsaCheckAdapter, so the adapter must
        // be in place by then or that cast fails.
        setupRecycler()
    }

    override fun onNormal(data: CepsaCheckState) {
        // The YYYYMMDD date is reordered to day-month-year, and the resource text is parsed as
        // HTML.
        view!!.findViewById<TextView>(R.id.tvCepsaValidityDate).apply {
            text = getString(
                R.string.cepsa_check_validity_date,
                data.validityDate.fromYYYYMMDDtoTimeInFormatDDMMYYYY()
            ).fromHtml()
        }
        if (data.vouchersList.isNotEmpty()) {
            vm.getCepsaListModel(requireContext())
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        vm.checkDataState {
            // cepsaListModel replaces the adapter's list as a fresh mutable copy.
            with(view!!) {
                with(findViewById<RecyclerView>(R.id.rvCepsaCheckQRCode)) {
                    (adapter as CepsaCheckAdapter).updateList(it.cepsaListModel.toMutableList())
                }
            }
        }
    }

    fun setupRecycler() {
        val adapter = CepsaCheckAdapter(mutableListOf())

        with(view!!) {
            with(findViewById<RecyclerView>(R.id.rvCepsaCheckQRCode)) {
                this.adapter = adapter
            }
        }
    }

    override val navigator: PromotionsNavigator by instance()
    override val viewModelSeed: CepsaCheckViewModel by instance()

    override fun onError(error: Throwable): Boolean = false
}
