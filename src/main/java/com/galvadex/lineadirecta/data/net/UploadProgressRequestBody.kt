/*
 * Wraps another RequestBody so that every chunk it writes passes through CountingSink.
 * CountingSink adds up the bytes written and calls the listener with the running total and
 * contentLength. writeTo buffers the counting sink, lets the delegate write into that buffer, then
 * flushes so the remaining buffered bytes reach the real sink and are counted.
 */
package com.galvadex.lineadirecta.data.net

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import okio.Sink

class UploadProgressRequestBody(
    private val delegate: RequestBody,
    private val listener: (Long, Long) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    /**
     * Returns -1 when the delegate throws IOException, so the listener may receive -1 as the
     * total.
     */
    override fun contentLength(): Long {
        return try {
            delegate.contentLength()
        } catch (e: IOException) {
            e.printStackTrace()
            -1
        }
    }

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink: BufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        bufferedSink.flush()
    }

    inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // contentLength is asked again on every write, so the delegate's length is recomputed
            // once per chunk.
            listener.invoke(bytesWritten, contentLength())
        }
    }
}
