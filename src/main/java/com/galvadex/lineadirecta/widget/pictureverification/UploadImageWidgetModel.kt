/*
 * Serializable input for UploadImageWidget: the title, the upload percentage and the image
 * location.
 */
package com.galvadex.lineadirecta.widget.pictureverification

import android.net.Uri
import java.io.Serializable

data class UploadImageWidgetModel(
    val title: String,
    val uploadProgress: Int = 0,
    val imageUri: Uri
): Serializable
