/*
 * Serializable, mutable holder of four strings that default to empty; as a plain class, it
 * compares by identity.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class RequestClaimPhotoServiceModel(
    var fileName: String = "",
    var fileBase: String = "",
    var category: String = "",
    var polRef: String = "") : Serializable
