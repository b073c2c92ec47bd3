/*
 * Renders contact email entries as rows of the shared secondary phone and email item layout. Each
 * row shows the address and a delete label, and tapping the label hands that entry to itemListener
 * so the caller can act on it.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other

import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ClientDataEditOtherEmailAdapter (
    override var listItems: MutableList<ListaMailsContacto>,
    private val itemListener: (ListaMailsContacto) -> Unit
) : EmaRecyclerAdapter<ListaMailsContacto>() {

    override val layoutItemId: Int? = R.layout.item_my_data_secondary_add_phone_email

    override fun View.bind(item: ListaMailsContacto, viewType: Int) {
        // The "not informed" placeholder cannot be deleted
        findViewById<TextView>(R.id.tvDeleteFile).visibility =
            if (item.email == context.resources.getString(R.string.client_data_not_informed)) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.tvSecondaryPhoneEmail).text = item.email
        // The listener is replaced on every bind, even when the label is hidden, so a recycled row
        // always reports the item it currently shows.
        findViewById<TextView>(R.id.tvDeleteFile).setOnClickListener {
            itemListener.invoke(item)
        }
    }
}
