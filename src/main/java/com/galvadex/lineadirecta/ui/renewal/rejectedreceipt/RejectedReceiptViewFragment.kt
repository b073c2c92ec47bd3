/*
 * Shows the rejected-receipt screen from the shared PoliceDetailState, with a button that leads on
 * to the receipts. The view model arrives through onInitializedWithToolbarsManagement and is kept
 * for that button, so it must be set before any click. An alternative state of type
 * SHOW_DIALOG_LOADING opens the tagged loading dialog, and the next normal state closes it.
 */
package com.galvadex.lineadirecta.ui.renewal.rejectedreceipt

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_reject_receipt.*
import org.kodein.di.generic.instance

class RejectedReceiptViewFragment :
    BaseToolbarsFragment<PoliceDetailState, RejectedReceiptViewModel, ManagementNavigator.Navigation>() {

    private lateinit var vm: RejectedReceiptViewModel
    override val layoutId = R.layout.fragment_reject_receipt
    override val navigator: ManagementNavigator by instance()
    override val viewModelSeed: RejectedReceiptViewModel by instance()
    private val loadingDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_LOADING"
    )

    override fun onInitializedWithToolbarsManagement(
        viewModel: RejectedReceiptViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
    }

    override fun onAlternative(data: EmaExtraData) {
        // Alternative states of any other type are ignored.
        when (data.type) {
            // Loading state
            RejectedReceiptViewModel.SHOW_DIALOG_LOADING -> {
                val title = getString(R.string.dialog_loading_title)
                val message = getString(R.string.dialog_loading_message)
                loadingDialog.show(LoadingDialogData(title, message))
            }
        }
    }

    override fun onNormal(data: PoliceDetailState) {
        loadingDialog.hide()

        // This runs on every normal state, and each call replaces the previous listener, so
        // repeated states never stack click handlers.
        btnGoToReceipts.setOnClickListener {
            vm.goToReceipts()
        }
    }

    override fun onError(error: Throwable): Boolean = false
}
