/*
 * Shows the confirmation screen after a tow booking change and passes its one button press to the
 * view model. When the base class supplies the view model, the fragment stores it and then wires
 * the button. The view model controls the loading dialog through screen states. An alternative
 * state with TOW_DIALOG_LOADING shows the dialog, and the next normal state hides it.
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

class TowSuccessChangedViewFragment(

) : BaseToolbarsFragment<TowSuccessRequestedState, TowSuccessChangedViewModel, TowNavigator.Navigation>() {
    override val layoutId = R.layout.layout_tow_changed_success
    override val navigator: TowNavigator by instance()
    override val viewModelSeed: TowSuccessChangedViewModel by instance()

    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    /**
     * This is set in onInitializedWithToolbarsManagement before initListeners runs, because the
     * click handler reads it.
     */
    private lateinit var viewModel: TowSuccessChangedViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: TowSuccessChangedViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
        initListeners()
    }

    override fun onNormal(data: TowSuccessRequestedState) {
        loadingDialog.hide()
    }

    /**
     * No error is handled here; every error goes to the base handling.
     */
    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {
        // Only the loading type opens the dialog, and any other alternative type is ignored.
        if (data.type == TowSuccessChangedViewModel.TOW_DIALOG_LOADING) loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title), getString(R.string.dialog_loading_message)))
    }

    private fun initListeners() {
        // This throws if the fragment has no view yet when initialization runs.
        view!!.findViewById<Button>(R.id.bvToDetail).setOnClickListener {
            viewModel.toDetail()
        }
    }
}
