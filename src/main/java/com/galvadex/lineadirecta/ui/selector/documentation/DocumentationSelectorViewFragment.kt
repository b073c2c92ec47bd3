/*
 * Shows the policies a user can choose from to reach documentation. Initialization stores the view
 * model and gives the list a vertical layout. Each normal state sets the subtitle, then either
 * updates the existing SelectorAdapter or creates one whose clicks call navigateToDetail.
 * Alternative states can open a loading dialog, which normal states and onResume close.
 */
package com.galvadex.lineadirecta.ui.selector.documentation

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.selector.SelectorAdapter

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DocumentationSelectorViewFragment : BaseToolbarsFragment<DocumentationSelectorState,
        DocumentationSelectorViewModel,
        HomeNavigator.Navigation>() {

    /**
     * Assigned only in onInitializedWithToolbarsManagement. Item clicks and onError read it, so
     * they throw if they run before that call.
     */
    lateinit var vm: DocumentationSelectorViewModel

    override val navigator: HomeNavigator by instance()

    override val layoutId = R.layout.fragment_selector

    /**
     * Both dialog providers are resolved lazily from Kodein by their tag strings.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    private val renewalDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")

    override val viewModelSeed: DocumentationSelectorViewModel by instance()

    override fun onInitializedWithToolbarsManagement(viewModel: DocumentationSelectorViewModel,
                                                     mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        // Only the layout manager is set here. The adapter is created on the first normal state.
        setupRecycler()
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvSelector).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        // Only SHOW_DIALOG_LOADING is handled, and other alternative types are ignored.
        when(data.type) {
            DocumentationSelectorViewModel.SHOW_DIALOG_LOADING ->
                loadingDialog.show(LoadingDialogData(title = getString(R.string.dialog_loading_title),
                        message = getString(R.string.dialog_loading_message)))
        }

    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onNormal(data: DocumentationSelectorState) {
        requireView().findViewById<TextView>(R.id.tvSelectorSubtitle).apply {
            text = getString(R.string.documents_select_insurance)
        }
        // With no adapter yet, `as?` yields null, so the elvis branch builds one. Later states
        // reuse it through updateList.
        requireView().findViewById<RecyclerView>(R.id.rvSelector).apply {
            (adapter as? SelectorAdapter)?.updateList(data.policesList)
                    ?: setupPictures(data.policesList)
        }

        // Reaching a normal state closes any loading dialog opened by onAlternative, and also the
        // report dialog.
        loadingDialog.hide()
        renewalDialog.hide()
    }

    private fun setupPictures(listItems: List<PoliceModel>) {
        // The adapter gets a new mutable copy of the list rather than the state's own list.
        requireView().findViewById<RecyclerView>(R.id.rvSelector).adapter =
                SelectorAdapter(listItems.toMutableList()) { police ->
                    vm.navigateToDetail(police)
                }
    }

    override fun onResume() {
        super.onResume()
        // Closes a loading dialog that may still be open when the screen comes back to the
        // foreground.
        loadingDialog.hide()
    }

    /**
     * Every error sends the documentation-selector server-error analytics event and returns true.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticDocumentationSelector()
        return true
    }
}
