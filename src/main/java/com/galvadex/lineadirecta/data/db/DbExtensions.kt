/*
 * Converts images for blob storage, decoding a byte array into a Bitmap or encoding a Bitmap as
 * PNG bytes.
 */
package com.galvadex.lineadirecta.data.db

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream

fun ByteArray.getImageFromBlob(): Bitmap {
    return BitmapFactory.decodeByteArray(this, 0, this.size)
}

fun Bitmap.getBlobFromImage(qualityPercentage: Int): ByteArray {
    val stream = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, qualityPercentage, stream)
    return stream.toByteArray()
}
