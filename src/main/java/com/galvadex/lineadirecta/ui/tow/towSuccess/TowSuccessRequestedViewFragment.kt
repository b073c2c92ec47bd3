/*
 * Shows the tow success screen and drives a loading dialog from its view model's state: normal
 * state hides it, extra data of type 0 shows it, and errors go to the base class. The view model
 * received at initialization is kept so the detail button can call it.
 */
package com.galvadex.lineadirecta.ui.tow.towSuccess

import android.widget.Button

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class TowSuccessRequestedViewFragment :
    BaseToolbarsFragment<TowSuccessRequestedState, TowSuccessRequestedViewModel, TowNavigator.Navigation>() {

    /**
     * Set in onInitializedWithToolbarsManagement; reading it before that throws.
     */
    private lateinit var viewModel: TowSuccessRequestedViewModel
    override val layoutId = R.layout.layout_tow_request_success
    override val navigator: TowNavigator by instance()
    override val viewModelSeed : TowSuccessRequestedViewModel by instance()

    /**
     * Resolved by its tag, so the tag must match the one the loading dialog provider is bound
     * under.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowSuccessRequestedViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        initClickListeners()
    }

    override fun onNormal(data: TowSuccessRequestedState) {
        loadingDialog.hide()
    }

    /**
     * No error is handled here; every error goes to the base handling.
     */
    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {
        // Extra data of type 0 asks for the loading dialog
        if (data.type == 0) {
            loadingDialog.show(
                LoadingDialogData(
                    title = getString(R.string.dialog_loading_title),
                    message = getString(R.string.dialog_loading_message)
                )
            )
        }
    }

    private fun initClickListeners() {
        // Uses the fragment's view, which must already exist when this runs, or the non-null
        // assertion throws.
        view!!.findViewById<Button>(R.id.bvToDetail).setOnClickListener {
            viewModel.showDetails()
        }
    }
}
