/*
 * Displays one picture-upload row from an UploadImageWidgetModel: a thumbnail loaded with Glide, a
 * title, a progress bar and a status icon. A model can be assigned at any time. setupData draws it
 * straight from the setter when viewsSetup is true, and otherwise from setup. The upload progress
 * value alone decides which of three states is drawn.
 */
package com.galvadex.lineadirecta.widget.pictureverification

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.galvadex.lineadirecta.ALPHA_OPAQUE
import com.galvadex.lineadirecta.ALPHA_SEMITRANSPARENT_25
import com.galvadex.lineadirecta.R
import com.bumptech.glide.Glide
import es.babel.easymvvm.android.ui.EmaBaseLayout
import java.io.File
import java.net.URI

class UploadImageWidget : EmaBaseLayout {
    var uploadImage: UploadImageWidgetModel? = null
        set(value) {
            field = value
            if (viewsSetup) {
                setupData(value)
            }
        }

    /**
     * A null model leaves every view as it was. The defaults describe the finished state (progress
     * 100 or more): the check icon is shown, the bar is hidden at 100 and the thumbnail is faded
     * to ALPHA_SEMITRANSPARENT_25.
     */
    private fun setupData(data: UploadImageWidgetModel?) {
        data?.let {
            var uploadItemVisibility = View.INVISIBLE

            var progressBarAlpha = ALPHA_SEMITRANSPARENT_25
            var progressBarPercentage = 100

            var errorVisibility = View.VISIBLE
            var errorImageRes = R.drawable.ic_check

            if (data.uploadProgress < 100) {
                // In progress, for example 40: the icon is gone, the bar is visible at 40 and the
                // thumbnail is opaque.
                if (data.uploadProgress > -1) {
                    errorVisibility = View.GONE
                    progressBarPercentage = data.uploadProgress
                    progressBarAlpha = ALPHA_OPAQUE
                    uploadItemVisibility = View.VISIBLE
                } else {
                    // Negative progress, for example -1, keeps the finished layout but shows the
                    // alert icon instead of the check.
                    errorImageRes = R.drawable.ic_alert_filled
                }
            }

            findViewById<ImageView>(R.id.ivPictureVerificationUploadItemSuccess).visibility = errorVisibility
            findViewById<ImageView>(R.id.ivPictureVerificationUploadItemSuccess).setImageResource(errorImageRes)

            Glide.with(context)
                .load(
                    // Content URIs load directly; anything else is treated as a file path
                    if (data.imageUri.toString().contains("content")){
                        data.imageUri
                    } else {
                        // The string is parsed with URI.create, which throws
                        // IllegalArgumentException on invalid syntax. Only its path is kept to
                        // build a file Uri.
                        Uri.fromFile(File(URI.create(Uri.parse(data.imageUri.toString()).toString()).path))
                    }
                )
                .into(findViewById(R.id.ivPictureVerificationUploadItemItem))

            findViewById<ImageView>(R.id.ivPictureVerificationUploadItemItem).alpha = progressBarAlpha
            findViewById<TextView>(R.id.tvPictureVerificationUploadItemTitle).text = data.title
            findViewById<ProgressBar>(R.id.pbPictureVerificationUploadItem).visibility = uploadItemVisibility
            findViewById<ProgressBar>(R.id.pbPictureVerificationUploadItem).progress = progressBarPercentage
        }
    }

    override fun setupAttributes(ta: TypedArray) {

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_picture_verification_upload_item
    }

    /**
     * Draws a model that was assigned while viewsSetup was false, which the setter skipped.
     */
    override fun setup(mainLayout: View) {
        setupData(uploadImage)
    }

    override fun getAttributes(): IntArray? {
        return null
    }


    constructor(context: Context) : super(context)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    )
}
