/*
 * Shows each secondary contact phone as one recycler row, writing its valor into the row's text
 * view.
 */
package com.galvadex.lineadirecta.ui.clientdata

import android.content.Context
import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ClientDataSecondaryPhoneAdapter(
    override val listItems: List<ListaTelefonoContacto>,
    val requireContext: Context
) : EmaRecyclerAdapter<ListaTelefonoContacto>() {

    /**
     * Uses the same row layout and text view id as the email adapter.
     */
    override val layoutItemId: Int? = R.layout.item_my_data_secondary_phone_email

    override fun View.bind(item: ListaTelefonoContacto, viewType: Int) {
        findViewById<TextView>(R.id.tvSecondaryPhoneEmail).text = item.valor
    }
}
