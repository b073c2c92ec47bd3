/*
 * Two-value choice between GALLERY and CAMERA; the photo-confirm state defaults to CAMERA.
 */
package com.galvadex.lineadirecta.ui.verification.photo_confirm

enum class PictureIntentType {
    GALLERY,
    CAMERA
}
