/*
 * Shows the receipts of a renewal payment method as a list. A serialized state is read from the
 * fragment arguments and turned into TablaRecibo rows: an optional transfer row, one row per
 * receipt, and possibly a discount row inserted at index 1. The rows are handed to
 * AmountsAndReceiptsReceiptsAdapter. Adapter callbacks (download, info, paid receipt shown) are
 * forwarded to the parent when it is a RenewalPaymentMethodViewFragment and dropped otherwise.
 * Rows are built in onViewCreated, where setupTransfer runs before setupPaidReceipts so the
 * transfer row comes first.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.model.TablaRecibo
import com.galvadex.lineadirecta.domain.model.toResponseListReceiptsModel
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.adapter.AmountsAndReceiptsReceiptsAdapter
import es.babel.easymvvm.android.ui.EmaBaseFragment
import kotlinx.android.synthetic.main.fragment_renewal_payment_method_receipt.*
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class RenewalPaymentMethodReceiptFragment : EmaBaseFragment(), AmountsAndReceiptListener {

    companion object {
        private const val ARG_STATE = "state"
        /**
         * The state goes into the bundle as a Serializable, so it must be serializable to be read
         * back in renewalPaymentMethodState.
         */
        fun newInstance(state: RenewalPaymentMethodState) = RenewalPaymentMethodReceiptFragment().apply {
            arguments = bundleOf(ARG_STATE to state)
        }
    }

    private val renewalPaymentMethodState: RenewalPaymentMethodState by lazy {
        // Missing arguments or a value of another type fall back to an empty default state, which
        // yields no rows.
        arguments?.getSerializable(ARG_STATE) as? RenewalPaymentMethodState ?: RenewalPaymentMethodState()
    }

    /**
     * Set to true only by setupTransfer, once the transfer row has been added.
     */
    private var transferAdded: Boolean = false
    override val layoutId: Int = R.layout.fragment_renewal_payment_method_receipt
    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule(this)

    private val phoneListManager: PhoneListManager by instance()
    private val phoneManager: PhoneManager by instance()

    /**
     * One list shared by the setup methods and the adapter, which receives this same instance.
     */
    private val receiptsTable = mutableListOf<TablaRecibo>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvMyRenewalReceipts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The fragment and this list outlive its view, so clearing here stops a recreated view
        // from showing duplicate rows.
        receiptsTable.clear()
        renewalPaymentMethodState.responseRenewalModel?.let {
            setupTransfer(it)
            setupPaidReceipts(it, receiptsTable, renewalPaymentMethodState)
        }
        // A null response model gives false.
        val isAnnual = renewalPaymentMethodState.responseRenewalModel?.cod3TipoPago == RenewalPaymentMethodState.CONST_ANNUAL
        val police = renewalPaymentMethodState.police
        // Without a police no adapter is set, and the list shows nothing.
        police?.let {
            rvMyRenewalReceipts.adapter = AmountsAndReceiptsReceiptsAdapter(
                    receiptsTable,
                    requireContext(),
                    phoneListManager,
                    phoneManager,
                    it,
                    isAnnual,
                    this) { receipt: ResponseListReceiptsModel? ->
                val fragment = parentFragment as? RenewalPaymentMethodViewFragment
                // A null receipt is ignored, as is a parent of another type.
                receipt?.let { fragment?.onDownloadReceiptsClicked(it) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().requestLayout()
    }

    private fun setupTransfer(responseRenewalModel: ResponseRenewalModel) {
        // Only a positive amount adds a row; null, zero and negative amounts add nothing.
        // typeObject 4 marks the transfer row.
        if (responseRenewalModel.transferAmount != null && responseRenewalModel.transferAmount ?: 0.0 > 0.0) {
            receiptsTable.add(
                TablaRecibo(
                    imptRecibo = responseRenewalModel.transferAmount ?: 0.0,
                    typeObject = 4,
                    conditionalRefundType = responseRenewalModel.conditionalRefund?.indVehicle
                )
            )
            transferAdded = true
        }
    }

    private fun setupPaidReceipts(
        responseRenewalModel: ResponseRenewalModel,
        receiptsTable: MutableList<TablaRecibo>,
        data: RenewalPaymentMethodState
    ) {
        responseRenewalModel.beanListadoRecibos?.let {
            it.listaRecibos?.let { listaRecibos ->
                for (index: Int in listaRecibos.indices) {
                    // The position text gets a 1-based counter, so index 0 of 3 receipts is
                    // formatted with 1 and 3. A row is paid only at index 0, when
                    // indPrimerReciboPagado is "S" and its importeTotal is above 0, with null
                    // counting as 0. The same condition picks typeObject 3 through
                    // setupTypeObject.
                    receiptsTable.add(
                        TablaRecibo(
                            fechaVctoR = listaRecibos[index].fechaEmision,
                            imptRecibo = listaRecibos[index].importeTotal,
                            position = String.format(
                                getString(R.string.my_renewal_amounts_and_receipts_counter),
                                index + 1,
                                listaRecibos.size
                            ),
                            paid = index == 0 && responseRenewalModel.indPrimerReciboPagado == "S" && responseRenewalModel.beanListadoRecibos?.listaRecibos?.get(index)?.importeTotal ?: 0.0 > 0.0,
                            typeObject = setupTypeObject(index == 0 && responseRenewalModel.indPrimerReciboPagado == "S" && responseRenewalModel.beanListadoRecibos?.listaRecibos?.get(index)?.importeTotal ?: 0.0 > 0.0),
                            responseListReceiptsModel = listaRecibos[index].toResponseListReceiptsModel(),
                            grossAmount = listaRecibos[index].importeBruto,
                            conditionalRefundType = responseRenewalModel.conditionalRefund?.indVehicle

                        )
                    )
                }
            }
        }
        // The discount row is added only when descNegParcial is positive (null counts as 0) and
        // the first receipt is marked "N".
        if (responseRenewalModel.descNegParcial ?: 0.0 > 0.0 && responseRenewalModel.indPrimerReciboPagado == "N") {
            showCarDiscount(data, receiptsTable, responseRenewalModel)
        }
    }

    private fun showCarDiscount(data: RenewalPaymentMethodState, receiptsTable: MutableList<TablaRecibo>, responseRenewalModel: ResponseRenewalModel) {
        // A null tablaRecibos skips the let, and an empty one skips the insert. Inserting at index
        // 1 needs at least one row already in the list.
        data.responseRenewalModel?.tablaRecibos?.isNullOrEmpty()?.let {
            if (!it) {
                // typeObject is 2 when indNegociacionParcialAsumida is "S" and 1 otherwise.
                // countElements is the size of the state's tablaRecibos, or 0.
                receiptsTable.add(
                    1,
                    TablaRecibo(
                        imptRecibo = responseRenewalModel.descNegParcial,
                        typeObject = if (responseRenewalModel.indNegociacionParcialAsumida == "S") 2 else 1,
                        countElements = data.responseRenewalModel?.tablaRecibos?.size ?: 0
                    )
                )
            }
        }
    }

    override fun onInfoClicked() {
        // Forwarded to the parent; nothing happens if the parent is of another type.
        val fragment = parentFragment as? RenewalPaymentMethodViewFragment
        fragment?.onInfoClicked()
    }

    override fun onReceiptPaidShowed() {
        val fragment = parentFragment as? RenewalPaymentMethodViewFragment
        fragment?.onReceiptPaidShowed()
    }

    /**
     * Maps the paid-first-receipt condition to typeObject 3, and every other receipt to 0.
     */
    private fun setupTypeObject(visibilityReceiptsAdapter: Boolean): Int {
        return if(visibilityReceiptsAdapter) {
            3
        } else {
            0
        }
    }
}
