/*
 * Shows one bonus receipt as a card. The receipt, the receipt count and this card's position are
 * read back from the fragment arguments. Once the view exists, the code fills in the date, the
 * masked account and the unsigned final amount. It then picks the amount label and shows or hides
 * a details block, both decided by whether the initial amount is zero. The "n of total" counter is
 * only written when there is more than one receipt.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus.bonus_receipt

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.inject.generateFragmentModule
import com.galvadex.lineadirecta.model.BonusModel.QuotePresentationModel

import es.babel.easymvvm.android.ui.EmaBaseFragment

import org.kodein.di.Kodein

import kotlin.math.abs

/**
 * Built with newInstance, whose arguments the framework keeps when it recreates the page; with no
 * item argument the card keeps its layout defaults.
 */
class ClientDataEditPersonalBonusReceiptFragment : EmaBaseFragment() {
    private val item by lazy { arguments?.getSerializable(ARG_ITEM) as? QuotePresentationModel.ReceiptPresentationModel }
    /**
     * With no arguments this is 0, which keeps the counter hidden. currentReceiptNumber is left
     * nullable and is only read once the total is above 1.
     */
    private val totalReceiptsNumber by lazy { arguments?.getInt(ARG_TOTAL_RECEIPTS_NUMBER) ?: 0 }
    private val currentReceiptNumber by lazy { arguments?.getInt(ARG_CURRENT_RECEIPT_NUMBER) }
    override val layoutId: Int = R.layout.fragment_client_data_edit_personal_bonus_receipt

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module =
        generateFragmentModule(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        item?.also { setReceiptsCardData(it) }
    }

    private fun setReceiptsCardData(item: QuotePresentationModel.ReceiptPresentationModel) {
        setReceiptsCardText(item)
        setReceiptsMoreInfo(item)
        // A single receipt leaves the counter view with its layout text. With three receipts, the
        // second card gets current 2 and total 3.
        if (totalReceiptsNumber > 1) {
            requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalBonusCardNumber).text =
                getString(R.string.client_data_edit_personal_bonus_receipt_number, currentReceiptNumber, totalReceiptsNumber)
        }
    }

    private fun setReceiptsCardText(item: QuotePresentationModel.ReceiptPresentationModel) {
        requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalBonusCardDate).apply {
            text = item.date.fromYYYYMMDDtoTimeInFormatDDMMYYYY()
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalBonusCardAccountNumber).apply {
            // Only the last four digits of the account are shown
            text = getString(
                R.string.client_data_edit_personal_bonus_receipt_account_number,
                item.bankAccount.bank,
                item.bankAccount.branch,
                item.bankAccount.account.takeLast(4)
            )
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalBonusCardPrice).apply {
            // The amount goes through Double, then String, before formatting, and abs drops the
            // sign. So -12.5 and 12.5 both show as 12.5, and the direction is carried only by the
            // label chosen below.
            text = abs(item.finalAmount.toDouble()).toString().toDecimalCurrency(true)
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalBonusCardPriceLabel).apply {
            text = getString(
                when {
                    item.savingMoney() -> R.string.client_data_edit_personal_bonus_receipt_amount
                    item.payMoney() -> R.string.client_data_edit_personal_bonus_receipt_we_send_you
                    else -> R.string.client_data_edit_personal_bonus_receipt_final_amount
                }
            )
        }
    }

    private fun QuotePresentationModel.ReceiptPresentationModel.savingMoney() =
        initialAmount.toDouble() == 0.0 && amountDifference.toDouble() > 0.0

    private fun QuotePresentationModel.ReceiptPresentationModel.payMoney() =
        initialAmount.toDouble() == 0.0 && amountDifference.toDouble() <= 0.0

    private fun setReceiptsMoreInfo(item: QuotePresentationModel.ReceiptPresentationModel) {
        // This is the same zero test used for the label, so the details block is visible exactly
        // when the label is final_amount.
        if (item.initialAmount.toDouble() == 0.0) {
            hideMoreInfo()
        } else {
            showMoreInfoAndSetData(item)
        }
    }

    private fun showMoreInfoAndSetData(item: QuotePresentationModel.ReceiptPresentationModel) {
        // Visibility is set on both branches, so the block's state follows only the receipt,
        // whatever the layout default is.
        requireView().findViewById<ConstraintLayout>(R.id.clClientDataEditPersonalBonusReceiptMoreInfo).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalBonusReceiptInitialAmount).apply {
            text = item.initialAmount.toDecimalCurrency(true)
        }
        requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalBonusReceiptConditionsUpdate).apply {
            // A positive difference is wrapped in the positive-value string. A zero or negative
            // one is formatted as it is, so -3 keeps its own sign.
            text = if (item.amountDifference.toDouble() > 0.0) {
                getString(
                    R.string.client_data_edit_personal_bonus_receipt_conditions_update_positive_value,
                    item.amountDifference.toDecimalCurrency(true)
                )
            } else {
                item.amountDifference.toDecimalCurrency(true)
            }
        }
    }

    private fun hideMoreInfo() {
        requireView().findViewById<ConstraintLayout>(R.id.clClientDataEditPersonalBonusReceiptMoreInfo).apply {
            visibility = View.GONE
        }
    }

    companion object {
        const val SHOW_CARD_NUMBER_POSITION = 1
        private const val ARG_ITEM = "item"
        private const val ARG_TOTAL_RECEIPTS_NUMBER = "totalReceiptsNumber"
        private const val ARG_CURRENT_RECEIPT_NUMBER = "currentReceiptNumber"

        /**
         * The item is read back with getSerializable, so the model goes into the Bundle as a
         * Serializable. The adapter passes currentReceiptNumber starting at 1.
         */
        fun newInstance(item: QuotePresentationModel.ReceiptPresentationModel, totalReceiptsNumber: Int, currentReceiptNumber: Int) =
            ClientDataEditPersonalBonusReceiptFragment().apply {
                arguments = bundleOf(
                    ARG_ITEM to item,
                    ARG_TOTAL_RECEIPTS_NUMBER to totalReceiptsNumber,
                    ARG_CURRENT_RECEIPT_NUMBER to currentReceiptNumber
                )
            }
    }
}
