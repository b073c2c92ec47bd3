package com.galvadex.lineadirecta.data.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import com.galvadex.lineadirecta.data.EXTENSION_PROVIDER
import com.galvadex.lineadirecta.data.IMAGE_EXTENSION
import java.io.ByteArrayOutputStream
import java.io.File

private const val MAX_SAMPLE_SIZE = 64
private const val MAX_IMAGE_SIDE = 2048
private val JPEG_QUALITIES = listOf(90, 75, 60, 45, 30)

/**
 * Content Uri of the file through the app's FileProvider ("<packageName>.provider"), so other apps
 * can be granted access. A file outside the provider's folders gets a plain file Uri.
 */
fun File.getUri(context: Context): Uri =
    try {
        FileProvider.getUriForFile(context, context.packageName + EXTENSION_PROVIDER, this)
    } catch (e: IllegalArgumentException) {
        Uri.fromFile(this)
    }

/**
 * The sibling file with the suffix before the extension: "photo.jpg" with "C" is "photoC.jpg". The
 * file itself is not created.
 */
fun File.getImageWithSuffixBeforeExtension(suffix: String): File =
    if (extension.isEmpty()) {
        File(parentFile, "$name$suffix")
    } else {
        File(parentFile, "$nameWithoutExtension$suffix.$extension")
    }

@JvmName("getImageOfFileWithSuffixBeforeExtension")
fun getImageWithSuffixBeforeExtension(file: File, suffix: String): File =
    file.getImageWithSuffixBeforeExtension(suffix)

/**
 * Copies the file to its suffixed sibling (see getImageWithSuffixBeforeExtension), replacing an
 * earlier copy, and returns the copy.
 */
fun File.copyImageWithSuffixBeforeExtension(suffix: String): File =
    copyTo(getImageWithSuffixBeforeExtension(suffix), overwrite = true)

/**
 * A file of at most maxSize bytes: the file itself when it is small enough, else a JPEG copy of
 * the image in the temporary folder. Null when the file is too big and is no image that can be
 * made small enough.
 */
fun File.compress(maxSize: Int): File? {
    if (length() <= maxSize) return this
    val target = File.createTempFile("compressed_", IMAGE_EXTENSION)
    return if (compressImage(this, target, maxSize)) {
        target
    } else {
        target.delete()
        null
    }
}

/**
 * Writes the image of source as a JPEG of at most maxSize bytes into target. The image is first
 * scaled down to MAX_IMAGE_SIDE, then the quality is lowered step by step, then the image is
 * halved again while it is still too big. False when source is no image or cannot be made small
 * enough.
 */
internal fun compressImage(source: File, target: File, maxSize: Int): Boolean {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(source.path, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false

    var sampleSize = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_SIDE) sampleSize *= 2

    while (sampleSize <= MAX_SAMPLE_SIZE) {
        val bitmap = BitmapFactory.decodeFile(
            source.path,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: return false
        try {
            for (quality in JPEG_QUALITIES) {
                val bytes = ByteArrayOutputStream().use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                    stream.toByteArray()
                }
                if (bytes.size <= maxSize) {
                    target.writeBytes(bytes)
                    return true
                }
            }
        } finally {
            bitmap.recycle()
        }
        sampleSize *= 2
    }
    return false
}
