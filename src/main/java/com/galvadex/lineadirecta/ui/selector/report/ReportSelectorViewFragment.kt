/*
 * Shows a vertical list of PoliceModel items for the user to pick from, and turns two domain
 * errors into an attention dialog that offers a phone call. State arrives in two ways: from the
 * view model through onNormal, or from outside through updateData. updateData caches the state in
 * data so it can be handed to the view model once onInitializedWithToolbarsManagement supplies
 * one. onAlternative shows a loading dialog, and onNormal hides it again along with any attention
 * dialog.
 */
package com.galvadex.lineadirecta.ui.selector.report

import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.exception.TokenEmptyException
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

class ReportSelectorViewFragment :
    BaseToolbarsFragment<ReportSelectorState, ReportSelectorViewModel, HomeNavigator.Navigation>(),
    HomeDashboardPage {

    /**
     * Set only in onInitializedWithToolbarsManagement. Until then, item clicks and dialog buttons
     * do nothing because every use is a safe call.
     */
    private var vm: ReportSelectorViewModel? = null
    /**
     * Holds the last state passed to updateData, because updateData can run before vm exists.
     */
    private var data: ReportSelectorState? = null
    override val inputStateKey = ReportSelectorState::class.java.name
    override val viewModelSeed: ReportSelectorViewModel by instance()
    override val layoutId = R.layout.fragment_selector
    override val navigator: HomeNavigator by instance()

    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ATTENTION")
    private val phoneListManager : PhoneListManager by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportSelectorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        // Replays any state cached by updateData, so the view model starts from it rather than
        // from its default.
        data?.let { viewModel.data = it }
        setupRecycler()
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvSelector).layoutManager =
            LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
    }

    override fun onNormal(data: ReportSelectorState) {
        requireView().findViewById<TextView>(R.id.tvSelectorSubtitle).text =
            getString(R.string.incident_report_selector_subtitle)

        // An adapter that is already attached is updated in place with the new list. Only when no
        // SelectorAdapter is attached does setupPictures create one.
        val adapter = requireView().findViewById<RecyclerView>(R.id.rvSelector).adapter
        val policeAdapter = (adapter as? SelectorAdapter)
        policeAdapter?.run {
            this.updateList(data.incidenceReportSelectorModels)
        } ?: run { setupPictures(data.incidenceReportSelectorModels) }
        loadingDialog.hide()
        attentionDialog.hide()
    }

    private fun setupPictures(listItems: List<PoliceModel>) {
        if (listItems.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvSelector).adapter =
                SelectorAdapter(listItems.toMutableList()) { vm?.onActionPolice(it) }
        } else {
            // With an empty list, the code falls back to the list cached by updateData. If nothing
            // was cached, the adapter is set to null, so the next onNormal comes through this path
            // again.
            requireView().findViewById<RecyclerView>(R.id.rvSelector).adapter =
                data?.incidenceReportSelectorModels?.toMutableList()?.let {
                    SelectorAdapter(
                        it
                    ) { police -> vm?.onActionPolice(police) }
                }
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {}

    override fun onAlternative(data: EmaExtraData) {
        // Uses an empty title, and stays visible until onNormal hides it.
        loadingDialog.show(LoadingDialogData("", getString(R.string.dialog_loading_message)))
    }

    override fun onError(error: Throwable): Boolean {
        // Returns true only for these two exception types, and both lead to the same call-center
        // dialog. Any other error returns false.
        return when (error) {
            is PoliceNotValidException -> {
                showCallCenterDialog()
                true
            }

            is TokenEmptyException -> {
                showCallCenterDialog()
                true
            }

            else -> {false}
        }
    }

    override fun updateData(data: Any?) {
        (data as? ReportSelectorState)?.let {
            // vm may still be null at this point, which is why the state is also kept in data.
            vm?.data = it
            this.data = it
        }
    }

    override fun getFragment(): Fragment {
        return this@ReportSelectorViewFragment
    }

    private fun showCallCenterDialog(){
        // The listener is registered before show. Cancel and back both go to
        // onActionDialogCallCanceled.
        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                vm?.onActionDialogCallCanceled()
            }

            override fun onInfoClicked() {
                // Passes the formatted phone text with all spaces removed, while the dialog's info
                // line shows the same text with its spaces kept.
                vm?.onActionDialogCallInfo(
                    getString(R.string.tow_generic_error_phone, phoneListManager.getPhone(
                        PhoneListEnum.ASISTENCIA)
                    ).replace(" ", "")
                )
            }

            override fun onBackPressed() {
                vm?.onActionDialogCallCanceled()
            }
        })
        attentionDialog.show(
            AttentionDialogData(
                title = getString(R.string.tow_generic_error_title),
                message = getString(R.string.tow_generic_error_message),
                info = getString(R.string.tow_generic_error_phone, phoneListManager.getPhone(
                    PhoneListEnum.ASISTENCIA)),
                image = resources.getDrawable(
                    R.drawable.ic_alert_info, requireActivity().theme
                ),
            )
        )
    }
}
