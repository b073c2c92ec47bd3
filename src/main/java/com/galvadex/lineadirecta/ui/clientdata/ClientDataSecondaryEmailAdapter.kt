/*
 * Shows each secondary contact email as one recycler row, writing its email into the row's text
 * view.
 */
package com.galvadex.lineadirecta.ui.clientdata

import android.content.Context
import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ClientDataSecondaryEmailAdapter(
    override var listItems: List<ListaMailsContacto>,
    val requireContext: Context
) : EmaRecyclerAdapter<ListaMailsContacto>() {

    /**
     * The row layout and text view id are shared with the phone adapter.
     */
    override val layoutItemId: Int? = R.layout.item_my_data_secondary_phone_email

    override fun View.bind(item: ListaMailsContacto, viewType: Int) {
        findViewById<TextView>(R.id.tvSecondaryPhoneEmail).text = item.email
    }
}
