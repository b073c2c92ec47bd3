/*
 * Shows each contact email as a row with a radio button and a delete control, and passes taps to
 * the two callbacks given by the owner. Selection is stored on the item itself. Tapping the radio
 * sets item.stateSelected before checkedItem runs, and each bind copies that flag back into the
 * button. The delete control is hidden for the "not informed" placeholder row.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData

import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class EmailContactListAdapter(
    override var listItems: List<ListaMailsContacto>,
    private val checkedItem: (item: ListaMailsContacto) -> Unit,
    private val removedItem: (item: ListaMailsContacto) -> Unit
) : EmaRecyclerAdapter<ListaMailsContacto>() {
    override val layoutItemId: Int? = R.layout.item_selector_add_phone_email

    override fun View.bind(item: ListaMailsContacto, viewType: Int) {
        val tvDeleteFile = findViewById<TextView>(R.id.tvDeleteFile)
        // The email is compared with the localized resource string, so a placeholder row offers no
        // delete action.
        tvDeleteFile.visibility = if (item.email == context.resources.getString(R.string.client_data_not_informed)) View.GONE else View.VISIBLE
        findViewById<RadioButton>(R.id.tvSecondaryPhoneEmail).isChecked = item.stateSelected
        findViewById<RadioButton>(R.id.tvSecondaryPhoneEmail).text = item.email
        findViewById<RadioButton>(R.id.tvSecondaryPhoneEmail).setOnClickListener {
            // The flag is set on the item object, so checkedItem receives it already selected and
            // a later bind of this item shows it checked.
            item.stateSelected = true
            checkedItem(item)
        }
        findViewById<TextView>(R.id.tvDeleteFile).setOnClickListener {
            removedItem(item)
        }
    }
}
