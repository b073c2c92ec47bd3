/*
 * Shows a list of PoliceModel entries in a RecyclerView and reacts to states published by
 * ReceiptSelectorViewModel. State handed in through updateData may arrive before the view model is
 * bound, so it is cached and pushed into the view model once onInitializedWithToolbarsManagement
 * runs. onNormal fills or refreshes the list and closes both dialogs. onAlternative opens the
 * loading dialog or the renewal dialog. Tapping an item navigates onward with a
 * ReceiptsRefundState, and an error closes the loading dialog and reports the failure for
 * analytics.
 */
package com.galvadex.lineadirecta.ui.selector.receipts

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.home.HomeDashboardPage
import com.galvadex.lineadirecta.ui.selector.SelectorAdapter
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ReceiptSelectorViewFragment : BaseToolbarsFragment<ReceiptSelectorState, ReceiptSelectorViewModel, HomeNavigator.Navigation>(), HomeDashboardPage {
    /**
     * Last state received through updateData, kept so it can be handed to the view model once vm
     * has been assigned.
     */
    private var data: ReceiptSelectorState? = null

    /**
     * Assigned only in onInitializedWithToolbarsManagement; dialog listeners, item clicks and
     * onError all read it and assume that call has already happened.
     */
    lateinit var vm: ReceiptSelectorViewModel

    /*
     * Layout Resource
     */
    override val layoutId = R.layout.fragment_selector
    override val viewModelSeed: ReceiptSelectorViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override fun getFragment(): Fragment = this

    /**
     * the alternative dialog
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val renewalDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")

    /**
     * when update data
     */
    override fun updateData(data: Any?) {
        (data as? ReceiptSelectorState)?.let {
            // The isInitialized check keeps an early updateData call from touching vm before it is
            // assigned; the cached copy below covers that case.
            if (::vm.isInitialized) vm.data = it
            this.data = it
        }
    }

    /*
     * fragment vm
     */
    override fun onInitializedWithToolbarsManagement(viewModel: ReceiptSelectorViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        // Replays any state cached by an earlier updateData call into the freshly bound view
        // model.
        data?.let {
            viewModel.data = it
        }
        setupRecycler()
    }

    private fun setupRecycler() {
        // Only the layout manager is set here; the adapter is created lazily on the first
        // onNormal.
        view!!.findViewById<RecyclerView>(R.id.rvSelector).layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * Shows the loading dialog (type 17) or the renewal dialog (type 19).
     */
    override fun onAlternative(data: EmaExtraData) {
        // Types other than 17 and 19 are ignored.
        when (data.type) {
            17 -> {
                loadingDialog.show(
                    LoadingDialogData(
                        getString(R.string.dialog_loading_title),
                        getString(R.string.dialog_loading_message)
                    )
                )
            }
            19 ->
                renewalDialog(data.extraData as? PoliceModel)
        }
    }

    /**
     * Renewal dialog
     */
    private fun renewalDialog(policeModel: PoliceModel?) {
        // The listener is set again on every show, so confirm captures the current policeModel,
        // which is null when extraData is not a PoliceModel.
        renewalDialog.setDialogListener(object : ReportDialogListener {
            override fun onLaterClicked() = vm.onActionRenewalDialogLater()
            // Back only closes the dialog and does not notify the view model.
            override fun onBackPressed() = renewalDialog.hide()
            override fun onConfirmClicked() = vm.onActionRenewalDialogConfirm(policeModel)
        })
        renewalDialog.show(
            ReportDialogData(
                image = resources.getDrawable(R.drawable.ic_megaphone, context?.theme),
                title = resources.getString(R.string.dialog_renewal_title),
                message = resources.getString(R.string.dialog_renewal_message),
                buttonOk = resources.getString(R.string.dialog_renewal_continue_web),
                buttonLater = resources.getString(R.string.dialog_renewal_continue_app),
                cancelable = false,
                isButtonCloseVisibile = false,
                proportionWidth = .9f
            )
        )
    }

    override fun onNormal(data: ReceiptSelectorState) {
        view!!.findViewById<TextView>(R.id.tvSelectorSubtitle).text = getString(R.string.title_receipt_selector)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rvSelector)
        // The first render creates the adapter; later renders reuse it through updateList instead
        // of replacing it.
        when (val adapter = recyclerView.adapter as? SelectorAdapter) {
            null -> setupPictures(data.selectorModels)
            else -> adapter.updateList(data.selectorModels)
        }

        //dialog setup
        loadingDialog.hide()
        renewalDialog.hide()
    }

    /**
     * Single events need no handling on this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * Setup pictures
     */
    private fun setupPictures(listItems: List<PoliceModel>) {
        // Called only while the RecyclerView still has no SelectorAdapter, as decided in onNormal.
        view!!.findViewById<RecyclerView>(R.id.rvSelector).also {
            it.adapter = SelectorAdapter(
                listItems.toMutableList(),
                {
                    // Wraps the value the adapter passes to its click callback as the police of
                    // the next screen's state.
                    vm.navigateToChooseAction(ReceiptsRefundState(police = it))
                }
            )
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Closes the loading dialog opened for type 17 and records the server error for analytics
        // before returning true.
        loadingDialog.hide()
        vm.onServerErrorAnalyticReceiptSelector()
        return true
    }
}
