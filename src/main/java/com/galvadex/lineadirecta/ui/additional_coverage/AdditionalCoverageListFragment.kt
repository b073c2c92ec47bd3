/*
 * Shows the additional coverages from the view model's state in a RecyclerView and drives a
 * loading dialog from state callbacks. The view model arrives in
 * onInitializedWithToolbarsManagement, and the adapter is attached in onViewCreated. Each normal
 * state rebuilds the list from filteredCoverages and hides the dialog. The alternative state shows
 * the dialog, and errors hide it. Coverage clicks go straight to the view model.
 */
package com.galvadex.lineadirecta.ui.additional_coverage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.navigation.AdditionalCoverageNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageItemClickListener
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageState
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class AdditionalCoverageListFragment :
    BaseToolbarsFragment<
            AdditionalCoverageState,
            AdditionalCoverageViewModel,
            AdditionalCoverageNavigator.Navigation>(),
    AdditionalCoverageItemClickListener {

    override val layoutId = R.layout.fragment_additional_coverage_list

    override val navigator: AdditionalCoverageNavigator by instance()
    override val viewModelSeed: AdditionalCoverageViewModel by instance()

    /**
     * Assigned only in onInitializedWithToolbarsManagement, so a click arriving before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AdditionalCoverageViewModel

    /**
     * Built once and reused across states, so submitList can diff each new list against the
     * previous one; it receives this fragment, which item holders pass to every
     * AdditionalCoveragesView.
     */
    private val coverageAdapter by lazy { AdditionalCoverageListAdapter(this) }
    private val loadingDialog by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(
        viewModel: AdditionalCoverageViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super so that requireView inside setupListAdapter finds the created view.
        setupListAdapter()
    }

    override fun onNormal(data: AdditionalCoverageState) {
        super.onNormal(data)

        setupCoverages(data.filteredCoverages)
        // Hiding here and in onError closes the dialog whether loading ends in data or failure.
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        super.onAlternative(data)

        when (data.type) {
            // Extra data type that requests the loading dialog
            10 -> {
                loadingDialog.show(
                    LoadingDialogData(
                        resources.getString(R.string.dialog_loading_title)
                    )
                )
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()

        return super.onError(error)
    }


    override fun onMoreAdditionalCoverageClicked() {
    }

    override fun onAdditionalCoverageClicked(item: AdditionalCoverageItemModel, coveragePosition: Int) {
        viewModel.onAdditionalCoverageClicked(item, coveragePosition)
    }

    private fun setupListAdapter() {
        val recyclerCoverages = requireView().findViewById<RecyclerView>(R.id.rvAdditionalCoverageList)
        recyclerCoverages.adapter = coverageAdapter
    }

    /**
     * A null list leaves the current contents on screen, while an empty list clears them.
     */
    private fun setupCoverages(coverages: List<AdditionalCoverageModel>?) {
        coverages?.let {
            // map adds a header only for a non-empty list, so three coverages become four entries
            // and zero coverages become none.
            coverageAdapter.submitList(AdditionalCoverageListAdapter.map(coverages))
        }
    }
}
