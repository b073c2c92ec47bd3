/*
 * Upload payload with title, image, reference and coordinates; only uploadProgress is mutable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class VerificationImageUploadModel(
    val title: String,
    val image: String,
    val ref: String,
    val latitude: Double,
    val longitude: Double,
    var uploadProgress: Int
): Serializable
