/*
 * Shows a list of policies to choose from for a tow, and turns view-model states and errors into
 * dialogs. State that arrives through updateData before the view model exists is kept in data and
 * pushed into the view model when it is initialized. onNormal fills the recycler, creating a
 * SelectorAdapter the first time and updating it afterwards, then hides both dialogs, while
 * onAlternative shows the loading dialog. Two known policy exceptions open an attention dialog
 * whose buttons call back into the view model with a phone number that has its spaces removed.
 */
package com.galvadex.lineadirecta.ui.selector.tow

import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.home.HomeDashboardPage
import com.galvadex.lineadirecta.ui.selector.SelectorAdapter

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class TowSelectorPoliceVehicleViewFragment: BaseToolbarsFragment<TowSelectorPoliceVehicleState, TowSelectorPoliceVehicleViewModel, HomeNavigator.Navigation>(), HomeDashboardPage {
    override val inputStateKey: String
        get() = TowSelectorPoliceVehicleState::class.java.name
    override val viewModelSeed by instance<TowSelectorPoliceVehicleViewModel>()
    override val navigator: HomeNavigator by instance()

    /**
     * Set only in onInitializedWithToolbarsManagement; until then, item taps and dialog callbacks
     * that go through vm?. do nothing.
     */
    private var vm: TowSelectorPoliceVehicleViewModel? = null
    /**
     * Last state received through updateData, replayed into the view model once it is initialized.
     */
    private var data: TowSelectorPoliceVehicleState? = null
    /**
     * Resolved from Kodein by tag; shown in onAlternative and hidden when a normal state or an
     * error arrives.
     */
    private val loadingDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LOADING")
    /**
     * One provider serves both error dialogs; each show first replaces its listener, so the
     * callbacks match the dialog currently displayed.
     */
    private val attentionDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_ATTENTION")

    private val phoneListManager : PhoneListManager by instance()
    override fun getFragment(): Fragment {
        return this
    }

    override val layoutId: Int
        get() = R.layout.fragment_selector

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowSelectorPoliceVehicleViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // Replays state that came in while vm was still null; without this, a state delivered
        // before initialization would never reach the view model.
        data?.also { data -> viewModel.data = data }
        // Only the layout manager is set here; the adapter is attached on the first normal state.
        setupRecycler()
    }

    private fun setupRecycler(){
        val recycler = requireView().findViewById<RecyclerView>(R.id.rvSelector)
        recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    override fun onNormal(data: TowSelectorPoliceVehicleState) {
        requireView().findViewById<TextView>(R.id.tvSelectorSubtitle).text = getString(R.string.tow_selector_subtitle)
        // The safe cast gives null while no adapter is set, which happens on the first normal
        // state, so that case goes to setupPictures instead of updateList.
        val adapter = requireView().findViewById<RecyclerView>(R.id.rvSelector).adapter as? SelectorAdapter

        if(adapter != null){
            adapter.updateList(data.selectorModels)
        }else{
            setupPictures(data.selectorModels)
        }

        // Clears both the loading dialog and any leftover attention dialog once a normal state is
        // rendered.
        loadingDialog.hide()
        attentionDialog.hide()
    }

    private fun setupPictures(listItems: List<PoliceModel>){
        val recycler = requireView().findViewById<RecyclerView>(R.id.rvSelector)
        // The list is copied into a mutable one for the adapter; tapped items are forwarded to the
        // view model and are dropped if vm is null.
        recycler.adapter = SelectorAdapter(listItems.toMutableList()) { item ->  vm?.onActionPoliceClick(item) }
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onAlternative(data: EmaExtraData) {
        loadingDialog.show(
            LoadingDialogData(
                getString(R.string.dialog_loading_title),
                getString(R.string.dialog_loading_message)
            )
        )
    }

    /**
     * Logs the server error analytic and hides loading for every error, then returns true only for
     * the two policy exceptions shown as dialogs; false leaves any other error to the base class.
     */
    override fun onError(error: Throwable): Boolean {

        vm?.onServerErrorAnalyticTowSelectorPoliceVehicle()
        loadingDialog.hide()
        return when (error) {
            is PoliceNotValidException -> {
                // The exception's description serves as the phone number, both shown in the dialog
                // and passed on when the info button is pressed.
                showCallCenterDialog(error.description)
                true
            }
            is PoliceNotAssistanceContratedException -> {
                showCallCenterAssistanceDialog()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Ignores any value that is not this state type; otherwise stores it in vm, if present, and
     * locally so initialization can replay it.
     */
    override fun updateData(data: Any?) {
        (data as? TowSelectorPoliceVehicleState)?.let { state ->
            vm?.data = state
            this.data = state
        }
    }

    private fun showCallCenterDialog(phone: String) {
        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                vm?.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                // Spaces are removed from the displayed number before it is passed on, so "900 123
                // 456" becomes "900123456".
                vm?.onActionDialogCallInfo(phone.replace(" ", ""))
            }

            // A back press is handled the same as cancel.
            override fun onBackPressed() {
                vm?.onActionDialogCallCanceled()
            }
        })

        attentionDialog.show(
            AttentionDialogData(
                getString(R.string.tow_generic_error_title),
                getString(R.string.tow_generic_error_message),
                image = resources.getDrawable(R.drawable.ic_alert_info, requireActivity().theme),
                info = phone
            )
        )
    }
    private fun showCallCenterAssistanceDialog() {
        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                vm?.onActionDialogAssistanceContractedCanceled()
            }

            override fun onInfoClicked() {
                // Builds the number from the same string resource and ASISTENCIA phone as the
                // dialog's info text, so what is dialed matches what is shown, minus its spaces.
                vm?.also { model ->
                    val phone = getString(
                        R.string.tow_generic_error_phone,
                        phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
                    )
                    model.onActionDialogAssistanceConstreactedInfo(phone.replace(" ", ""))
                }
            }

            override fun onBackPressed() {
                vm?.onActionDialogAssistanceContractedCanceled()
            }
        })

        attentionDialog.show(
            AttentionDialogData(
                getString(R.string.tow_no_coverage_title),
                getString(R.string.tow_no_coverage_message),
                image = resources.getDrawable(R.drawable.ic_alert_contract, requireActivity().theme),
                info = getString(
                    R.string.tow_generic_error_phone,
                    phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
                )
            )
        )
    }
}
