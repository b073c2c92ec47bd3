/*
 * Stands for an upload reply with no content, holding only Unit.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseUploadVerificationImageModel (
    val void: Unit = Unit
) : Serializable
