/*
 * Holds three nullable string fields, and importeCheque is kept as a String, so any numeric
 * parsing falls to whoever reads it.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanValidarCampaniaRetornoApi (
    var codigoTratamiento : String? = null,
    var importeCheque : String? = null,
    var codError : String? = null
) : Serializable
