/*
 * Binds each DocumentToSignModel to a row with a title, an optional start-sign link, a download
 * icon and an info icon. Clicks go to three optional callbacks, and a null callback makes its
 * click do nothing.
 */
package com.galvadex.lineadirecta.ui.documentation.download.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.model.DocumentToSignModel

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

class DocumentationToSignAdapter(
    override val listItems: List<DocumentToSignModel>,
    private val onInfoClickListener: ((Int) -> Unit)? = null,
    private val onDigitalSignListener: ((DocumentToSignModel) -> Unit)? = null,
    private val onDigitalSignDownloadListener: ((DocumentToSignModel) -> Unit)? = null,
) : EmaRecyclerAdapter<DocumentToSignModel>() {

    companion object {
        private const val NO_VARIATION = 1
    }

    override val layoutItemId: Int? = R.layout.item_digital_sign_expired_document

    override fun View.bind(item: DocumentToSignModel, viewType: Int) {
        setListeners(item)

        // The title includes the formatted send date only when showDate holds. Otherwise it is
        // just the document description, which may be null.
        findViewById<TextView>(R.id.tvDigitalSignExpiredDocumentTitle).text =
            if (item.showDate()) {
                context.getString(
                    R.string.digital_sign_expired_document_conditions_update,
                    item.fechaBDEnvio?.fromYYYYMMDDtoTimeInFormatDDMMYYYY(),
                    item.objTipoDocumento?.descriDocumentoWeb
                )
            } else item.objTipoDocumento?.descriDocumentoWeb

        findViewById<TextView>(R.id.tvDigitalSignExpiredDocumentStartSign).visibility =
            if (item.showStartSign) View.VISIBLE else View.GONE

        // Only expired items call onInfoClickListener; for other items a tap on this icon does
        // nothing.
        findViewById<ImageView>(R.id.ivDigitalSignExpiredDocumentEdit).setOnClickListener {
            val positionPopup = IntArray(2)
            findViewById<ImageView>(R.id.ivDigitalSignExpiredDocumentEdit)
                .getLocationOnScreen(positionPopup)

            // The value passed on is the icon's bottom edge in screen pixels: its on-screen y plus
            // its height. For example, y 800 and height 48 give 848.
            val res =
                positionPopup[1] +
                        findViewById<ImageView>(R.id.ivDigitalSignExpiredDocumentEdit).height

            (if (item.isExpired) onInfoClickListener?.invoke(res) else null)
        }
    }

    /**
     * Runs on every bind, so a recycled row's listeners always refer to the item it currently
     * shows.
     */
    private fun View.setListeners(item: DocumentToSignModel) {
        findViewById<TextView>(R.id.tvDigitalSignExpiredDocumentStartSign)
            .setOnClickListener { onDigitalSignListener?.invoke(item) }
        findViewById<ImageView>(R.id.ivDigitalSignExpiredDocumentDownload)
            .setOnClickListener { onDigitalSignDownloadListener?.invoke(item) }
    }

    /**
     * True only when indMandato is exactly false and numSecVar is greater than NO_VARIATION. A
     * null indMandato gives false. For example, numSecVar 2 qualifies, but 1 or null does not.
     */
    private fun DocumentToSignModel.showDate(): Boolean {
        return indMandato == false &&
                numSecVar != null &&
                numSecVar!! > NO_VARIATION
    }
}
