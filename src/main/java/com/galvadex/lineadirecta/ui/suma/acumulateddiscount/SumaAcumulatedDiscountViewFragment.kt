/*
 * Shows a screen of accumulated-discount data: in the normal state it fills three text views and a
 * vertical list from the state, in the alternative state it shows a loading dialog, and in the
 * normal or error paths it hides that dialog. The view model is kept from initialization so that
 * error handling can report to it, and accepting the no-internet dialog calls back into it.
 */
package com.galvadex.lineadirecta.ui.suma.acumulateddiscount

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.stringToDDMMstringYY
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_acumulated_discount_suma.*
import org.kodein.di.generic.instance

class SumaAcumulatedDiscountViewFragment : BaseToolbarsFragment<
        SumaAcumulatedDiscountState,
        SumaAcumulatedDiscountViewModel,
        HomeNavigator.Navigation
        >() {
    override val inputStateKey: String = SumaAcumulatedDiscountState::class.java.name
    override val viewModelSeed: SumaAcumulatedDiscountViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override val layoutId: Int = R.layout.fragment_acumulated_discount_suma
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    // Set only in onInitializedWithToolbarsManagement, so onError and onErrorAccepted must not run
    // before that call.
    private lateinit var vm: SumaAcumulatedDiscountViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: SumaAcumulatedDiscountViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupRecycler()
    }

    private fun setupRecycler() {
        rvAcumulatedDiscountSuma.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onNormal(data: SumaAcumulatedDiscountState) {
        // The euro sign in the amount is swapped for the string resource, and a null amount gives
        // null text through the safe call.
        tvAcumulatedDiscountSumaMoney.text = data.policeDiscountAcumulated.discountAcumulatedMoney?.replace(
            "€",
            getString(R.string.suma_movements_euros)
        )
        tvAcumulatedDiscountPoliceApplied.text = data.policeDiscountAcumulated.policeApplied
        tvAcumulatedDiscountSumaPoliceRenovationDate.text = data.policeDiscountAcumulated.dateRenovation.stringToDDMMstringYY()

        // Each normal state builds a new adapter over a mutable copy of the month list, replacing
        // the previous one.
        rvAcumulatedDiscountSuma.adapter = SumaAcumulatedDiscountMonthAdapter(
            data.historicAcumulatedListMonth.toMutableList(),
            requireContext()
        )

        // Closes the dialog that onAlternative opened once data is shown.
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        val title = getString(R.string.dialog_loading_title)
        val message = getString(R.string.dialog_loading_message)
        loadingDialog.show(LoadingDialogData(title, message))
    }

    override fun onSingleEvent(data: EmaExtraData) {}

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticSumaAcumulatedDiscount()
        // Inside this class that call resolves to the override below, which only hides the loading
        // dialog.
        onInternalServerException(error, ::onErrorAccepted)
        loadingDialog.hide()
        return false
    }

    override fun onNoInternetException(
        error: NoInternetException,
        onAcceptListener: ((dialog: EmaDialogProvider) -> Unit)?
    ) {
        // The caller's listener is replaced with onErrorAccepted, so accepting the dialog reaches
        // vm.onActionErrorAccepted.
        super.onNoInternetException(error, ::onErrorAccepted)
        loadingDialog.hide()
    }

    override fun onInternalServerException(
        error: Throwable,
        onAcceptListener: ((dialog: EmaDialogProvider) -> Unit)?
    ) {
        // Hides the loading dialog and does nothing else here.
        loadingDialog.hide()
    }

    private fun onErrorAccepted(dialog: EmaDialogProvider) {
        vm.onActionErrorAccepted()
    }
}
