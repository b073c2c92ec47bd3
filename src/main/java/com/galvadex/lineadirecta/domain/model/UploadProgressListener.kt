/*
 * Upload callback that reports progress against a total, then failure with an exception or success
 * with a result that defaults to null.
 */
package com.galvadex.lineadirecta.domain.model

interface UploadProgressListener {
    fun onProgress(progress: Long, total: Long)

    fun onFail(e: Exception)

    fun onSuccess(model: Any? = null)
}
