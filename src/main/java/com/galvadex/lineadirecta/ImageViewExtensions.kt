package com.galvadex.lineadirecta

import android.graphics.PorterDuff
import android.net.Uri
import android.util.Base64
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.inject.GlideApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Load a resource of type GIF from the passed [gifRes].
 *
 * @param gifRes Gif resource
 */
fun ImageView.loadGif(@DrawableRes gifRes: Int) = Glide.with(context).asGif().load(gifRes).into(this)

/**
 * Modify the image color to a new one passed in [colorRes].
 *
 * @param colorRes New color
 */
fun ImageView.tint(@ColorRes colorRes: Int) {
    // MULTIPLY darkens rather than replaces: white areas take the tint, and transparent pixels
    // stay transparent.
    setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.MULTIPLY)
}

/**
 * Load a resource of type URI from the passed [uri].
 *
 * @param uri Uri resource
 */
fun ImageView.load(uri: Uri?, radius: Int = 0) {
    var request = GlideApp.with(this)
            .load(uri)
    // Zero skips cropping. Otherwise the image is center-cropped first, so the corners are rounded
    // on the cropped bounds.
    if (radius != 0) {
        request = request.apply(
                RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(radius)))
    }
    request.into(this)
}

/**
 * Load a resource of type consumable by any UrlLoader implemented.
 *
 * @param imageUrl Any URL image
 * @param placeholderIcon: Placeholder icon
 * @param errorIcon Error icon
 */
fun ImageView.load(imageUrl: String?, placeholderIcon: Int? = null, errorIcon: Int? = null, radius: Int = 0) {
    // With a nonzero radius, the CenterCrop applied below replaces this fitCenter.
    var request = GlideApp.with(this).load(imageUrl).fitCenter()
    placeholderIcon?.let { request = request.placeholder(placeholderIcon) }
    errorIcon?.let { request = request.error(errorIcon) }
    if (radius != 0) {
        request = request.apply(RequestOptions()
                .transform(
                        CenterCrop(),
                        RoundedCorners(radius)))
    }
    request.into(this)
}

/**
 * Load a resource of type Base64 from the passed [imageBytes].
 *
 * @param imageBytes Image String.
 * @param placeholderIcon: Placeholder icon
 * @param errorIcon Error icon
 */
fun ImageView.loadBase64(imageBytes: String?, placeholderIcon: Int? = null, errorIcon: Int? = null, radius: Int = 0) {
    // Null input, a missing comma or invalid Base64 throws and is ignored. The view keeps its
    // previous image, and no error icon is shown.
    try {
        // Expects data-URI form such as "data:image/png;base64,...". get(1) is the segment after
        // the first comma.
        val split = imageBytes?.split(",")
        val encodeByte = Base64.decode(split?.get(1), Base64.DEFAULT)

        var request = GlideApp
                .with(this)
                .asBitmap()
                .load(encodeByte)
                .fitCenter()

        placeholderIcon?.let { request = request.placeholder(placeholderIcon) }
        errorIcon?.let { request = request.error(errorIcon) }
        if (radius != 0) {
            request = request.apply(RequestOptions()
                    .transform(
                            CenterCrop(),
                            RoundedCorners(radius)))
        }
        request.into(this)
    } catch (ignore: Throwable) {
    }
}
