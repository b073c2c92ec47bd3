/*
 * Shows the renewal's payment-periodicity options in a vertical list and passes the user's choice
 * to the view model. Once the view model is delivered, setupRecycler attaches an empty
 * PaymentOptionsAdapter. Each normal state hides the loading dialog and pushes the current payment
 * types into that same adapter. The LOADING alternative state shows the loading dialog.
 */
package com.galvadex.lineadirecta.ui.renewal.fractionalPayment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.BeanTypePayModel
import com.galvadex.lineadirecta.domain.model.PayType
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.adapter.PaymentOptionsAdapter

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class FractionalPaymentViewFragment : BaseToolbarsFragment<FractionalPaymentViewState, FractionalPaymentViewModel, RenewalNavigator.Navigation>() {

    override val layoutId = R.layout.fragment_fractional_payment
    override val navigator: RenewalNavigator by instance()
    override val viewModelSeed: FractionalPaymentViewModel by instance()
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    /**
     * Assigned in onInitializedWithToolbarsManagement before setupRecycler runs, because
     * setupRecycler passes it to the adapter and its click callback.
     */
    lateinit var viewModel: FractionalPaymentViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: FractionalPaymentViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
        setupRecycler()
    }

    /**
     * Runs for each normal state and reuses the adapter that setupRecycler attached rather than
     * creating a new one.
     */
    override fun onNormal(data: FractionalPaymentViewState) {
        loadingDialog.hide()
        // Motor payment types take precedence; otherwise the home payment types are converted
        val listTypePay = data.responseRenovationMotor?.listTypePay.takeIf { !it.isNullOrEmpty() }
            ?: data.responseRenovationHome?.payTypeInfoList?.map { it.toBeanTypePay() }.orEmpty()

        // If the motor list is null or empty and the home list is missing, listTypePay is an empty
        // list, and that is what the adapter receives. If no PaymentOptionsAdapter is attached,
        // the safe cast gives null and the update is skipped.
        val adapter = requireView().findViewById<RecyclerView>(R.id.rvFractionalPaymentOptions).adapter as? PaymentOptionsAdapter
        adapter?.updateList(listTypePay)
    }

    override fun onAlternative(data: EmaExtraData) {
        // Only the LOADING type is handled; any other alternative type leaves the screen
        // unchanged.
        when (data.type) {
            FractionalPaymentViewModel.LOADING -> loadingDialog.show(
                LoadingDialogData(getString(R.string.dialog_loading_title), getString(R.string.dialog_loading_message))
            )
        }
    }

    fun setupRecycler() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rvFractionalPaymentOptions)
        rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        // The adapter starts with no items, and selecting an option calls updatePeriodicity with
        // the chosen bean and pay type.
        val adapter = PaymentOptionsAdapter(mutableListOf(), viewModel) { beanTypePay: BeanTypePayModel, payType: PayType ->
            viewModel.updatePeriodicity(beanTypePay, payType)
        }
        rv.adapter = adapter
    }

    override fun onError(error: Throwable): Boolean = false
}
