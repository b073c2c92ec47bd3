/*
 * Binds each documentation row to one layout whose look depends on the item's cellType.
 * Attach-style cells show an attach button that hands the item to itemclicked. When the item has a
 * subSection, they also show a nested list of received documents whose see taps reach
 * subItemToSee. An OTHERS cell instead shows a header, an arrow and a collapsed nested list of
 * otrosList entries. A tap on that row expands or collapses the list, and taps on its entries go
 * to othersItemClicked.
 */
package com.galvadex.lineadirecta.ui.documentation.send.adapter

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.domain.model.Cell
import com.galvadex.lineadirecta.domain.model.DocumentationSendModel
import com.galvadex.lineadirecta.domain.model.DocumentoRecibidoFirmaModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import kotlinx.android.synthetic.main.item_documentation_send.view.*

class SendDocumentationAdapter(
    listItems: List<DocumentationSendModel>,
    private val itemclicked: (DocumentationSendModel) -> Unit,
    private val othersItemClicked: (DocumentationSendModel) -> Unit,
    private val subItemToSee: (DocumentoRecibidoFirmaModel) -> Unit,
    private val police: PoliceModel?
) : EmaRecyclerAdapter<DocumentationSendModel>() {
    override var listItems: List<DocumentationSendModel> = listItems
    override val layoutItemId = R.layout.item_documentation_send

    override fun View.bind(item: DocumentationSendModel, viewType: Int) {

        // A null cellType skips every branch, so only the attach button listener below is set for
        // that row.
        item.cellType?.let { cell ->
            when(cell) {
                Cell.ATTACH -> {
                    rvDocumentationSendItemDocuments.isVisible(false)
                    tvDocumentationSendItemTitle.run {
                        text = item.descTipoDoc
                    }
                    tvDocumentationSendItemHeader.isVisible(false)
                    btnDocumentationSendItemAttach.isVisible(true)
                    ivDocumentationSendItemDisplay.isVisible(false)
                    // Rows are recycled, so the toggle listener that an OTHERS binding put on the
                    // root is removed here; otherwise tapping an attach row would show and hide
                    // its nested list.
                    cDocumentationSendItemRoot.setOnClickListener(null)
                }
                Cell.OTHERS -> {
                    tvDocumentationSendItemTitle.text = item.labelPosiblesOtro
                    tvDocumentationSendItemTitle.isVisible(true)
                    btnDocumentationSendItemAttach.isVisible(false)
                    ivDocumentationSendItemDisplay.isVisible(true)
                    rvDocumentationSendItemDocuments.isVisible(false)
                    // The list was just hidden, so this sets the arrow to 0 degrees, the collapsed
                    // position.
                    checkImageRotation(ivDocumentationSendItemDisplay, rvDocumentationSendItemDocuments)
                    tvDocumentationSendItemHeader.apply {
                        isVisible(true)
                    }
                    //to see
                    item.otrosList?.let { setupDocumentsFiltered(this, it) }

                    // Tapping the row toggles the list of other documents
                    cDocumentationSendItemRoot.setOnClickListener {
                        // GONE turns into visible; any other state, including INVISIBLE, turns
                        // into GONE, and the arrow is then rotated again to match.
                        rvDocumentationSendItemDocuments.isVisible(rvDocumentationSendItemDocuments.visibility == View.GONE)
                        checkImageRotation(ivDocumentationSendItemDisplay, rvDocumentationSendItemDocuments)
                    }
                }
                Cell.ATTACH_CANCELLATION -> {
                    rvDocumentationSendItemDocuments.isVisible(false)
                    tvDocumentationSendItemTitle.run {
                        // Uses the c3n3 title when police and c3n3 are both non-null, and
                        // otherwise falls back to descTipoDoc.
                        text = police?.c3n3?.title ?: item.descTipoDoc
                    }
                    tvDocumentationSendItemHeader.isVisible(false)
                    //display subitem
                    item.subSection?.let { setupDocuments(this, it) }
                    btnDocumentationSendItemAttach.isVisible(true)
                    ivDocumentationSendItemDisplay.isVisible(false)
                    cDocumentationSendItemRoot.setOnClickListener(null)
                }
                Cell.ATTACH_AND_SEE ->{
                    rvDocumentationSendItemDocuments.isVisible(false)
                    tvDocumentationSendItemTitle.run {
                        text = item.descTipoDoc
                    }
                    tvDocumentationSendItemHeader.isVisible(false)
                    btnDocumentationSendItemAttach.isVisible(true)
                    ivDocumentationSendItemDisplay.isVisible(false)
                    cDocumentationSendItemRoot.setOnClickListener(null)
                    item.subSection?.let { setupDocuments(this, it) }
                }
                // Sent documents are filtered out before they reach this list.
                Cell.SENDED_DOCUMENT -> Unit
            }

        }


        // Set for every cell type, including OTHERS, where the button is hidden.
        btnDocumentationSendItemAttach.setOnClickListener {
            itemclicked(item)
        }
    }

    // Makes the nested list visible and gives it a fresh adapter over a mutable copy of items on
    // every bind.
    private fun setupDocuments(view: View, items: List<DocumentoRecibidoFirmaModel>) {
        view.rvDocumentationSendItemDocuments.isVisible(true)
        view.rvDocumentationSendItemDocuments.adapter = SubItemAttachDocumentationAdapter(items.toMutableList()){
            subItemToSee(it)
        }
    }

    // Unlike setupDocuments, this leaves visibility alone, so the entries stay hidden until the
    // row is tapped.
    private fun setupDocumentsFiltered(view: View, filter: List<DocumentationSendModel>){
        view.rvDocumentationSendItemDocuments.adapter = SubItemOthersDocumentationAdapter(filter.toMutableList()){
            othersItemClicked(it)
        }

    }

    private fun checkImageRotation(displayButton: View, container: View){
        val rotation180 = 180f
        val rotation0 = 0f
        // The arrow turns 180 degrees while the container is visible or INVISIBLE, and 0 only when
        // it is GONE.
        displayButton.rotation = if(container.visibility != View.GONE) rotation180 else rotation0
    }

}
