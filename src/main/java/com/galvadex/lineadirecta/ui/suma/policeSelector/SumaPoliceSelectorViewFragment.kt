/*
 * Shows the user's polices in a vertical RecyclerView and sends every selection, button click and
 * dialog answer back to SumaPoliceSelectorViewModel. Setup runs once: it stores the view model,
 * sets the layout manager and wires the dialog and continue-button listeners. After that, each
 * normal state builds a fresh adapter, marks the selected police and enables or disables the
 * continue button. Alternative states open the redirect dialog, and the next normal state closes
 * it again.
 */
package com.galvadex.lineadirecta.ui.suma.policeSelector

import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.suma.SumaDialog
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class SumaPoliceSelectorViewFragment :
    BaseToolbarsFragment<SumaPoliceSelectorState, SumaPoliceSelectorViewModel, SumaNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_suma_police_selector
    override val viewModelSeed: SumaPoliceSelectorViewModel by instance()
    override val navigator: SumaNavigator by instance()
    /**
     * One tagged dialog provider is used for both showing and hiding, so onNormal can close a
     * dialog that onAlternative opened.
     */
    private val redirectAppDialog: SumaDialog.Provider by instance("KODEIN_TAG_DIALOG_SUMA")

    /**
     * Must be set by onInitializedWithToolbarsManagement before onError runs, because reading an
     * unset lateinit throws.
     */
    private lateinit var vm: SumaPoliceSelectorViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: SumaPoliceSelectorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupRecycler()

        setListeners(vm)
    }

    /**
     * Any other data.type falls through the when and does nothing.
     */
    override fun onAlternative(data: EmaExtraData) {
        // 1: redirect to the LDA app, 2: redirect to the Penelope app
        when (data.type) {
            SumaPoliceSelectorViewModel.DIALOG_REDIRECT_LDA -> {
                showRedirectDialog(
                    getString(R.string.suma_police_redirect_app_dialog_message_lda),
                    getString(R.string.suma_police_redirect_app_dialog_button_lda)
                )
            }
            SumaPoliceSelectorViewModel.DIALOG_REDIRECT_PENELOPE -> {
                showRedirectDialog(
                    getString(R.string.suma_police_redirect_app_dialog_message_penelope),
                    getString(R.string.suma_police_redirect_app_dialog_button_penelope)
                )
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Only records an analytics event for the failure.
        vm.onServerErrorAnalyticSumaPoliceSelector()
        return true
    }

    override fun onSingleEvent(data: EmaExtraData) = Unit

    private fun setupRecycler() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvSumaItems)
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL, false
        )
    }

    @Suppress("NestedBlockDepth")
    override fun onNormal(data: SumaPoliceSelectorState) {

        // Hides the dialog on every normal state, so a redirect dialog closes once the view model
        // returns to normal.
        redirectAppDialog.hide()

        val hasBothPolices = hasBothPoliceTypes(data.polices)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvSumaItems)
        // A new adapter, fed a copy of the list, replaces the old one on each state, and the
        // selection is then applied to it.
        recyclerView.adapter = SumaPoliceSelectorAdapter(
            listItems = data.polices.toMutableList(),
            twoBusiness = hasBothPolices
        ) { vm.onActionPoliceSelected(it) }

        (recyclerView.adapter as SumaPoliceSelectorAdapter)
            .policeSelected = data.policeSelected

        val continueButton = requireView().findViewById<Button>(R.id.btnSumaPoliceSelectorContinue)
        continueButton.isEnabled = data.continueButtonEnabled
    }

    private fun setListeners(viewModel: SumaPoliceSelectorViewModel) {
        // Secondary confirm, cancel and back all call the same exit handler, so only the main
        // confirm button leads to the redirect.
        redirectAppDialog.setDialogListener(object : SumaDialog.Listener {
            override fun onSecondaryConfirmClicked() {
                viewModel.onActionExitDialogAccept()
            }

            override fun onConfirmClicked() {
                viewModel.onRedirectToOtherApp()
            }

            override fun onCancelClicked() {
                viewModel.onActionExitDialogAccept()
            }

            override fun onBackPressed() {
                viewModel.onActionExitDialogAccept()
            }
        })
        // requireView makes this valid only after the view exists, which holds when it runs from
        // the initialized callback.
        val continueButton = requireView().findViewById<Button>(R.id.btnSumaPoliceSelectorContinue)
        continueButton.setOnClickListener {
            viewModel.onActionContinueButtonClicked()
        }
    }

    private fun showRedirectDialog(message: String, btnText: String) {

        redirectAppDialog.show(
            SumaDialog.Data(
                title = this.getString(R.string.suma_police_redirect_app_dialog_title),
                message = message,
                accept = btnText
            )
        )
    }

    /**
     * True only when both companies appear in the list. For example, [LDA, LDA] gives false, [LDA,
     * PENELOPE] gives true, and an empty list gives false.
     */
    private fun hasBothPoliceTypes(polices: List<PoliceModel>) =
        polices.any { it.company == PoliceModel.Company.PENELOPE } &&
                polices.any { it.company == PoliceModel.Company.LDA }
}
