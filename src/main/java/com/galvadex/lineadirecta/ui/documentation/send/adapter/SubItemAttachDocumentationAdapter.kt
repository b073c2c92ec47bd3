/*
 * Fills the nested document list that SendDocumentationAdapter shows under attach-style rows,
 * reusing the file-row layout in see mode. The attach section is hidden, each row shows the
 * document description and reception date, and tapping the see label forwards the item to
 * itemToSee.
 */
package com.galvadex.lineadirecta.ui.documentation.send.adapter

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_documentation_add_file.view.*

class SubItemAttachDocumentationAdapter(listItems: List<DocumentoRecibidoFirmaModel>,
                                        private val itemToSee: (DocumentoRecibidoFirmaModel) -> Unit):
    EmaRecyclerAdapter<DocumentoRecibidoFirmaModel>() {
    override var listItems: List<DocumentoRecibidoFirmaModel> = listItems
    override val layoutItemId = R.layout.item_documentation_add_file
    override fun View.bind(item: DocumentoRecibidoFirmaModel, viewType: Int) {

        clAttachSubItem.visibility = View.GONE
        clSeeSubItem.visibility = View.VISIBLE

        tvNameFile.text = item.descDocumento
        tvDate.text = item.fechaRecepcion

        // Hidden for every row, unlike SendedDocumentationAdapter, which keeps it between rows.
        view5.visibility = View.GONE

        tvSeeItem.setOnClickListener {
            itemToSee(item)
        }

    }
}
