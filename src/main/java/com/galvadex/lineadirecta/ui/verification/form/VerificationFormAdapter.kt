/*
 * Binds each verification photo model into one recycler row: the label and position number, the
 * take-photo and attach-photo click callbacks, the photo or a placeholder icon, and the visibility
 * of the error text. The image branch and the error text both depend on the same pair of values,
 * `result` and `intents` compared with `maxIntents`. While attempts remain and the photo has not
 * passed, the row shows the placeholder plus the error. Once the photo passes or attempts exceed
 * the limit, a stored image is shown instead.
 */
package com.galvadex.lineadirecta.ui.verification.form

import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.domain.replaceWithSpace
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.widget.ButtonImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import es.babel.easymvvm.android.ui.EmaRecyclerAdapter

import java.io.File
import java.net.URI

class VerificationFormAdapter(
    override val listItems: List<VerificationDistributorState.VerificationPhotoModel>,
    private val maxIntents: Int,
    private val takePhotoListener: (VerificationDistributorState.VerificationPhotoModel) -> Unit,
    private val attachPhotoListener: (VerificationDistributorState.VerificationPhotoModel) -> Unit
) :
    EmaRecyclerAdapter<VerificationDistributorState.VerificationPhotoModel>() {

    override val layoutItemId: Int = R.layout.item_verification_form_photo

    /**
     * Rows are recycled, so each helper sets every state of its views on every bind rather than
     * only changing what differs from the default.
     */
    override fun View.bind(
        item: VerificationDistributorState.VerificationPhotoModel,
        viewType: Int
    ) {
        setText(this, item)
        setListeners(this, item)
        setImage(this, item)
        showInfo(this, item)
    }

    private fun setText(
        view: View,
        item: VerificationDistributorState.VerificationPhotoModel
    ) {
        view.findViewById<TextView>(R.id.tvItemVerificationPhotoLabel).text = item.label
        view.findViewById<TextView>(R.id.tvItemVerificationPhotoNumber).text =
            view.context.getString(
                R.string.picture_verification_outside_form_photo_number,
                item.type.positionNumber
            )
    }

    private fun setListeners(
        view: View,
        item: VerificationDistributorState.VerificationPhotoModel
    ) {
        view.findViewById<ButtonImageView>(R.id.btItemVerificationPhotoTakePhoto)
            .setOnClickListener {
                takePhotoListener(item)
            }
        view.findViewById<Button>(R.id.btItemVerificationPhotoAttachPhoto)
            .setOnClickListener {
                attachPhotoListener(item)
            }
    }

    private fun setImage(
        view: View,
        item: VerificationDistributorState.VerificationPhotoModel
    ) {
        // A photo is drawn only when an image string exists and the item has passed or used up its
        // attempts. For example, with maxIntents 2, intents 3 and result false, the image shows;
        // with intents 2 it falls to the placeholder.
        if (item.image.isNullOrEmpty().not() && (item.result || item.intents > maxIntents)) {
            var uri = Uri.parse(item.image)
            Glide.with(view.context).load(
                if (uri.toString().contains(URI_CONTENT_PROVIDER_PREFIX)) {
                    uri
                } else {
                    // Spaces are replaced before parsing so the file path is read correctly
                    val uriPath = URI.create(Uri.parse(uri.toString().replaceWithSpace()).toString()).path
                    val file = File(uriPath)
                    uri = Uri.fromFile(file)
                    uri
                }
            )
                .apply(
                    RequestOptions()
                        .transforms(CenterCrop(), RoundedCorners(CORNERS_ROUNDED))
                )
                .into(view.findViewById<ImageView>(R.id.ivItemVerificationPhotoImage))
            // The overlay view is hidden once a real photo is loaded and shown again over the
            // placeholder.
            view.findViewById<View>(R.id.vItemVerificationPhotoImage).isVisible(false)
        } else {
            // Clearing cancels any Glide load still pending from an earlier bind of this recycled
            // view, so it cannot overwrite the placeholder.
            Glide.with(view.context).clear(view.findViewById<ImageView>(R.id.ivItemVerificationPhotoImage))
            view.findViewById<ImageView>(R.id.ivItemVerificationPhotoImage)
                .setImageDrawable(ContextCompat.getDrawable(view.context, item.icon))
            view.findViewById<ImageView>(R.id.ivItemVerificationPhotoImage)
                .setClipToOutline(true)
            view.findViewById<View>(R.id.vItemVerificationPhotoImage).isVisible(true)
        }
    }

    private fun showInfo(
        view: View,
        item: VerificationDistributorState.VerificationPhotoModel
    ) {
        // The error shows under the same attempt rule that keeps the placeholder, but it ignores
        // whether an image string exists.
        view.findViewById<TextView>(R.id.tvItemVerificationPhotoError).isVisible(
            item.result.not() && item.intents <= maxIntents
        )
    }

    companion object {
        const val URI_CONTENT_PROVIDER_PREFIX = "content"
        /**
         * Corner radius passed to Glide's RoundedCorners, which reads it in pixels.
         */
        const val CORNERS_ROUNDED = 16
    }
}
