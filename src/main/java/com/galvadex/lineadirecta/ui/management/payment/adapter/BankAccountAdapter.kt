/*
 * Shows bank accounts as selectable cards in a RecyclerView, with a header row first and a
 * new-account row last. Callers build row models with map and pass them to submitList, which adds
 * the extra rows and records the selected index. Clicking an account or new-one card moves the
 * single selection, rebinds both rows and passes the clicked model to itemListener. The header
 * text is kept in the adapter and shown in row 0 through updateHeader.
 */
package com.galvadex.lineadirecta.ui.management.payment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.NewBankAccountsList

class BankAccountAdapter(
    private val data: MutableList<ManagementPaymentMethodModel> = mutableListOf(),
    private val itemListener: ((ManagementPaymentMethodModel) -> Unit)
) : RecyclerView.Adapter<BankAccountAdapter.ManagementPaymentMethodViewHolder>() {

    companion object {
        private const val NO_SELECTION = -1

        /**
         * A row is selected when its account equals selectedOne by ==, so a null selectedOne
         * selects none. A null list gives an empty list, and submitList then adds neither extra
         * row.
         */
        fun map(data: List<NewBankAccountsList>?, selectedOne: NewBankAccountsList?): List<ManagementPaymentMethodModel> {
            return data?.map { bankAccount ->
                ManagementPaymentMethodModel(
                    type = ManagementPaymentMethodViewType.ACCOUNT,
                    data = bankAccount,
                    selected = bankAccount == selectedOne
                )
            } ?: emptyList()
        }
    }

    private var lastIndexSelected = 1
    private var headerText: String? = null

    /**
     * Row 0 is the header whenever the last submitted list was non-empty. Notifying it rebinds the
     * header holder, which reads headerText.
     */
    fun updateHeader(newHeader: String?) {
        headerText = newHeader
        notifyItemChanged(0)
    }

    /**
     * The caller's list is changed in place before it is copied. For example, three accounts
     * become five rows: the header at 0, the accounts at 1 to 3 and the new-one row at 4.
     */
    fun submitList(list: MutableList<ManagementPaymentMethodModel>, isNewOneSelected: Boolean) {
        // Non-empty lists get a header row first and a "new account" row last
        if (list.isNotEmpty()) {
            list.add(0, ManagementPaymentMethodModel(type = ManagementPaymentMethodViewType.HEADER))
            list.add(ManagementPaymentMethodModel(type = ManagementPaymentMethodViewType.NEW_ONE, selected = isNewOneSelected))
        }

        data.clear()
        data.addAll(list)
        // Only the first selected row is recorded. If none is selected, there is no selection
        // (NO_SELECTION), so no index from an earlier list is kept.
        lastIndexSelected = data.indexOfFirst { it.selected }
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    /**
     * The enum ordinal is the view type. getViewType maps it back, and an unknown number falls
     * back to the header layout.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagementPaymentMethodViewHolder {
        return LayoutInflater.from(parent.context).run {
            when (getViewType(viewType)) {
                ManagementPaymentMethodViewType.ACCOUNT,
                ManagementPaymentMethodViewType.NEW_ONE -> ManagementPaymentMethodAccountViewHolder(inflate(R.layout.row_management_payment_method, parent, false))
                ManagementPaymentMethodViewType.HEADER, null -> ManagementPaymentMethodHeaderViewHolder(inflate(R.layout.row_management_payment_method_header, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: ManagementPaymentMethodViewHolder, position: Int) {
        // This callback runs only on a click, because only account holders attach the listener and
        // the header's bind ignores it.
        holder.bind(getItem(position)) { data ->
            if (lastIndexSelected != NO_SELECTION) {
                setSelection(lastIndexSelected, selected = false)
            }
            // adapterPosition is read when the click happens, so it gives the row's position at
            // that moment rather than at bind.
            lastIndexSelected = holder.adapterPosition
            setSelection(lastIndexSelected, selected = true)
            // The listener gets the model captured at bind time, whose selected flag still holds
            // its value from before this click.
            itemListener(data)
        }
    }

    private fun getItem(position: Int) = data[position]

    private fun setSelection(index: Int, selected: Boolean) {
        // Rows are immutable, so a copy replaces the entry, and notifyItemChanged rebinds the row
        // to refresh its card and radio button.
        data[index] = data[index].copy(selected = selected)
        notifyItemChanged(index)
    }

    private fun getViewType(viewType: Int) = ManagementPaymentMethodViewType.values().getOrNull(viewType)

    open class ManagementPaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(item: ManagementPaymentMethodModel, listener: ((ManagementPaymentMethodModel) -> Unit)) {}
    }

    /**
     * It is an inner class so that bind can read the adapter's headerText.
     */
    inner class ManagementPaymentMethodHeaderViewHolder(itemView: View) : ManagementPaymentMethodViewHolder(itemView) {

        /**
         * The header text is set on every bind, so a text given later by updateHeader is shown.
         */
        override fun bind(item: ManagementPaymentMethodModel, listener: ((ManagementPaymentMethodModel) -> Unit)) {
            itemView.findViewById<TextView>(R.id.rowManagementPaymentMethodLabelHeader).apply {
                text = headerText
            }
        }
    }

    class ManagementPaymentMethodAccountViewHolder(itemView: View) : ManagementPaymentMethodViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, on first use, and reused on later binds.
         */
        private val accountRadio by lazy { itemView.findViewById<RadioButton>(R.id.rowManagementPaymentMethodRadio) }
        private val accountContainer by lazy { itemView.findViewById<CardView>(R.id.rowManagementPaymentMethodContainerRoot) }

        override fun bind(item: ManagementPaymentMethodModel, listener: ((ManagementPaymentMethodModel) -> Unit)) {
            if (item.type == ManagementPaymentMethodViewType.NEW_ONE) {
                accountRadio.text = accountRadio.resources.getString(R.string.select_bank_account_new_one)
            } else {
                // An account row shows its account text, or an empty label when the model's data
                // or account is null.
                accountRadio.text = item.data?.account?.run { this }.orEmpty()
            }
            setupCardBackground(item.selected)
            accountRadio.isChecked = item.selected
            // The click listener is replaced on each bind, so a recycled card reports the item it
            // now shows.
            accountContainer.setOnClickListener { listener(item) }
        }

        /**
         * Both branches set the elevation and the color, so a recycled card never keeps the look
         * of its earlier state.
         */
        private fun setupCardBackground(selected: Boolean) {
            if (selected) {
                accountContainer.cardElevation = accountContainer.resources.getDimensionPixelOffset(R.dimen.space_small_medium_plus).toFloat()
                accountContainer.setCardBackgroundColor(ContextCompat.getColor(accountContainer.context, R.color.card_selected_background))
            } else {
                accountContainer.cardElevation = 0.toFloat()
                accountContainer.setCardBackgroundColor(ContextCompat.getColor(accountContainer.context, R.color.colorSnowBackground))
            }
        }
    }
}
