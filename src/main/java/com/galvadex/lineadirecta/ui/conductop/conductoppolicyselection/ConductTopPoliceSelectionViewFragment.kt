/*
 * Shows the user's policies in a vertical list and forwards row taps to the view model. Once the
 * view model is ready, the fragment stores it and sets the list's layout manager. Each normal
 * state then hides the loading dialog and builds a new adapter from the state's policies. The
 * DIALOG_LOADING alternative state opens the loading dialog, and an error closes it, reports an
 * analytics event and returns false.
 */
package com.galvadex.lineadirecta.ui.conductop.conductoppolicyselection

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ConductTopPoliceSelectionViewFragment :
    BaseToolbarsFragment<ConductTopPoliceSelectionState, ConductTopPoliceSelectionViewModel, ConductTopNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_conductop_police_selection

    override val navigator: ConductTopNavigator by instance()
    override val viewModelSeed: ConductTopPoliceSelectionViewModel by instance()

    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    /**
     * Nullable because it stays null until onInitializedWithToolbarsManagement runs; until then,
     * tap and error calls made through vm are skipped.
     */
    private var vm: ConductTopPoliceSelectionViewModel? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: ConductTopPoliceSelectionViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupRecycler()
    }

    private fun setupRecycler() {
        // Only the layout manager is set here; onNormal attaches the adapter once the state brings
        // policies.
        requireView().findViewById<RecyclerView>(R.id.rvConductTopPoliceSelectionPoliceList).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {}

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // loading
            ConductTopPoliceSelectionViewModel.DIALOG_LOADING -> {
                showLoadingDialog()
            }
        }
    }

    override fun onNormal(data: ConductTopPoliceSelectionState) {
        // Closes any dialog opened by the DIALOG_LOADING alternative state before the list is
        // shown.
        loadingDialog.hide()
        requireView().findViewById<RecyclerView>(R.id.rvConductTopPoliceSelectionPoliceList).apply {
            adapter = ConductTopPoliceAdapter(
                data.polices.toMutableList()
            ) {
                vm?.onPoliceClick(it)
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        vm?.onServerErrorAnalyticConducTopPoliceSelection()
        return false
    }

    private fun showLoadingDialog() {
        loadingDialog.show(
            LoadingDialogData(
                getString(R.string.dialog_loading_title)
            )
        )
    }
}
