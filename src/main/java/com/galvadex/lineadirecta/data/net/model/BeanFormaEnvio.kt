/*
 * Serializable record of three nullable string fields, each defaulting to null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanFormaEnvio (
        var codEnvio: String? = null,
        var descriEnvio: String? = null,
        var indSeleccionado: String? = null
) : Serializable {

}
