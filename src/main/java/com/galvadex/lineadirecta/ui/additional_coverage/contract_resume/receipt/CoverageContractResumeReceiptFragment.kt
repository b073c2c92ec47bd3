/*
 * Shows one receipt page. newInstance packs the receipt, its index and the isHome flag into the
 * arguments bundle, and the lazy properties read them back. onViewCreated passes them to
 * setupItemView, which picks between a single-amount layout and one with added and final amounts.
 * Missing arguments fall back to an empty Receipt, position 0 and false.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume.receipt

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.isVisible

import es.babel.easymvvm.android.ui.EmaBaseFragment

import org.kodein.di.Kodein

class CoverageContractResumeReceiptFragment : EmaBaseFragment() {

    override val layoutId: Int = R.layout.layout_contract_coverage_resume_receipt

    /**
     * Uses the typed getSerializable on API 33 (TIRAMISU) and above and the untyped call with a
     * safe cast below it. A missing or wrong-typed value yields a default Receipt.
     */
    private val item by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable(ARG_RECEIPTS, ResponseGenericSuplementModel.Receipt::class.java)
        else
            arguments?.getSerializable(ARG_RECEIPTS) as? ResponseGenericSuplementModel.Receipt)
            ?: ResponseGenericSuplementModel.Receipt()
    }

    private val position by lazy {
        arguments?.getInt(ARG_POSITION) ?: 0
    }

    private val isHome by lazy {
        arguments?.getBoolean(ARG_IS_HOME) ?: false
    }

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module = generateFragmentModule()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupItemView(item, position, isHome)
    }

    private fun setupItemView(item: ResponseGenericSuplementModel.Receipt, position: Int, isHome: Boolean) = with(requireView()) {
        // The single-amount layout is chosen when amount equals EMPTY_AMOUNT or the page is for
        // home. For example, amount "12,50€" with isHome false shows both amount groups and the
        // motor amount.
        val isEmptyAmount = if (item.amount == EMPTY_AMOUNT || isHome) true else false
        findViewById<Group>(R.id.gContractCoverageResumeReceiptAddedAmount).isVisible(!isEmptyAmount)
        findViewById<Group>(R.id.gContractCoverageResumeReceiptFinalAmount).isVisible(!isEmptyAmount)
        // In single-amount mode the shown figure is finalAmount, not amount.
        findViewById<TextView>(R.id.tvContractCoverageResumeReceiptAmountHome).apply {
            text = item.finalAmount
            isVisible(isEmptyAmount)
        }
        findViewById<TextView>(R.id.tvContractCoverageResumeReceiptAmountMotor).apply {
            text = item.amount
            isVisible(!isEmptyAmount)
        }
        findViewById<TextView>(R.id.tvContractCoverageResumeReceiptFinalAmount).text = item.finalAmount
        findViewById<TextView>(R.id.tvContractCoverageResumeReceiptHeaderTitle).text =
            resources.getString(R.string.receipts_order, (position + 1).toString())
        // Home dates are shown as received. Other dates are reformatted from year-month-day to
        // day/month/year.
        findViewById<TextView>(R.id.tvContractCoverageResumeReceiptDate).text = if (isHome) item.date else
            item.date.dateTimeFormat(inputFormat = "yyyy-MM-dd", outputFormat = "dd/MM/yyyy")
        findViewById<TextView>(R.id.tvContractCoverageResumeReceiptAddedAmount).text =
            resources.getString(R.string.receipts_modulo, item.moduleAmount)
    }


    companion object {

        /**
         * The comparison is an exact string match, so an amount written any other way, such as
         * "0.00€", is not treated as empty.
         */
        private const val EMPTY_AMOUNT = "0,00€"

        private const val ARG_RECEIPTS = "receipts"
        private const val ARG_POSITION = "position"
        private const val ARG_IS_HOME = "isHome"

        /**
         * The receipt is stored as a Serializable under the same keys the lazy properties read, so
         * the page can be rebuilt from its arguments.
         */
        fun newInstance(receipt: ResponseGenericSuplementModel.Receipt, position: Int, isHome: Boolean) =
            CoverageContractResumeReceiptFragment().apply {
                arguments = bundleOf(
                    ARG_RECEIPTS to receipt,
                    ARG_POSITION to position,
                    ARG_IS_HOME to isHome
                )
            }
    }
}
