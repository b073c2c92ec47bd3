/*
 * Derives a file name from a Uri. Content Uris ask the content resolver for the display-name
 * column of the first row, and other Uris keep the text after the last slash of their path.
 */
package com.galvadex.lineadirecta.data.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object StringsUtils {

    fun getFileName(uri: Uri, context: Context?): String {
        return if (uri.scheme.equals("content")) {
            val cursor = context?.contentResolver?.query(uri, null, null, null, null)
            cursor.use { cursor ->
                if (cursor?.moveToFirst() == true) {
                    return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
            ""
        } else {
            var result = uri.path.toString()
            val cut = result.lastIndexOf('/')
            result = when {
                // For example, the path /storage/doc.pdf gives doc.pdf, and a path with no slash
                // is kept whole.
                cut != -1 -> result.substring(cut + 1)
                else -> result
            }
            result
        }
    }
}
