/*
 * Binds each documentation entry into a row that shows the attach and other-type sections, hides
 * the see section, fills the dropdown text from the entry's labelPosiblesOtro and hands taps on
 * the dropdown button to the itemclicked callback with that entry.
 */
package com.galvadex.lineadirecta.ui.documentation.send.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class SubItemOthersDocumentationAdapter(
    override var listItems: List<DocumentationSendModel>,
    private val itemclicked: (DocumentationSendModel) -> Unit
) :
    EmaRecyclerAdapter<DocumentationSendModel>() {

    override val layoutItemId: Int = R.layout.item_documentation_add_file

    override fun View.bind(item: DocumentationSendModel, viewType: Int) {
        findViewById<ConstraintLayout>(R.id.clAttachSubItem).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clSeeSubItem).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clOtherTypeSend).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvDrowDownSend).text = item.labelPosiblesOtro

        // The listener is replaced on every bind, so a tap always reports the item most recently
        // bound to this row.
        findViewById<Button>(R.id.dropDownAttach).setOnClickListener {
            itemclicked(item)
        }
    }
}
