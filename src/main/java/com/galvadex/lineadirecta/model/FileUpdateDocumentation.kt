/*
 * Serializable record of one document file; file and uri default to null, while fileSize, though
 * nullable, defaults to an empty string.
 */
package com.galvadex.lineadirecta.model

import java.io.File
import java.io.Serializable

data class FileUpdateDocumentation(
    val fileName: String = "",
    val file: File? = null,
    val extension: String = "",
    val fileSize: String? = "",
    val uri: String? = null
): Serializable
