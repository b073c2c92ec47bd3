/*
 * Wraps one nullable string; being Serializable, it can travel through Java serialization.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class HashEmailModel(
    val valor : String?
) : Serializable
