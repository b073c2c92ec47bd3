/*
 * Shows a client's secondary phones and emails in two vertical RecyclerViews and forwards add and
 * delete taps to the view model. When the base class hands over the view model in
 * onInitializedWithToolbarsManagement, the fragment stores it, wires both add buttons and gives
 * both lists layout managers. Each resume asks the view model to refresh. A type-8 alternative
 * state shows the loading dialog, and the next normal state rebuilds both adapters and hides it.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ClientDataEditOtherViewFragment :
    BaseToolbarsFragment<ClientDataEditOtherState, ClientDataEditOtherViewModel, ClientDataEditOtherNavigator.Navigation>() {

    /**
     * Assigned only in onInitializedWithToolbarsManagement. onResume and onError read it, so they
     * throw if they run before that assignment.
     */
    private lateinit var vm: ClientDataEditOtherViewModel
    override val inputStateKey = ClientDataEditOtherState::class.java.name
    override val layoutId = R.layout.fragment_client_data_edit_other
    override val viewModelSeed by instance<ClientDataEditOtherViewModel>()
    override val navigator by instance<ClientDataEditOtherNavigator>()

    /**
     * This loading dialog is resolved from the injector by tag. onAlternative shows it and
     * onNormal hides it.
     */
    private val loadingDialog by instance<EmaDialogProvider>(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onResume() {
        super.onResume()
        // Asks for fresh data every time the fragment resumes, not only when it is first shown.
        vm.updateData()
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: ClientDataEditOtherViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.vm = viewModel
        setupButtons()
        setupRecycler()
    }

    override fun onNormal(data: ClientDataEditOtherState) {
        // The lists are rebuilt before the dialog is hidden, so the new rows are already in place
        // when it disappears.
        loadRecyclerViews(data)
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        // Type 8: data is being updated, show the loading dialog
        if (data.type == 8) {
            loadingDialog.show(
                LoadingDialogData(
                    getString(R.string.dialog_loading_title),
                    getString(R.string.dialog_loading_message)
                )
            )
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        // Records the server error for analytics and returns false without any other handling
        // here.
        vm.onServerErrorAnalyticClientDataEditOther()

        return false
    }

    private fun setupButtons() {
        requireView().findViewById<TextView>(R.id.tvOtherEditAddPhone).setOnClickListener { vm.onActionEditAddPhone() }
        requireView().findViewById<TextView>(R.id.tvOtherEditAddEmail).setOnClickListener { vm.onActionEditAddEmail() }
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvOtherEditSecondaryPhone).layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )

        requireView().findViewById<RecyclerView>(R.id.rvOtherEditSecondaryEmail).layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
    }

    private fun loadRecyclerViews(data: ClientDataEditOtherState) {
        checkIfListIsEmpty(data)

        // A null list leaves the adapter null because the safe call skips let. Otherwise the
        // adapter gets a mutable copy of the list and reports deletions to the view model.
        requireView().findViewById<RecyclerView>(R.id.rvOtherEditSecondaryPhone).adapter =
            data.clientDataMyPersonalDataModel.listaTelefonoContacto?.toMutableList()?.let { list ->
                ClientDataEditOtherPhoneAdapter(list) { vm.onActionPhoneDeleteClick(it) }
            }

        requireView().findViewById<RecyclerView>(R.id.rvOtherEditSecondaryEmail).adapter =
            data.clientDataMyPersonalDataModel.listaMailsContacto?.toMutableList()?.let { list ->
                ClientDataEditOtherEmailAdapter(list) { vm.onActionEmailDeleteClick(it) }
            }
    }

    private fun checkIfListIsEmpty(data: ClientDataEditOtherState) {
        // Replaces an empty list inside the state object itself. For example, an empty phone list
        // becomes one entry whose valor is the not-informed text. A null list stays null, and a
        // non-empty list is left untouched. Because the state is changed in place, a later render
        // of the same state sees a one-item list and skips this step.
        if(data.clientDataMyPersonalDataModel.listaTelefonoContacto?.isEmpty() == true) {
            data.clientDataMyPersonalDataModel.listaTelefonoContacto =  listOf(
                ListaTelefonoContacto(
                    valor = resources.getString(R.string.client_data_not_informed))
            )
        }
        if(data.clientDataMyPersonalDataModel.listaMailsContacto?.isEmpty() == true) {
            data.clientDataMyPersonalDataModel.listaMailsContacto =  listOf(
                ListaMailsContacto(email = resources.getString(R.string.client_data_not_informed))
            )
        }
    }
}
