/*
 * Shows a list of poll items in a RecyclerView, sends the edited answers through the view model,
 * and shows loading, success and rate-the-app dialogs. Initialization stores the view model,
 * registers the dialog listeners, sets the list layout and connects the send button to the
 * adapter's items. Each normal state hides every dialog and builds the adapter once, as soon as
 * poll items arrive. Alternative states pick a dialog by type, and the dialog buttons report back
 * to the view model. The view model must be assigned before any button or dialog callback runs.
 */
package com.galvadex.lineadirecta.ui.poll

import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.PackageUtils
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.model.PollItems
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class PollValorationFragment :
    BaseToolbarsFragment<PollValorationState, PollValorationViewModel, HomeNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_poll_valoration
    override val navigator: HomeNavigator by instance()
    override val viewModelSeed: PollValorationViewModel by instance()
    /**
     * Assigned in the initialization callback, so reading it from a listener before that callback
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var vm: PollValorationViewModel

    /**
     * Each dialog provider is resolved lazily from the Kodein container by its tag string.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val changedSuccessfullyDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val playStoreDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")

    /**
     * Stays null until a normal state carries poll items, and is never rebuilt after that, so poll
     * lists in later states are ignored.
     */
    var adapter: PollAdapter? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: PollValorationViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {

        vm = viewModel

        dialogListeners()

        // Only the layout manager is set here, because the adapter can only be built once onNormal
        // has the poll items.
        requireView().findViewById<RecyclerView>(R.id.pollRecyclerList).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        // Pressing the button before the adapter exists does nothing, because of the safe calls.
        requireView().findViewById<Button>(R.id.pollSendForm).setOnClickListener {
            adapter?.listItems?.let {
                vm.onSendPollsClicked(it)
            }
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        // 0: loading, 1: poll sent, 2: rate the app
        when (data.type) {
            PollValorationViewModel.DIALOG_LOADING -> {
                loadingDialog.show(LoadingDialogData(title = resources.getString(R.string.dialog_loading_title)))
            }
            PollValorationViewModel.DIALOG_SUCCESS_POLL -> {
                (activity as MainToolbarsViewActivity).setControlPoll(true)
                changedSuccessfullyDialog.show(
                    ReportDialogData(
                        image = resources.getDrawable(R.drawable.ic_ok, context?.theme),
                        title = resources.getString(R.string.polls_dialog_correct_title),
                        message = resources.getString(R.string.polls_dialog_correct_message),
                        buttonOk = resources.getString(R.string.accept),
                        cancelable = true
                    )
                )
            }
            PollValorationViewModel.DIALOG_PLAY_STORE -> {
                (activity as MainToolbarsViewActivity).setControlPoll(true)
                playStoreDialog.show(
                    ReportDialogData(
                        image = resources.getDrawable(R.drawable.ic_rate_app),
                        title = getString(R.string.polls_dialog_title),
                        message = getString(R.string.polls_dialog_message),
                        buttonOk = getString(R.string.polls_dialog_accept),
                        buttonLater = getString(R.string.cancel)
                    )
                )
            }
        }
    }

    /**
     * A normal state closes all three dialogs, so any dialog opened by onAlternative stays visible
     * only until the view model returns to a normal state.
     */
    override fun onNormal(data: PollValorationState) {
        loadingDialog.hide()
        changedSuccessfullyDialog.hide()
        playStoreDialog.hide()

        // Both checks are needed: without the null check on the adapter, every normal state would
        // build a new adapter.
        if(data.pollItems != null && adapter == null) {
            adapter = PollAdapter(
                data.pollItems as MutableList<PollItems>,
                { isEnable: Boolean ->
                    requireView().findViewById<Button>(R.id.pollSendForm).isEnabled = isEnable
                },
                { vm.onFieldPollEdited() },
                requireContext()
            )
            requireView().findViewById<RecyclerView>(R.id.pollRecyclerList).apply {
                // The qualified this is needed because, inside apply, a bare adapter would refer
                // to the RecyclerView's own property.
                adapter = this@PollValorationFragment.adapter
            }
        }
    }

    /**
     * Every error reported to this fragment is recorded through the view model's analytics call.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticPollValoration()
        return false
    }

    /**
     * Called once during initialization so that both report dialogs have listeners before
     * onAlternative can show them.
     */
    private fun dialogListeners() {
        changedSuccessfullyDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                changedSuccessfullyDialog.hide()
                // Confirm and later do the same thing here, while back only closes the dialog and
                // does not notify the view model.
                vm.onActionDialogCloseSessionAccepted()
            }

            override fun onLaterClicked() {
                changedSuccessfullyDialog.hide()
                vm.onActionDialogCloseSessionAccepted()
            }

            override fun onBackPressed() {
                changedSuccessfullyDialog.hide()
            }
        })

        playStoreDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                // Unlike the other buttons, this branch does not hide the dialog itself; it opens
                // the store and then makes two view model calls in this order.
                PackageUtils.goToPlayStore(
                    requireContext(),
                    "com.example.app",
                    // Build flavor compared with the client flavor
                    useCustomWebLink = "client.alpha" == "client.beta"
                )
                vm.onPlayStoreAcceptClicked()
                vm.onActionDialogCloseSessionAccepted()
            }

            override fun onLaterClicked() {
                playStoreDialog.hide()
                vm.onActionDialogCloseSessionAccepted()
            }

            override fun onBackPressed() {
                playStoreDialog.hide()
            }
        })
    }
}
