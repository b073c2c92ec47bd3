/*
 * Serves as the shared base fragment for the personal-data edit screens, and it turns alternative
 * states from the view model into dialogs. A cancel-confirmation, a success or a loading dialog is
 * shown depending on the alternative type. The dialog listeners pass user choices back to the view
 * model stored in vm. A normal state hides the cancel and success dialogs again. The dialog
 * providers come from Kodein by tag, and vm must be set during initialization before any dialog
 * callback fires.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.simple.vertical.SimpleVerticalDialogData
import com.galvadex.lineadirecta.dialog.simple.vertical.SimpleVerticalDialogListener
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * T and U are not used in this class body, so they are available for subclasses to bind.
 */
abstract class ClientDataEditPersonalBaseFragment<S : EmaBaseState, VM : ClientDataEditPersonalBaseViewModel<S>, T, U> :
    BaseToolbarsFragment<S, VM, ClientDataEditPersonalBaseNavigator.Navigation>() {

    /**
     * This is set only in onInitializedWithToolbarsManagement. The dialog listeners read it, so a
     * callback that fires before initialization throws UninitializedPropertyAccessException.
     */
    lateinit var vm: ClientDataEditPersonalBaseViewModel<S>

    override val navigator: ClientDataEditPersonalBaseNavigator by instance()

    /**
     * The Kodein tags select which dialog implementation each provider resolves to, and a
     * different tag would bind a different dialog.
     */
    private val cancelDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE_VERTICAL")

    private val successfullyDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")

    /**
     * This is protected rather than private, so subclasses can reach the loading dialog, which
     * onNormal does not hide.
     */
    protected val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(
        viewModel: VM,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // 150: cancel dialog, 151: success dialog, 152: loading dialog
            ClientDataEditPersonalBaseViewModel.CANCEL_DIALOG -> {
                // The safe cast turns any non-Boolean extra, or a missing one, into null. That
                // value is then passed unchanged to every cancel-dialog callback.
                val isSummary = data.extraData as? Boolean
                setCancelDialog(isSummary)
            }
            ClientDataEditPersonalBaseViewModel.SUCCESSFULLY_DIALOG -> {
                setSuccessfullyDialog()
            }
            ClientDataEditPersonalBaseViewModel.LOADING_DIALOG -> {
                showLoadingDialog()
            }
            else -> {
            }
        }
    }

    override fun onNormal(data: S) {
        // Returning to the normal state closes any open cancel or success dialog. Only the loading
        // dialog is left as it is.
        cancelDialog.hide()
        successfullyDialog.hide()
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * The dialog is shown first and its listener is attached afterwards. Each call replaces the
     * listener, so the isSummary value it captures always comes from the latest request.
     */
    private fun setCancelDialog(isSummary: Boolean?) {
        showCancelDialog()
        setCancelDialogListeners(isSummary)
    }

    private fun showCancelDialog() {
        val icon =
            requireContext().getDrawable(R.drawable.ic_alert_rounded)
        val title = this.getString(R.string.client_data_edit_personal_cancel_dialog_title)
        val btnOne = this.getString(R.string.client_data_edit_personal_cancel_dialog_accept)
        val btnTwo = this.getString(R.string.client_data_edit_personal_cancel_dialog_cancel)
        cancelDialog.show(
            SimpleVerticalDialogData(
            title = title,
            accept = btnOne,
            cancel = btnTwo,
            showCross = true,
            cancelable = true,
            image = icon
        )
        )
    }

    private fun setCancelDialogListeners(isSummary: Boolean?) {
        cancelDialog.setDialogListener(object : SimpleVerticalDialogListener {
            override fun onCancelClicked() {
                vm.onCancelDialogCancelClicked(isSummary)
            }

            override fun onConfirmClicked() {
                vm.onCancelDialogConfirmClicked(isSummary)
            }

            // Pressing back inside the dialog counts as a cancel rather than a confirm.
            override fun onBackPressed() {
                vm.onCancelDialogCancelClicked(isSummary)
            }
        })
    }

    private fun setSuccessfullyDialog() {
        showSuccessfullyDialog()
        setSuccessfullyDialogListeners()
    }

    private fun showSuccessfullyDialog() {
        val icon =
            requireContext().getDrawable(R.drawable.ic_circle_checked_filled_)
        val title =
            this.getString(R.string.client_data_edit_personal_successful_dialog_title)
        val btnOne =
            this.getString(R.string.client_data_edit_personal_successful_dialog_accept)
        successfullyDialog.show(
            AcceptDialogData(
                title = title,
                image = icon,
                accept = btnOne,
                showCross = true
            )
        )
    }

    private fun showLoadingDialog() {
        val message = this.getString(R.string.dialog_loading_title)
        loadingDialog.show(
            LoadingDialogData(
                title = message
            )
        )
    }

    private fun setSuccessfullyDialogListeners() {
        successfullyDialog.setDialogListener(object : AcceptDialogListener {
            override fun onConfirmClicked() {
                vm.onSuccessfullyDialogConfirmClicked()
            }

            // Pressing back counts as confirming, so the view model takes the same success path
            // either way.
            override fun onBackPressed() {
                vm.onSuccessfullyDialogConfirmClicked()
            }
        })
    }

    /**
     * This reports false for every error.
     */
    override fun onError(error: Throwable): Boolean = false
}
