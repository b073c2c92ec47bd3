/*
 * Shows the client's phone and email lists and passes selection, removal and add-button actions to
 * OtherContactDataViewModel. When the view model is ready, it is stored in vm, and layout managers
 * and add listeners are attached. Each normal state hides the loading dialog and builds new
 * adapters from that state's lists. Alternative data of type 8 shows the loading dialog, and every
 * resume asks the view model to update its data.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class OtherContactDataViewFragment : BaseToolbarsFragment<OtherContactDataState, OtherContactDataViewModel, ConfirmChangesNavigator.Navigation>() {

    override val viewModelSeed: OtherContactDataViewModel by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement; the click lambdas created afterwards call
     * through it.
     */
    lateinit var vm: OtherContactDataViewModel
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    override val layoutId: Int = R.layout.fragment_other_contact_data
    override val navigator: ConfirmChangesNavigator by instance()

    override fun onInitializedWithToolbarsManagement(viewModel: OtherContactDataViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        setupRecycler()
        setupListeners()
    }

    /**
     * Only layout managers are set here; adapters are created for each state in onNormal.
     */
    private fun setupRecycler() {
        view!!.findViewById<RecyclerView>(R.id.rvPhoneSelector).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        view!!.findViewById<RecyclerView>(R.id.rvEmailSelector).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
    }

    private fun setupListeners() {
        view!!.findViewById<ConstraintLayout>(R.id.btnAddPhone).setOnClickListener {
            vm.onAddPhoneClicked()
        }
        view!!.findViewById<ConstraintLayout>(R.id.btnAddEmail).setOnClickListener {
            vm.onAddEmailClicked()
        }
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            8 -> {
                loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
            }
        }
    }

    /**
     * A new adapter is built from a mutable copy of each list on every state. When a list is null,
     * ?.let yields null and the RecyclerView is left with no adapter.
     */
    override fun onNormal(data: OtherContactDataState) {
        loadingDialog.hide()
        view!!.findViewById<RecyclerView>(R.id.rvPhoneSelector).apply {
            adapter = data.clientDataMyPersonalDataModel.listaTelefonoContacto?.toMutableList()?.let {
                PhoneContactListAdapter(it, {
                    vm.selectPhoneItem(it)
                }, {
                    vm.onMobileRemove(it)
                })
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rvEmailSelector).apply {
            adapter = data.clientDataMyPersonalDataModel.listaMailsContacto?.toMutableList()?.let {
                EmailContactListAdapter(it, {
                    vm.selectEmailItem(it)
                }, {
                    vm.onEmailRemove(it)
                })
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Only records the server-error analytic event, then returns false to the base fragment.
        vm.onServerErrorAnalyticOtherContactData()
        return false
    }

    override fun onResume() {
        super.onResume()
        // Requests updated data from the view model each time the fragment resumes.
        vm.updateData()
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

}
