/*
 * Streams a file as an OkHttp request body in SEGMENT_SIZE-byte reads and reports bytes sent to a
 * ProgressListener after each flushed read. writeTo only ever calls onProgress, so onFail and
 * onSuccess are left to whoever drives the upload.
 */
package com.galvadex.lineadirecta.data.net

import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import okio.Source

class ProgressRequestBody(
    private val mMediaType: MediaType,
    private val mFile: File,
    private val mListener: ProgressListener
) : RequestBody() {

    override fun contentType(): MediaType? {
        return mMediaType
    }

    override fun contentLength(): Long {
        return mFile.length()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null
        try {
            source = mFile.source()
            var total: Long = 0
            var read: Long

            val contentLength = contentLength()

            val sinkBuffer = sink.buffer()
            // Each read moves at most 1024 bytes into the sink's buffer, and the flush in the loop
            // pushes them out before progress is reported.
            read = source.read(sinkBuffer, SEGMENT_SIZE.toLong())
            while (read != -1L) {
                total += read
                sink.flush()
                // Progress is reported only while total is below the file length, so the last
                // chunk triggers no callback. For example, a 2048-byte file reports 1024/2048
                // only.
                if (total < contentLength) {
                    mListener.onProgress(total, contentLength)
                }
                read = source.read(sink.buffer(), SEGMENT_SIZE.toLong())
            }
        } finally {
            // The file source is closed even when a read or flush throws.
            source?.close()
        }
    }

    interface ProgressListener {
        fun onProgress(progress: Long, total: Long)
        fun onFail(e: Exception)
        fun onSuccess()
    }

    companion object {
        private const val SEGMENT_SIZE = 1024
    }

}
