/*
 * Shows the tow-assigning screen, keeps its dialogs and views in step with TowStateAsigningState,
 * and asks the view model for the tow service on each resume. The first request is delayed 30
 * seconds on a main-thread Handler, and onPause cancels it if it is still pending. Errors open a
 * simple dialog, and every way of closing it pops the back stack. The viewModel field is only set
 * in onInitializedWithToolbarsManagement, so that call must come before onResume reads it.
 */
package com.galvadex.lineadirecta.ui.tow.towState.asigning

import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towCancelation.CancelTowBaseViewFragment

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class TowStateAsigningViewFragment :
    CancelTowBaseViewFragment<TowStateAsigningState, TowStateAsigningViewModel, TowNavigator.Navigation>() {
    private val errorDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")
    override val viewModelSeed: TowStateAsigningViewModel by instance()
    override val navigator: TowNavigator by instance()
    /**
     * A lateinit read before onInitializedWithToolbarsManagement assigns it throws, so onResume
     * and the error dialog callbacks rely on that call having run first.
     */
    private lateinit var viewModel: TowStateAsigningViewModel
    /**
     * Bound to the main looper, so the delayed request runs on the UI thread.
     */
    private val firstRequestHandler = Handler(Looper.getMainLooper())

    override val layoutId: Int = R.layout.fragment_tow_state_asigning

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowStateAsigningViewModel,
        mainToolbarViewModel: MainToolbarsViewModel,
    ) {
        super.onInitializedWithToolbarsManagement(viewModel, mainToolbarViewModel)
        this.viewModel = viewModel
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // The first request for the tow service is delayed
        if (viewModel.isFirstTime) {
            // Example: the first resume at 0 s requests at 30 s. A pause at 10 s drops that
            // request, and because isFirstTime is already false, the next resume requests at once.
            firstRequestHandler.postDelayed({
                viewModel.getTowService()
            }, 30 * 1000L)
        } else {
            viewModel.getTowService()
        }
        // Cleared in both branches, so only the first resume of this view model gets the delay.
        viewModel.isFirstTime = false
    }

    override fun onPause() {
        // A null token removes every pending runnable and message on this handler, including the
        // delayed first request.
        firstRequestHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onNormal(data: TowStateAsigningState) {
        // The cancel dialog follows state: onAlternative gets EmaExtraData(0) when the flag is
        // set, and otherwise the selector dialog is hidden.
        if (data.cancelDialogShowed) {
            onAlternative(data = EmaExtraData(0))
        } else {
            selectorCancelDialog.hide()
        }
        // Each normal state closes the cancelled, loading and error dialogs.
        towCanceledDialog.hide()
        loadingDialog.hide()
        errorDialog.hide()
        val tvTowStateAsigningPlaceSubtitle: TextView = requireView().findViewById(R.id.tvTowStateAsigningPlaceSubtitle)
        tvTowStateAsigningPlaceSubtitle.text = data.address_2
        val btnTowStateCancelTow = requireView().findViewById<Button>(R.id.btnTowStateCancelTow)
        btnTowStateCancelTow.isVisible = data.showCancelAction
    }

    override fun onError(error: Throwable): Boolean {
        showErrorDialog()
        // Returning true marks the error as handled here.
        return true
    }

    private fun initListener() {
        requireView().findViewById<Button>(R.id.btnTowStateCancelTow).setOnClickListener {
            mViewModel.onActionCancel()
        }
    }

    private fun showErrorDialog() {
        errorDialog.show(
            data = SimpleDialogData(
                title = getString(R.string.dialog_simple_title_error),
                message = getString(R.string.dialog_simple_message_error),
                acceptBtnText = getString(R.string.accept),
                cancel = "",
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert),
            ),
        )
        // Confirm, cancel and back all call popBackStack, so dismissing the error always leaves
        // this screen.
        errorDialog.setDialogListener(
            dialogListener = object : SimpleDialogListener {
                override fun onConfirmClicked() {
                    viewModel.popBackStack()
                }

                override fun onCancelClicked() {
                    viewModel.popBackStack()
                }

                override fun onBackPressed() {
                    viewModel.popBackStack()
                }
            },
        )
    }
}
