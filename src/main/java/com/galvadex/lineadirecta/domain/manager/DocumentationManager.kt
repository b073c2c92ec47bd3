package com.galvadex.lineadirecta.domain.manager

interface DocumentationManager {

    /**
     * All listeners default to null and text to an empty string; args picks among the
     * SendDocumentationType options.
     */
    fun launchDocument(
        args: Set<SendDocumentationType>,
        cameraButtonListener: (() -> Unit)? = null,
        galleryButtonListener: (() -> Unit)? = null,
        documentsButtonListener: (() -> Unit)? = null,
        cancelButtonListener: (() -> Unit)? = null,
        text: String = ""
    )

    /**
     * Handles the result from a PDF selection in the file explorer.
     * @param requestCode Code of the request of this intent.
     * @param resultCode Result of the request of this intent.
     * @param data Data of the request of this intent.
     */
    fun handlePDFResult(requestCode: Int, resultCode: Int, data: Any?, action: ((String?) -> Unit))


    /**
     * Sources offered by launchDocument; args is a Set, so each appears at most once.
     */
    enum class SendDocumentationType {
        CAMERA, GALLERY, DOCUMENT
    }
}
