/*
 * Fragment for the documents and receipts screen that takes its view model and navigator from the
 * dependency container and wires one link to the view model's onActionLinkLDA. State can arrive
 * through updateData before or after initialization. It is pushed to the view model once one is
 * held, and it is also cached. The cached value is replayed into the view model when
 * onInitializedWithToolbarsManagement runs. Errors are not consumed, and normal-state renders do
 * nothing.
 */
package com.galvadex.lineadirecta.ui.documentreceipt

import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.home.HomeDashboardPage

import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DocumentsAndReceiptsViewFragment :
    BaseToolbarsFragment<DocumentsAndReceiptsState, DocumentsAndReceiptsViewModel, HomeNavigator.Navigation>(),
    HomeDashboardPage {

    override val viewModelSeed: DocumentsAndReceiptsViewModel by instance()
    override val navigator: HomeNavigator by instance()

    override val layoutId: Int = R.layout.fragment_documentation_and_receipts

    override val inputStateKey: String = DocumentsAndReceiptsState::class.java.name

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onNormal(data: DocumentsAndReceiptsState) {

    }

    override fun getFragment(): Fragment = this

    override fun onAlternative(data: EmaExtraData) {}

    override fun onInitializedWithToolbarsManagement(
        viewModel: DocumentsAndReceiptsViewModel, mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Kept so that later updateData calls can reach the view model directly.
        vm = viewModel

        // to initialize the viewmodel in interfaces that are intended to deliver that input after initialization.
        data?.let {
            viewModel.data = it
        }

        setupButtons(viewModel)
    }

    private fun setupButtons(viewModel: DocumentsAndReceiptsViewModel) {
        // requireView throws if no view exists yet, so this setup has to run after the view is
        // created.
        requireView().findViewById<TextView>(R.id.tvDocumentationReceiptsLinkLDA)
            .setOnClickListener { viewModel.onActionLinkLDA() }
    }

    private var vm: DocumentsAndReceiptsViewModel? = null
    private var data : DocumentsAndReceiptsState? = null

    override fun updateData(data: Any?) {
        (data as? DocumentsAndReceiptsState)?.let {
            vm?.data = it
            this.data = it
        }
    }
}
