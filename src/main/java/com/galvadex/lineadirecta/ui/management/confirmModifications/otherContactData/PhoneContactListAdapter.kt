/*
 * Binds each phone contact entry to a checkable row with a delete control and reports taps through
 * the two callbacks the owner passes in. A tap on the row sets the item's own selected flag to
 * true before the callback runs, so the callback receives the item already marked selected.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter
import kotlinx.android.synthetic.main.item_selector_add_phone_email.view.*

class PhoneContactListAdapter(
    override var listItems: List<ListaTelefonoContacto>,
    private val checkedItem: (phoneEmail: ListaTelefonoContacto) -> Unit,
    private val removedItem: (phoneEmail: ListaTelefonoContacto) -> Unit
) : EmaRecyclerAdapter<ListaTelefonoContacto>() {

    override val layoutItemId: Int? = R.layout.item_selector_add_phone_email

    override fun View.bind(item: ListaTelefonoContacto, viewType: Int) {
        // The delete control is hidden only when the value equals the "not informed" placeholder
        // string, so the placeholder row offers no delete.
        tvDeleteFile.visibility = if(item.valor == context.resources.getString(R.string.client_data_not_informed)) View.GONE else View.VISIBLE

        tvSecondaryPhoneEmail.isChecked = item.stateSelected
        tvSecondaryPhoneEmail.text = item.valor

        tvSecondaryPhoneEmail.setOnClickListener {
            // The flag is only ever set to true here; nothing in this adapter clears the selection
            // on other items.
            item.stateSelected = true
            checkedItem(item)
        }

        tvDeleteFile.setOnClickListener {
            removedItem(item)
        }
    }
}
