/*
 * String helpers that Base64-encode text as UTF-8 and load a bitmap from a URL string.
 */
package com.galvadex.lineadirecta.data.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.net.URL
import java.nio.charset.Charset

fun String.toBase64(): String {
    val data = this.toByteArray(charset = Charset.forName("UTF-8"))
    return Base64.encodeToString(data, Base64.DEFAULT)
}

fun String.toBitmap(): Bitmap? = try{
    val url = URL(this)
    url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
}catch (ex:Throwable){
    null
}
