/*
 * Bundles the inputs for uploading a verification image, with strings defaulting to empty and
 * coordinates to 0.0, plus an optional UploadProgressListener that UploadListener implements by
 * forwarding each callback to a lambda.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestUploadVerificationImageModel(
    val plate: String = "",
    val name: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val image: String = "",
    val uploadProgressListener: UploadProgressListener? = null,
    val isClaimPhotos: Boolean = false,
    val model: VerificationPhotoModel? = null,
) {
    class UploadListener(
        private val progressListener: ((Long, Long) -> Unit)? = null,
        private val successListener: (VerificationPhotoModel?) -> Unit,
        private val errorListener: () -> Unit,
    ) : UploadProgressListener {
        override fun onProgress(progress: Long, total: Long) {
            progressListener?.invoke(progress, total)
        }

        override fun onSuccess(model: Any?) {
            // A result that is not a VerificationPhotoModel reaches successListener as null
            // instead of throwing.
            successListener.invoke(model as? VerificationPhotoModel)
        }

        override fun onFail(e: Exception) {
            errorListener()
        }
    }
}
