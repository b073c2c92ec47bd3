/*
 * Reads a timestamp for an image returned in an Intent by querying its content URI and parsing the
 * first row's last_modified column, or datetaken when that column is absent. Any thrown error is
 * logged. A thrown error, a missing URI or a null cursor all yield the current time in
 * milliseconds.
 */
package com.galvadex.lineadirecta.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.util.Log
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormViewFragment
import java.util.Date

class ImageUtils {
    companion object {
        fun getImageCreationDate(context: Context, data: Intent?): Long {
            return try {
                data?.data?.let { uri ->
                    val cursor: Cursor? = data.let { context.contentResolver.query(uri, null, null, null, null) }
                    var timestamp: Long? = null

                    if (cursor != null) try {
                        // If the query returns no rows, the read below throws, so the current-time
                        // fallback applies.
                        cursor.moveToFirst()
                        val columnNames = cursor.columnNames
                        timestamp = if (columnNames.contains("last_modified")) {
                            cursor.getString(cursor.getColumnIndex("last_modified")).toLong()
                        } else {
                            cursor.getString(cursor.getColumnIndex("datetaken")).toLong()
                        }
                    } finally {
                        cursor.close()
                    }

                    timestamp
                }
            } catch (e: Throwable) {
                Log.w(VerificationFormViewFragment::class.java.name, e)
                null
            } ?: Date().time
        }
    }
}
