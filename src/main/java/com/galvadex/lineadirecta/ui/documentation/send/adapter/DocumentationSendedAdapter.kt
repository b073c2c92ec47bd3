/*
 * Binds each DocumentationSendModel to an item_documentation_send row, showing its type
 * description and, when subSection is present, a nested list of documents shown through
 * SendedDocumentationAdapter. Taps on the row's attach button go to itemclicked, and the nested
 * list's view callback is passed through to itemToSee.
 */
package com.galvadex.lineadirecta.ui.documentation.send.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class DocumentationSendedAdapter(
    override var listItems: List<DocumentationSendModel>,
    private val itemclicked : (item: DocumentationSendModel) -> Unit,
    private val itemToSee : (item : DocumentoRecibidoFirmaModel) -> Unit
) : EmaRecyclerAdapter<DocumentationSendModel>(){

    override val layoutItemId = R.layout.item_documentation_send

    override fun View.bind(
        item: DocumentationSendModel,
        viewType: Int
    ) {
        findViewById<TextView>(R.id.tvDocumentationSendItemTitle).text = item.descTipoDoc
        // INVISIBLE keeps the button's layout space, unlike GONE.
        findViewById<Button>(R.id.btnDocumentationSendItemAttach).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.ivDocumentationSendItemDisplay).isVisible(false)

        item.subSection?.let { setupDocuments(this, it) }
        // Visibility is set on every bind because rows are recycled, so a reused view must not
        // keep showing a previous item's nested list.
        findViewById<RecyclerView>(R.id.rvDocumentationSendItemDocuments).isVisible(item.subSection != null)

        findViewById<Button>(R.id.btnDocumentationSendItemAttach).setOnClickListener {
            itemclicked.invoke(item)
        }
    }

    private fun setupDocuments(view: View, item: List<DocumentoRecibidoFirmaModel>){
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvDocumentationSendItemDocuments)
        // The nested adapter gets its own mutable copy, so changes it makes don't alter
        // item.subSection.
        recyclerView.adapter = SendedDocumentationAdapter(item.toMutableList(),
            itemToSee={itemToSee.invoke(it)})
    }

}
