/*
 * Runs the history screen and switches its list between states. Once the screen is set up, the
 * fragment keeps the view model and gives the list an empty adapter. A normal state puts a copy of
 * the state's list into that adapter and hides the loading dialog. An alternative state shows the
 * loading dialog, and an error reports an analytics event through the view model.
 */
package com.galvadex.lineadirecta.ui.suma.history

import androidx.recyclerview.widget.LinearLayoutManager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_historic_suma.view.*

import org.kodein.di.generic.instance

class SumaHistoricViewFragment :
    BaseToolbarsFragment<SumaHistoricState, SumaHistoricViewModel, HomeNavigator.Navigation>() {
    override val viewModelSeed: SumaHistoricViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override val layoutId = R.layout.fragment_historic_suma
    /**
     * Set only in onInitializedWithToolbarsManagement, so onError must not run before that call.
     */
    private lateinit var vm: SumaHistoricViewModel
    private val loadingDialog: EmaDialogProvider by instance(
        "KODEIN_TAG_DIALOG_LOADING"
    )

    override fun onInitializedWithToolbarsManagement(
        viewModel: SumaHistoricViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupRecycler()
    }

    private fun setupRecycler() {
        // view!! throws if the fragment has no view, so this must run while the layout is
        // attached.
        view!!.rvSumaHistoric.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        view!!.rvSumaHistoric.adapter =
            SumaHistoricAdapter(mutableListOf())
    }

    override fun onNormal(data: SumaHistoricState) {
        (view!!.rvSumaHistoric.adapter as SumaHistoricAdapter).updateList(data.historicAcumulatedListMonth.toMutableList())
        loadingDialog.hide()

    }

    /**
     * The dialog shown here is hidden by the next normal state in onNormal.
     */
    override fun onAlternative(data: EmaExtraData) {
        showLoadingDialog()
    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticSumaHistoric()
        return  false

    }

    private fun showLoadingDialog() {
        loadingDialog.show(
            LoadingDialogData(
                getString(R.string.dialog_loading_title),
                getString(R.string.dialog_loading_message)
            )
        )
    }
}
