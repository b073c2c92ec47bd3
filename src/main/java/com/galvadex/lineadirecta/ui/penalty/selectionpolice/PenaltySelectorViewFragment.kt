/*
 * Shows a vertical list of police models for the penalty flow and passes list taps and dialog
 * actions on to the view model. The base fragment drives the sequence.
 * onInitializedWithToolbarsManagement stores the view model in vm and sets the layout manager.
 * onNormal then fills or refreshes the list and closes both dialogs, and onAlternative shows the
 * loading dialog. onError turns a PoliceNotValidException into a call-center dialog. Item clicks
 * and dialog buttons reach the view model only through vm, so they do nothing before
 * initialization.
 */
package com.galvadex.lineadirecta.ui.penalty.selectionpolice

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.selector.SelectorAdapter
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_selector.view.*
import org.kodein.di.generic.instance

class PenaltySelectorViewFragment :
    BaseToolbarsFragment<PenaltySelectorPoliceState, PenaltySelectorPoliceViewModel, HomeNavigator.Navigation>() {

    override val viewModelSeed: PenaltySelectorPoliceViewModel by instance()
    override val navigator: HomeNavigator by instance()
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val attentionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ATTENTION")
    private val phoneListManager: PhoneListManager by instance()
    private var data: PenaltySelectorPoliceState? = null
    private var vm: PenaltySelectorPoliceViewModel? = null

    override val inputStateKey: String = PenaltySelectorPoliceState::class.java.name

    override val layoutId: Int = R.layout.fragment_selector

    override fun onInitializedWithToolbarsManagement(
        viewModel: PenaltySelectorPoliceViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // Copies a held state into the view model only when data is non-null; otherwise the view
        // model keeps its own data.
        data?.also { viewModel.data = it }
        setupRecycler()
    }

    private fun setupRecycler() {
        // The non-null assertion means this may only run once the fragment's view exists, which it
        // does during initialization.
        view!!.rvSelector.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onNormal(data: PenaltySelectorPoliceState) {
        (view!!.tvSelectorSubtitle as TextView).setText(R.string.penalties_selector_title)
        // The safe cast yields null until setupPictures has run, so the adapter is built on the
        // first normal state and only its list is updated afterwards.
        val adapter = view!!.rvSelector.adapter as? SelectorAdapter
        if (adapter != null) {
            adapter.updateList(data.selectorModels)
        } else {
            setupPictures(data.selectorModels)
        }
        // Any normal state closes the loading dialog opened by onAlternative and the attention
        // dialog opened by onError.
        loadingDialog.hide()
        attentionDialog.hide()
    }

    private fun setupPictures(listItems: List<PoliceModel>) {
        // toMutableList gives the adapter its own mutable copy, so later updateList calls do not
        // touch the state's list.
        view!!.rvSelector.adapter = SelectorAdapter(listItems.toMutableList()) {
            vm?.onPoliceClick(it)
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    /**
     * Returns true only for PoliceNotValidException, after showing the dialog; every other error
     * returns false.
     */
    override fun onError(error: Throwable): Boolean {
        return when (error) {
            is PoliceNotValidException -> {
                showCallCenterDialog()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun showCallCenterDialog() {
        // The listener is set before show, so the buttons are wired when the dialog appears; a
        // back press is handled the same as cancel.
        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onInfoClicked() {
                vm?.onActionDialogCallInfo()
            }

            override fun onCancelClicked() {
                vm?.onActionDialogCallCanceled()
            }

            override fun onBackPressed() {
                vm?.onActionDialogCallCanceled()
            }
        })
        attentionDialog.show(
            AttentionDialogData(
                getString(R.string.dialog_simple_title_error_help),
                getString(R.string.dialog_verification_login_error_call_contact_center),
                "",
                resources.getDrawable(
                    R.drawable.ic_alert_info,
                    requireActivity().theme
                ),
                getString(
                    R.string.dialog_verification_login_error_call_contact_center_number,
                    phoneListManager.getPhone(PhoneListEnum.UPSS_GENERICO)
                )
            )
        )
    }
}
