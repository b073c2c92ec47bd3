/*
 * Shows the renewal receipts tab: a periodicity label and a vertical list of receipt rows with an
 * optional discount row. State given through updateData is kept in a field and copied into the
 * view model in onInitialized, so it reaches the view model whichever call comes first. On each
 * normal state, onNormal picks a builder by the renewal's current moment; the builder fills a
 * fresh list and may call showCarDiscount to insert an extra row. The list is bound to the adapter
 * only when the state carries a police value.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.receiptstab

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseFragment
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.model.MomentRenewal
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.model.TablaRecibo
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsInterface
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsViewState
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.adapter.AmountsAndReceiptsReceiptsAdapter
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_my_renewal_amounts_and_receipts_receipts_tab.*
import org.kodein.di.generic.instance

class AmountsAndReceiptsReceiptsTabViewFragment : BaseFragment<AmountsAndReceiptsReceiptsTabViewState, AmountsAndReceiptsReceiptsTabViewModel, RenewalNavigator.Navigation>(), AmountsAndReceiptsInterface {

    override val layoutId: Int = R.layout.fragment_my_renewal_amounts_and_receipts_receipts_tab

    override val navigator: RenewalNavigator by instance()

    override val viewModelSeed: AmountsAndReceiptsReceiptsTabViewModel by instance()

    private val phoneListManager: PhoneListManager by instance()
    private val phoneManager: PhoneManager by instance()
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    var vm: AmountsAndReceiptsReceiptsTabViewModel? = null
    private var data: AmountsAndReceiptsViewState? = null

    /**
     * Pushes state received by updateData before initialisation into the new view model; if none
     * arrived yet, this sets it to null.
     */
    override fun onInitialized(viewModel: AmountsAndReceiptsReceiptsTabViewModel) {
        vm = viewModel
        vm?.data = data
        rvMyRenewalAmountsAndReceiptsDetailTabDiscount.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onNormal(data: AmountsAndReceiptsReceiptsTabViewState) {
        // The lowercased payment-type description fills the placeholder of the periodicity string
        // resource.
        tvPeriodicity.text = String.format(requireContext().getString(R.string.my_renewal_amounts_and_receipts_periodicity_quarterly), data.responseRenewalModel?.descCod3TipoPago?.toLowerCase())

        // The list is rebuilt from scratch on every normal state, so rows never accumulate across
        // renders.
        val receiptsTable = arrayListOf<TablaRecibo>()
        data.responseRenewalModel?.let {
            when (it.currentMoment) {
                MomentRenewal.MOMENT_2 -> logicMoment2(it, receiptsTable, data)
                MomentRenewal.MOMENT_1 -> logicMoment1And0(it, receiptsTable, data)
                else -> logicMoment1And0(it, receiptsTable, data)
            }
        }

        // Without a police value no adapter is set, and the list keeps whatever adapter it had
        // before.
        data.police?.let {
            rvMyRenewalAmountsAndReceiptsDetailTabDiscount.adapter = AmountsAndReceiptsReceiptsAdapter(
                receiptsTable,
                requireContext(),
                phoneListManager,
                phoneManager,
                it
            ) {
            }
        }
        // Hides the loading dialog after every normal render, whether or not an adapter was bound.
        loadingDialog.hide()
    }

    /**
     * Despite the name, any moment other than MOMENT_2 lands here, and only MOMENT_1 can add the
     * discount row.
     */
    private fun logicMoment1And0(
        renewalData: ResponseRenewalModel,
        receiptsTable: ArrayList<TablaRecibo>,
        data: AmountsAndReceiptsReceiptsTabViewState
    ) {
        // As in moment 2, only the first row gets the first-receipt-paid flag; every later one is
        // shown as unpaid.
        renewalData?.tablaRecibos?.forEachIndexed { index, tablaRecibo ->
            receiptsTable.add(tablaRecibo.copy(position = String.format(getString(R.string.my_renewal_amounts_and_receipts_counter), index + 1, renewalData.tablaRecibos.size), paid = if (index == 0) renewalData.indPrimerReciboPagado == "S" else false))
        }

        //Discount Car
        if (renewalData.currentMoment == MomentRenewal.MOMENT_1 && (renewalData.descNegParcial ?: 0.0) > 0.0 && renewalData.indPrimerReciboPagado == "N")
            // The discount needs a strictly positive partial discount and an explicit "N" flag; a
            // null flag adds no row.
            showCarDiscount(data, receiptsTable, renewalData)
    }

    /**
     * Prefers the receipt listing when it has entries, mapping total amount and issue date into
     * new rows; otherwise it copies the receipt table. For example, three listed receipts get
     * counters formatted with (1, 3), (2, 3) and (3, 3).
     */
    private fun logicMoment2(renewalData: ResponseRenewalModel, receiptsTable: ArrayList<TablaRecibo>, data: AmountsAndReceiptsReceiptsTabViewState) {
        val indPrimerReciboPagado = renewalData.indPrimerReciboPagado == "S"
        if (renewalData.beanListadoRecibos != null && !renewalData.beanListadoRecibos?.listaRecibos.isNullOrEmpty()) {
            renewalData.beanListadoRecibos?.listaRecibos?.forEachIndexed { index, it ->
                receiptsTable.add(TablaRecibo(imptRecibo = it.importeTotal, fechaVctoR = it.fechaEmision, paid = if (index == 0) indPrimerReciboPagado else false, position = String.format(getString(R.string.my_renewal_amounts_and_receipts_counter), index + 1, renewalData.beanListadoRecibos?.listaRecibos?.size)))

            }
        } else {
            renewalData?.tablaRecibos?.forEachIndexed { index, tablaRecibo ->
                receiptsTable.add(tablaRecibo.copy(position = String.format(getString(R.string.my_renewal_amounts_and_receipts_counter), index + 1, renewalData.tablaRecibos.size), paid = if (index == 0) indPrimerReciboPagado else false))
            }
        }

        //Discount Car
        if ((renewalData.descNegParcial ?: 0.0) > 0.0 && renewalData.indPrimerReciboPagado == "N")
            showCarDiscount(data, receiptsTable, renewalData)
    }

    private fun showCarDiscount(
        data: AmountsAndReceiptsReceiptsTabViewState,
        receiptsTable: ArrayList<TablaRecibo>,
        responseRenewalModel: ResponseRenewalModel
    ) {
        // The check reads the state's receipt table rather than the built list. Whenever it
        // passes, the built list already holds at least one row, so inserting at index 1 is in
        // range.
        if (!data.responseRenewalModel?.tablaRecibos.isNullOrEmpty()) {
            // Index 1 places the discount directly after the first receipt. Its type is 2 when the
            // partial negotiation is marked "S", else 1.
            receiptsTable.add(
                1, TablaRecibo(
                    imptRecibo = responseRenewalModel.descNegParcial,
                    typeObject = if (responseRenewalModel.indNegociacionParcialAsumida == "S") 2 else 1,
                    countElements = data.responseRenewalModel?.tablaRecibos?.size ?: 0
                )
            )
        }
    }

    /**
     * Arguments that are not AmountsAndReceiptsViewState, including null, are ignored.
     */
    override fun updateData(data: Any?) {
        val state = (data as? AmountsAndReceiptsViewState)
        state?.let {
            vm?.data = it
            this.data = it
        }
    }

    /**
     * Returns this fragment so the shared amounts-and-receipts interface can hand it out.
     */
    override fun getFragment(): Fragment {
        return this
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    /**
     * Reports every error as unhandled by returning false.
     */
    override fun onError(error: Throwable): Boolean {
        return false
    }
}
