/*
 * Shows a tow request while it runs, and lets the user turn a failure into a call-centre action.
 * The view model arrives in onInitializedWithToolbarsManagement and is kept for the error path. On
 * an error, the screen first reports the failure to analytics, then opens an attention dialog
 * whose buttons call back into the same view model.
 */
package com.galvadex.lineadirecta.ui.tow.towForm.towFormRequest

import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.domain.exception.TowException
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider

import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class TowRequestingViewFragment :
    BaseToolbarsFragment<TowRequestingState, TowRequestingViewModel, TowNavigator.Navigation>() {

    override val viewModelSeed: TowRequestingViewModel by instance()
    override val navigator: TowNavigator by instance()
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ATTENTION")
    override val layoutId: Int = R.layout.fragment_tow_requesting

    /**
     * This is set only in onInitializedWithToolbarsManagement, so onError and the dialog callbacks
     * need that call to have run first.
     */
    private lateinit var viewModel: TowRequestingViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowRequestingViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
    }

    /**
     * Nothing to render: the request starts on its own and this screen only shows its progress.
     */
    override fun onNormal(data: TowRequestingState) {
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticTowForm()
        showCallCenterAssistanceDialog(error as TowException)
        return true
    }

    private fun showCallCenterAssistanceDialog(error: TowException) {
        // The listener is attached before show so that the first click already reaches it.
        attentionDialog.apply {
            setDialogListener(object : AttentionDialogListener {
                override fun onCancelClicked() {
                    // Cancel and back behave the same way: they tell the view model the call was
                    // declined, then close the dialog.
                    viewModel.onActionDialogCallCanceled()
                    attentionDialog.hide()
                }

                override fun onInfoClicked() {
                    // The view model gets the description with its spaces removed, so "1 2 3" is
                    // passed as "123".
                    viewModel.onActionDialogCallInfo(error.description.replace(" ", ""))
                }

                override fun onBackPressed() {
                    viewModel.onActionDialogCallCanceled()
                    attentionDialog.hide()
                }
            })
            // The dialog displays the description unchanged, spaces included, as its info text.
            show(
                AttentionDialogData(
                title = getString(R.string.tow_generic_error_title),
                message = getString(R.string.tow_generic_error_message),
                info = error.description,
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_info)
            )
            )
        }
    }
}
