/*
 * Feeds DocumentModel items into the documentation grid, picking a layout for each item from its
 * kind field and sending taps back to the view model. getItemViewType returns the kind,
 * enableMultiViewHolder inflates the matching layout for that view type, and bind fills the cell
 * and sets its click listener. Document cells start editing their own picture, and the add cell
 * starts a new one.
 */
package com.galvadex.lineadirecta.ui.reports.documentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.reports.documentation.DocumentModel.Companion.ITEM_BUTTON
import com.galvadex.lineadirecta.ui.reports.documentation.DocumentModel.Companion.ITEM_DOCUMENT
import com.galvadex.lineadirecta.widget.CustomImageRoundedWidget
import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class ReportDocumentationAdapter(
    override val listItems: List<DocumentModel>,
    private val viewModel: ReportDocumentationViewModel
) : EmaRecyclerAdapter<DocumentModel>() {

    /**
     * Null here, because holders are instead inflated per view type in enableMultiViewHolder
     * below.
     */
    override val layoutItemId: Int? = null

    /**
     * The item's kind (ITEM_DOCUMENT 0 or ITEM_BUTTON 1) is used directly as the view type, so
     * bind receives that same value back.
     */
    override fun getItemViewType(position: Int): Int {
        return listItems[position].kind
    }

    override val enableMultiViewHolder: (ViewGroup, Int) -> EmaAdapterViewHolder =
        { parent, viewType ->
            when (viewType) {
                ITEM_DOCUMENT -> EmaAdapterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_report_documentation_document, parent, false),
                    viewType
                )

                ITEM_BUTTON -> {
                    EmaAdapterViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.item_report_documentation_add_document,
                                parent, false
                            ), viewType
                    )
                }

                else -> {
                    // Any unknown kind gets the add-document layout, but bind only matches the two
                    // known kinds, so such a cell gets no click listener.
                    EmaAdapterViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(
                                R.layout.item_report_documentation_add_document,
                                parent, false
                            ), viewType
                    )
                }
            }
        }

    /**
     * Each known type calls setOnClickListener on the whole cell view, so a recycled view has its
     * previous listener replaced rather than added to.
     */
    override fun View.bind(item: DocumentModel, viewType: Int) {
        when (viewType) {
            ITEM_DOCUMENT -> {
                findViewById<CustomImageRoundedWidget>(R.id.ivItemReportDocumentationDocumentResource)
                    .setUriString(item.uri)
                setOnClickListener {
                    // The item itself is passed, and the view model finds its position with
                    // indexOf, so two equal items (same uri and kind) resolve to the first match.
                    viewModel.onActionEditPicture(item)
                }
            }

            ITEM_BUTTON -> {
                setOnClickListener {
                    // Starts a new-image flow with no item to replace, so the chosen image is
                    // inserted at the head of the list.
                    viewModel.onActionAddDocument()
                }
            }
        }
    }
}
