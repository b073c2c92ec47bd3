/*
 * Loads an image Uri into an ImageView with Glide; if that throws, decodes the stream at half
 * resolution, scales its longer side to 800 pixels and loads that bitmap, with any second failure
 * dropped by runCatching.
 */
package com.galvadex.lineadirecta

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView

import com.galvadex.lineadirecta.data.utils.getUri
import com.galvadex.lineadirecta.inject.GlideApp

import java.io.File

private const val BITMAP_MAX_SIZE = 800

fun ImageView.loadURI(uri: Uri, fromGallery: Boolean) {
    try {
        if (fromGallery) {
            // Gallery uris are treated as file paths, so only uri.path is used, wrapped in a File.
            GlideApp.with(context).load(File(uri.path)).into(this)
        } else {
            GlideApp.with(context).load(uri).into(this)
        }
    } catch (t: Exception) {
        // Fall back to decoding and resizing the bitmap manually
        runCatching {
            if (fromGallery) {
                GlideApp.with(context).load(File(uri.path).getUri(context).toBitmap(context)?.resize()).into(this)
            } else {
                GlideApp.with(context).load(uri.toBitmap(context)?.resize()).into(this)
            }
        }
    }
}

fun Uri.toBitmap(context: Context): Bitmap? {
    return try {
        val options = BitmapFactory.Options()

        // downsizing image
        options.inJustDecodeBounds = true
        // Sample size 2 decodes every second pixel in each direction, e.g. 4000x3000 becomes
        // 2000x1500.
        options.inSampleSize = 2

        options.inJustDecodeBounds = false
        context.contentResolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (ex: Exception) {
        null
    }
}

fun Bitmap.resize(): Bitmap {
    val deltaEscalar = width.toFloat() / height

    var height = BITMAP_MAX_SIZE
    var width = BITMAP_MAX_SIZE

    // Example: 2000x1000 gives ratio 2, so 800x400; 1000x2000 gives ratio 0.5, so 400x800; smaller
    // images are scaled up.
    if (deltaEscalar > 1) {
        height = (width / deltaEscalar).toInt()
    } else {
        width = (height * deltaEscalar).toInt()
    }

    return Bitmap.createScaledBitmap(this, width, height, true)
}
