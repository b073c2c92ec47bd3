/*
 * Declares how a screen asks for a picture source from a Fragment and later routes the result
 * back. Request codes are classified as camera or gallery, and handlePictureResult takes an action
 * that receives a String.
 */
package com.galvadex.lineadirecta.data.manager

import androidx.fragment.app.Fragment

interface PictureManager {
    fun launchPictureIntent(fragment: Fragment, pictureIntent: PictureIntentModel)
    fun isCameraIntent(requestCode: Int) : Boolean
    fun isGalleryIntent(requestCode: Int): Boolean
    fun handlePictureResult(requestCode: Int, resultCode: Int, data: Any?, action: (String) -> Unit)

    data class PictureIntentModel(
        val args: Set<PictureIntentType>,
        val isFromDocumentation: Boolean = false,
        val cameraButtonListener: (() -> Unit)? = null,
        val galleryButtonListener: (() -> Unit)? = null,
        val documentsButtonListener: (() -> Unit)? = null,
        val cancelButtonListener: (() -> Unit)? = null,
        val text: String = "",
        val extra: Int? = null
    )

    /**
     * These are the sources a PictureIntentModel may offer through its args set.
     */
    enum class PictureIntentType {
        CAMERA, GALLERY, DOCUMENT
    }
}
