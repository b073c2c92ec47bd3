/*
 * Wraps one nullable string value, null by default, in a Serializable record.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanSeeSendedFileModel(
    var valor: String? = null,
) : Serializable
