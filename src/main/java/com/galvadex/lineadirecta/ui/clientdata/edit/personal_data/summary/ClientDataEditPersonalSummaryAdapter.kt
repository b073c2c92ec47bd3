/*
 * Lists label and value pairs in a recycler, one summary item layout per entry, with each pair
 * bound to that row's two text views.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary

import android.view.View
import android.widget.TextView
import com.galvadex.lineadirecta.R
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ClientDataEditPersonalSummaryAdapter(override val listItems: List<ClientDataEditPersonalModel>) : EmaRecyclerAdapter<ClientDataEditPersonalModel>(){
    override val layoutItemId: Int = R.layout.item_client_data_edit_personal_summary

    /**
     * Looks up both views on every bind, and a null label or value leaves its text empty.
     */
    override fun View.bind(item: ClientDataEditPersonalModel, viewType: Int) {
        findViewById<TextView>(R.id.tvItemClientDataEditPersonalSummaryLabel).text = item.label
        findViewById<TextView>(R.id.tvItemClientDataEditPersonalSummaryValue).text = item.value
    }
}
