/*
 * Shows the client's contact emails in a vertical list and passes the user's choice to the view
 * model. On initialization it stores the view model and sets up the recycler's layout manager and
 * the add button. Each onResume asks the view model to refresh. A normal state fills the list with
 * repeated emails removed and hides the loading dialog. The SHOW_DIALOG_LOADING alternative state
 * shows that dialog. An error sends analytics, shows the server-error dialog and hides the loading
 * dialog.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendemail

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Fragmento que muestra los emails de contacto del cliente para seleccionar uno.
 */
class SelectEmailViewFragment :
	BaseToolbarsFragment<SelectEmailState, SelectEmailViewModel, RenewalNavigator.Navigation>() {
	override val viewModelSeed: SelectEmailViewModel by instance()
	override val navigator: RenewalNavigator by instance()

	private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

	/**
	 * Assigned in onInitializedWithToolbarsManagement. Because it is lateinit, onResume, onError
	 * and the click callbacks throw if they run before that assignment.
	 */
	private lateinit var vm: SelectEmailViewModel

	override val layoutId = R.layout.fragment_select_email

	override val inputStateKey: String = SelectEmailState::class.java.name

	override fun onNormal(data: SelectEmailState) {
		loadRecyclerViews(data)
		loadingDialog.hide()
	}

	override fun onSingleEvent(data: EmaExtraData) {}

	override fun onAlternative(data: EmaExtraData) {
		when (data.type) {
			SelectEmailViewModel.SHOW_DIALOG_LOADING -> {
				val message = getString(R.string.dialog_loading_title)
				loadingDialog.show(LoadingDialogData(message))
			}
		}
	}

	override fun onError(error: Throwable): Boolean {
		vm.onServerErrorAnalyticSelectEmail()
		onInternalServerException(error, ::onErrorAccepted)
		loadingDialog.hide()
		return false
	}

	private fun onErrorAccepted(dialogProvider: EmaDialogProvider) {
		vm.onActionErrorAccepted()
	}

	override fun onResume() {
		super.onResume()
		vm.updateData()
	}

	override fun onInitializedWithToolbarsManagement(
		viewModel: SelectEmailViewModel,
		mainToolbarViewModel: MainToolbarsViewModel
	) {
		vm = viewModel
		setupRecycler()
		setupButtons(viewModel)
	}

	private fun setupButtons(viewModel: SelectEmailViewModel) {
		val addButton = requireView().findViewById<TextView>(R.id.addEmail)
		addButton.setOnClickListener { vm.onActionSelectEmail() }
	}

	private fun setupRecycler() {
		val emailsRecycler = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvEmails)
		emailsRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
	}

	private fun loadRecyclerViews(data: SelectEmailState) {
		data.clientDataMyPersonalDataModel.listaMailsContacto?.let {
			// Se descartan los emails repetidos
			val myList = mutableListOf<ListaMailsContacto>()
			val mailsSet = hashSetOf<String?>()
			// HashSet.add returns false for an address already seen, so only the first entry for
			// each email is kept, in its original order. For example, [a, b, a] becomes [a, b],
			// and only the first null email survives.
			it.filterTo(myList) { mailsSet.add(it.email) }

			val emailsRecycler = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvEmails)
			// Reuses the existing adapter so the selection and the list update in place. The cast
			// assumes this recycler always holds a SelectEmailAdapter.
			if (emailsRecycler.adapter != null) {
				(emailsRecycler.adapter as SelectEmailAdapter).itemSelected = data.itemSelected
				(emailsRecycler.adapter as SelectEmailAdapter).updateList(myList)
			} else {
				// On a click, the view model receives a mutable copy of the list and the chosen
				// item.
				emailsRecycler.adapter = SelectEmailAdapter(myList, data.itemSelected) { lista, item ->
					vm.emailSelected(lista.toMutableList(), item)
				}
			}
		} ?: kotlin.run {
			// With no email list, a single placeholder entry is written into the state's model and
			// the recycler is left unchanged on this pass.
			data.clientDataMyPersonalDataModel.listaMailsContacto = listOf(ListaMailsContacto(resources.getString(R.string.client_data_not_informed)))
		}
	}
}
