/*
 * Wraps one nullable string value, null by default, in a Serializable object.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanSeeSendedFileApi(
    var valor: String? = null
) : Serializable
