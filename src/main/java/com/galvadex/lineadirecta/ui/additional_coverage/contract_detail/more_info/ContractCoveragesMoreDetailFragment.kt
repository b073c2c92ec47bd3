/*
 * Shows one coverage's detail page inside a WebView. The view model handed over by the toolbar
 * hook is stored. Each normal state then builds a full address from the state's relative path and
 * loads it.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info

import android.webkit.WebView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import org.kodein.di.generic.instance

class ContractCoveragesMoreDetailFragment :
    BaseToolbarsFragment<ContractCoveragesMoreDetailState, ContractCoveragesMoreDetailViewModel, CoverageContractNavigator.Navigation>() {

    override val viewModelSeed: ContractCoveragesMoreDetailViewModel by instance()
    /**
     * Assigned only in onInitializedWithToolbarsManagement, so reading it before that hook runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ContractCoveragesMoreDetailViewModel
    override val navigator: CoverageContractNavigator by instance()
    override val layoutId: Int = R.layout.fragment_contract_coverages_more_info

    override fun onInitializedWithToolbarsManagement(
        viewModel: ContractCoveragesMoreDetailViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
    }

    override fun onNormal(data: ContractCoveragesMoreDetailState) {
        super.onNormal(data)

        // requireView throws if the fragment has no view yet, so this must run only once the
        // layout is inflated.
        val wv: WebView = requireView().findViewById(R.id.wvContractCoverageMoreDetail)
        // isPenelope() picks the host, and getUrl() is appended directly with no separator added,
        // so the path must supply its own leading slash.
        val url = if (isPenelope()) "https://www.insurer-alt.example${data.getUrl()}" else "https://www.insurer-main.example${data.getUrl()}"
        wv.loadUrl(url)

    }
}
