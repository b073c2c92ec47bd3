/*
 * Binds each documentation entry into one shared row layout. The entry's cell type decides which
 * container blocks are shown, which text they carry and which click callback fires. The
 * `itemClicked` callback serves the download-style rows, and `navigateToConfirmDocumentation`
 * serves rows offered for sending home. Because rows are recycled, every bind resets visibilities
 * explicitly rather than relying on layout defaults.
 */
package com.galvadex.lineadirecta.ui.documentation.download.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.CellDownload
import com.galvadex.lineadirecta.domain.model.DocumentationDownloadModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class DownloadDocumentationAdapter (
    override var listItems: List<DocumentationDownloadModel>,
    private val itemClicked: (DocumentationDownloadModel) -> Unit,
    private val navigateToConfirmDocumentation: (DocumentationDownloadModel) -> Unit
) : EmaRecyclerAdapter<DocumentationDownloadModel>() {

    /**
     * A single layout serves every cell type, so `viewType` is ignored in `bind` and all variation
     * comes from toggling visibility inside this one view.
     */
    override val layoutItemId: Int? = R.layout.item_documentation_download

    override fun View.bind(item: DocumentationDownloadModel, viewType: Int) {
        setCommonDocumentData(this, item)
    }

    /**
     * Each branch sets all three main containers (`clSendToHome`, `clSendedToHome`, `clDownload`)
     * so that a reused view shows only the current type's block. The `else` branch leaves those
     * containers as the previous bind left them.
     */
    private fun setCommonDocumentData(view: android.view.View, item: DocumentationDownloadModel) {
        // The green block is hidden up front because only the `GREEN_CARD` branch turns it back
        // on. Without this, a view reused from a green-card row would keep showing it.
        view.findViewById<ConstraintLayout>(R.id.clDownloadGreen).visibility = View.GONE
        when (item.cellType) {
            CellDownload.DOWNLOAD, CellDownload.SIGNED -> {
                view.findViewById<ConstraintLayout>(R.id.clSendToHome).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.clSendedToHome).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.clDownload).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvDocumentation).text = item.name
                // Calling `setOnClickListener` replaces any earlier listener, so a recycled view
                // reports the item from this bind, not a stale one.
                view.findViewById<ConstraintLayout>(R.id.clItemDownload).setOnClickListener {
                    itemClicked(item)
                }
            }
            CellDownload.SEND_HOME -> {
                view.findViewById<ConstraintLayout>(R.id.clSendToHome).visibility = View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.clSendedToHome).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.clDownload).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvSend).text = item.name
                // Here the visible container itself is the click target, and it routes to the
                // confirmation callback instead of `itemClicked`.
                view.findViewById<ConstraintLayout>(R.id.clSendToHome).setOnClickListener {
                    navigateToConfirmDocumentation(item)
                }
            }
            // No click listener is set in this branch, so the sent row has no action of its own.
            CellDownload.SENDED -> {
                view.findViewById<ConstraintLayout>(R.id.clSendToHome).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.clSendedToHome).visibility = View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.clDownload).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvSendedToHome).text = item.name
                view.findViewById<ImageView>(R.id.ivTvSended).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvSendedByPostMail).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvParticularsConditions).visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.ivTvSended).visibility = View.VISIBLE
                // `Html.fromHtml` is used because the formatted string resource may carry markup.
                // `datePostal` is inserted as its format argument.
                view.findViewById<TextView>(R.id.tvSendedByPostMail).text =
                    Html.fromHtml(view.context.getString(R.string.sended_by_postal_documentation, item.datePostal))
            }
            // This branch reuses the sent-home block but fills it with `descriDocumento` rather
            // than `name`. It then switches between a postal message and a mail message.
            CellDownload.CONDITIONS_PARTICULARS -> {
                view.findViewById<ConstraintLayout>(R.id.clSendToHome).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.clSendedToHome).visibility = View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.clDownload).visibility = View.GONE
                view.findViewById<TextView>(R.id.tvSendedToHome).text = item.descriDocumento
                // "000002" is the delivery code for documents sent by post
                if (item.objFormaEnvioDefecto?.codEnvio == "000002") {
                    // If `objFormaEnvioDefecto` is null, the safe call yields null, the comparison
                    // fails and the mail message is shown instead.
                    view.findViewById<ImageView>(R.id.ivTvSended).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvSendedByPostMail).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvParticularsConditions).visibility = View.INVISIBLE
                    view.findViewById<TextView>(R.id.tvSendedByPostMail).text =
                        Html.fromHtml(view.context.getString(R.string.sended_by_postal_documentation, item.datePostal))
                } else {
                    view.findViewById<ImageView>(R.id.ivTvSended).visibility = View.GONE
                    // `INVISIBLE` keeps the hidden text's space in the layout, whereas `GONE` on
                    // the icon removes it. The row height therefore stays stable between the two
                    // cases.
                    view.findViewById<TextView>(R.id.tvSendedByPostMail).visibility = View.INVISIBLE
                    view.findViewById<TextView>(R.id.tvParticularsConditions).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tvParticularsConditions).text =
                        view.context.getString(R.string.sended_by_mail_documentation)
                }
            }
            CellDownload.GREEN_CARD -> {
                view.findViewById<ConstraintLayout>(R.id.clSendToHome).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.clSendedToHome).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.clDownload).visibility = View.GONE
                view.findViewById<ConstraintLayout>(R.id.clDownloadGreen).visibility = View.VISIBLE
                // Green-card rows still write into `tvDocumentation` and `clItemDownload`, so
                // those views must stay present in the layout for this branch.
                view.findViewById<TextView>(R.id.tvDocumentation).text = item.name
                view.findViewById<ConstraintLayout>(R.id.clItemDownload).setOnClickListener {
                    itemClicked(item)
                }
            }
            else -> {
            }
        }
    }
}
