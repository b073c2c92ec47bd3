/*
 * Binds received documents in a view-only form of the shared file-row layout. The attach section
 * and drop-down are hidden, and the see section shows the document type and reception date. A tap
 * on the see label passes the item to itemToSee.
 */
package com.galvadex.lineadirecta.ui.documentation.send.adapter

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_documentation_add_file.view.*

class SendedDocumentationAdapter (
    listItems: List<DocumentoRecibidoFirmaModel>,
    private val itemToSee: (DocumentoRecibidoFirmaModel) -> Unit
) :
    EmaRecyclerAdapter<DocumentoRecibidoFirmaModel>() {
    override var listItems: List<DocumentoRecibidoFirmaModel> = listItems
    override val layoutItemId = R.layout.item_documentation_add_file

    // The separator check compares by reference, so only the exact object at the end of listItems
    // loses its separator.
    override fun View.bind(item: DocumentoRecibidoFirmaModel, viewType: Int) {
        clAttachSubItem.visibility = View.GONE
        clSeeSubItem.visibility = View.VISIBLE

        tvNameFile.text = item.descTipoDoc
        tvDate.text = item.fechaRecepcion
        dropDownAttach.visibility = View.GONE

        tvSeeItem.setOnClickListener {
             itemToSee(item)
        }

        // No separator below the last item
        view5.visibility = if (item === listItems.last()) View.GONE else View.VISIBLE
    }

}
