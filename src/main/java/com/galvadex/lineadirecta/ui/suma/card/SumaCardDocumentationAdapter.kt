/*
 * Shows a fixed list of text rows from one item layout, setting each row's text and sending taps
 * on the row to that row's own optional callback.
 */
package com.galvadex.lineadirecta.ui.suma.card

import android.view.View
import android.widget.TextView

import com.galvadex.lineadirecta.R

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class SumaCardDocumentationAdapter(override val listItems: List<SumaDocumentationModel>) :
    EmaRecyclerAdapter<SumaCardDocumentationAdapter.SumaDocumentationModel>() {

    override val layoutItemId = R.layout.item_suma_card_qr_save

    override fun View.bind(item: SumaDocumentationModel, viewType: Int) {
        val text = findViewById<TextView>(R.id.tvItemSumaCardQrSave)
        text.text = item.text
        // The listener covers the whole row, and a null callback makes the tap do nothing.
        setOnClickListener { item.clickListener?.invoke() }
    }

    data class SumaDocumentationModel(
        val text: String = "",
        val clickListener: (() -> Unit)? = null
    )
}
