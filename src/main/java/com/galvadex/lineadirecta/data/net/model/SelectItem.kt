/*
 * Holds three nullable, mutable strings that default to null, and can be Java-serialized.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class SelectItem(
    var tipoDoc: String? = null,
    var descTipoDoc: String? = null,
    var codigoDoc: String? = null
): Serializable
