/*
 * Provides the shared base for tow-cancellation screens, driving three injected dialogs (reason
 * selector, cancel confirmation, loading) from view-model states. When initialised, it keeps the
 * view model and attaches listeners to the dialogs. After that, each alternative state chooses
 * which dialog to show, and every dialog button or back press is passed back to view-model hooks.
 * The view model therefore owns the flow, and this fragment only shows dialogs and reports input.
 */
package com.galvadex.lineadirecta.ui.tow.towCancelation

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogListener
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * VM is bound to CancelTowBaseViewModel so that the dialog listeners and the selector callback can
 * call its cancel hooks for any subclass.
 */
abstract class CancelTowBaseViewFragment<S : EmaBaseState, VM : CancelTowBaseViewModel<S, NS>, NS : EmaNavigationState> : BaseToolbarsFragment<S, VM, NS>() {

    /**
     * This is assigned in onInitializedWithToolbarsManagement, and the selector item callback
     * reads it later, so reading it before initialisation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    /**
     * Kodein resolves each provider by its tag on first access, and the providers are open so that
     * subclasses can supply different ones.
     */
    open val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    open val selectorCancelDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SELECTOR")
    open val towCanceledDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")

    override fun onInitializedWithToolbarsManagement(viewModel: VM, mainToolbarViewModel: MainToolbarsViewModel) {
        mViewModel = viewModel
        // Listeners are registered here once, before onAlternative can show any dialog, so that
        // presses always reach the view model.
        setupDialogs(viewModel)
    }

    /**
     * Nothing to render here; subclasses draw their own state and call this first.
     */
    override fun onNormal(data: S) {
    }

    /**
     * No error is handled here; subclasses that show their own error dialogs override this.
     */
    override fun onError(error: Throwable): Boolean = false

    // 0: cancel reason selector, 1: cancel confirmation, 2: tow reserve loading, 3: generic loading
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            0 -> {
                // The other cancel dialog is hidden first so that only one is visible at a time,
                // and type 1 does the reverse.
                towCanceledDialog.hide()
                selectorCancelDialog.show(
                    SelectorDialogData(
                        resources.getString(R.string.dialog_cancel_tow_title),
                        null,
                        { mViewModel.onActionCancelItemSelected(it) },
                        getArraySelectorTypeCancelCause(),
                        resources.getString(R.string.accept)
                    )
                )
                // The view model is told that the selector is shown only after show has been
                // called.
                mViewModel.onTowCancelDialogShow()
            }
            1 -> {
                selectorCancelDialog.hide()
                towCanceledDialog.show(
                    SimpleDialogData(
                        title = resources.getString(R.string.dialog_cancel_tow_confirm_tiltle),
                        acceptBtnText = resources.getString(R.string.accept),
                        icon = resources.getDrawable(R.drawable.ic_alert_cancel_tow, context?.theme)
                    )
                )
            }
            // Types 2 and 3 share loadingDialog and differ only in their texts, while any other
            // type value shows nothing.
            2 -> loadingDialog.show(
                LoadingDialogData(
                    title = resources.getString(R.string.tow_reserve_activity_indicator_title),
                    message = resources.getString(R.string.tow_reserve_activity_indicator_description)
                )
            )
            3 -> loadingDialog.show(
                LoadingDialogData(
                    title = resources.getString(R.string.dialog_loading_title),
                    message = resources.getString(R.string.dialog_loading_message)
                )
            )
        }
    }

    private fun setupDialogs(viewModel: VM) {
        // Cancel and back press are handled the same way: the selection is dropped, then the
        // dialog is reported closed.
        selectorCancelDialog.setDialogListener(object : SelectorDialogListener {
            override fun onCancelClicked() {
                viewModel.onActionSelectorCancel()
                viewModel.onTowCancelClosed()
            }

            override fun onBackPressed() {
                viewModel.onActionSelectorCancel()
                viewModel.onTowCancelClosed()
            }

            // The chosen reason is accepted first, then the button click is reported, so both
            // hooks run in that order.
            override fun onAcceptClicked() {
                viewModel.onActionTowCancelReasonAccepted()
                viewModel.onTowCancelBtnClicked()
            }
        })

        // Cancel and back only call onActionTowCanceledCanceled, while confirm also calls
        // onTowCancelAccepted.
        towCanceledDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                viewModel.onActionTowCanceledCanceled()
            }

            override fun onConfirmClicked() {
                viewModel.onActionTowCanceledAccepted()
                viewModel.onTowCancelAccepted()
            }

            override fun onBackPressed() {
                viewModel.onActionTowCanceledCanceled()
            }
        })
    }

    /**
     * A new array is built on every show, holding three fixed causes in display order, each with
     * its label text and its CancelCause value.
     */
    private fun getArraySelectorTypeCancelCause(): Array<SelectorDialogData.ProblemModel> {
        return arrayOf(
            SelectorDialogData.ProblemModel(
                null,
                null,
                this.getString(R.string.dialog_cancel_tow_not_needed),
                "",
                SelectorDialogData.CancelCause.ASSISTANCE_NOT_NEED
            ),
            SelectorDialogData.ProblemModel(
                null,
                null,
                this.getString(R.string.dialog_cancel_tow_fixed),
                "",
                SelectorDialogData.CancelCause.ALREADY_WORKING
            ),
            SelectorDialogData.ProblemModel(
                null,
                null,
                this.getString(R.string.dialog_cancel_tow_assisted),
                "",
                SelectorDialogData.CancelCause.OTHER_TOW
            )
        )
    }
}
