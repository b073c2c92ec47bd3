/*
 * Draws the Suma program screen from SumaProgramState and forwards user actions to
 * SumaProgramViewModel. onInitializedWithToolbarsManagement must run first, because it installs
 * the documentation adapter and stores the view model that later handlers call. An alternative
 * state of type 1 shows the loading dialog. Each normal state hides that dialog and rebuilds the
 * two document links. It then labels and wires the main button, fills the collaborators view and
 * toggles the documentation block.
 */
package com.galvadex.lineadirecta.ui.suma.program

import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.suma.card.SumaCardDocumentationAdapter
import com.galvadex.lineadirecta.ui.suma.colaborators.CollaboratorsAdapter
import com.galvadex.lineadirecta.ui.suma.colaborators.CollaboratorsView

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class SumaProgramViewFragment :
    BaseToolbarsFragment<SumaProgramState, SumaProgramViewModel, SumaNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_suma_program

    /**
     * Assigned in onInitializedWithToolbarsManagement; because it is lateinit, a click handler or
     * document link that fired before that assignment would throw.
     */
    private lateinit var viewModel: SumaProgramViewModel

    override val navigator: SumaNavigator by instance()

    override val viewModelSeed: SumaProgramViewModel by instance()

    /**
     * Resolved by its DI tag; shown by onAlternative and hidden at the start of every onNormal.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(
        viewModel: SumaProgramViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Installs an empty documentation adapter once. onNormal later casts to this adapter type
        // and replaces its list, so that cast depends on this setup having run first.
        requireView().findViewById<RecyclerView>(R.id.rvSumaProgramDocumentation).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = SumaCardDocumentationAdapter(arrayListOf())
        }
        this.viewModel = viewModel
    }

    /**
     * Only extra data of type SHOW_LOADING_EXTRA_DATA is acted on; any other type is ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            SHOW_LOADING_EXTRA_DATA -> {
                loadingDialog.show(
                    LoadingDialogData(
                        getString(R.string.dialog_loading_title),
                        getString(R.string.dialog_loading_message)
                    )
                )
            }
        }
    }

    override fun onNormal(data: SumaProgramState) {
        loadingDialog.hide()

        // Refills the same two document entries on every state; their content does not depend on
        // data.
        requireView().findViewById<RecyclerView>(R.id.rvSumaProgramDocumentation).run {
            (adapter as SumaCardDocumentationAdapter).updateList(createDocumentationList())
        }

        // With Suma and a null or empty discountAcumulatedMoney, the label is show-card. With Suma
        // and a value such as "12", it is show-QR. Without Suma, it is join.
        requireView().findViewById<Button>(R.id.btnSumaProgramShowDigitalCard).run {
            text = getString(
                if (data.sumaAcumulatedDiscountModel.haveSuma) {
                    if(data.sumaAcumulatedDiscountModel.discountAcumulatedMoney.isNullOrEmpty())
                        R.string.suma_card_program_info_show_card
                    else
                        R.string.suma_card_program_info_show_qr

                } else {
                    R.string.suma_card_program_info_join_suma
                }
            )
        }

        // Collaborators with key code "CEP" are not listed on this screen
        val collaboratorsFilter = data.collaboratorsList.filter { it.keyCode != "CEP" }

        requireView().findViewById<CollaboratorsView>(R.id.vSumaProgramCollaborators)
            .setAdapter(CollaboratorsAdapter(this, collaboratorsFilter))

        // The action depends only on haveSuma, so both the show-card and show-QR labels lead to
        // onActionShowSumaCardClicked. The listener captures this state's data and is replaced on
        // each onNormal.
        requireView().findViewById<Button>(R.id.btnSumaProgramShowDigitalCard).setOnClickListener {
            if (data.sumaAcumulatedDiscountModel.haveSuma) {
                viewModel.onActionShowSumaCardClicked()
            } else {
                viewModel.onActionJoinSumaProgramClicked()
            }
        }

        requireView().findViewById<CollaboratorsView>(R.id.vSumaProgramCollaborators).setButtonClickListener {
            viewModel.onBtCollaboratorsMoreInfoClicked()
        }

        // The block is shown only when haveSuma is true, though its list is refreshed above in
        // either case.
        requireView().findViewById<ConstraintLayout>(R.id.clSumaProgramDocumentation).visibility =
            if (data.sumaAcumulatedDiscountModel.haveSuma) View.VISIBLE else View.GONE
    }

    /**
     * Each entry pairs a title with a lambda that asks the view model to download a PDF. The
     * request path switches on isPenelope(), while the file path is the same in both branches.
     */
    private fun createDocumentationList(): List<SumaCardDocumentationAdapter.SumaDocumentationModel> =
        listOf(
            SumaCardDocumentationAdapter.SumaDocumentationModel(
                getString(R.string.suma_card_documentation_general_conditions),
                {
                    viewModel.onDownloadPdfClicked(
                        if(isPenelope()) SUMA_GENERAL_CONDITIONS_PENELOPE_REQUEST_PATH else SUMA_GENERAL_CONDITIONS_REQUEST_PATH,
                        SUMA_GENERAL_CONDITIONS_FILE_PATH
                    )
                }
            ),
            SumaCardDocumentationAdapter.SumaDocumentationModel(
                getString(R.string.suma_card_documentation_privacy_politic),
                {
                    viewModel.onDownloadPdfClicked(
                        if(isPenelope()) SUMA_PRIVACY_POLITIC_PENELOPE_REQUEST_PATH else SUMA_PRIVACY_POLITIC_REQUEST_PATH,
                        SUMA_PRIVACY_POLITIC_FILE_PATH
                    )
                }
            )
        )

    /**
     * The extra-data type is checked in onAlternative. Each document has two request paths chosen
     * by isPenelope() and one shared file path.
     */
    private companion object {
        const val SHOW_LOADING_EXTRA_DATA = 1

        const val SUMA_GENERAL_CONDITIONS_PENELOPE_REQUEST_PATH =
            "https://www.insurer-b.example/doc/PG5_Suma_Condiciones_Generales.pdf"
        const val SUMA_GENERAL_CONDITIONS_REQUEST_PATH =
            "https://www.insurer-a.example/doc/INA_Suma_Condiciones_Generales.pdf"
        const val SUMA_GENERAL_CONDITIONS_FILE_PATH = "/doc/INA_Suma_Condiciones_Generales.pdf"

        const val SUMA_PRIVACY_POLITIC_PENELOPE_REQUEST_PATH =
            "https://www.insurer-b.example/doc/politica_de_privacidad_suma_insurer_b.pdf"
        const val SUMA_PRIVACY_POLITIC_REQUEST_PATH =
            "https://www.insurer-a.example/doc/politica_de_privacidad_suma_insurer_a.pdf"
        const val SUMA_PRIVACY_POLITIC_FILE_PATH = "/doc/politica_de_privacidad_suma_insurer_a.pdf"
    }

    /**
     * Returns false for every error without handling it in this fragment.
     */
    override fun onError(error: Throwable): Boolean = false
}
