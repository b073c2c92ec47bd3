/*
 * Renders contact phone entries in the same row layout, showing each entry's valor and a delete
 * label. The label is hidden for the not-informed placeholder, and a tap on it passes the entry to
 * itemListener.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other

import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ClientDataEditOtherPhoneAdapter (
    override var listItems: MutableList<ListaTelefonoContacto>,
    private val itemListener: (ListaTelefonoContacto) -> Unit
) : EmaRecyclerAdapter<ListaTelefonoContacto>() {

    override val layoutItemId: Int? = R.layout.item_my_data_secondary_add_phone_email

    override fun View.bind(item: ListaTelefonoContacto, viewType: Int) {
        // The "not informed" placeholder cannot be deleted
        findViewById<TextView>(R.id.tvDeleteFile).visibility =
            if (item.valor == context.resources.getString(R.string.client_data_not_informed)) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.tvSecondaryPhoneEmail).text = item.valor
        // Rebinding replaces any listener left from an earlier item, so the callback always
        // receives the entry shown in this row.
        findViewById<TextView>(R.id.tvDeleteFile).setOnClickListener {
            itemListener.invoke(item)
        }
    }
}
