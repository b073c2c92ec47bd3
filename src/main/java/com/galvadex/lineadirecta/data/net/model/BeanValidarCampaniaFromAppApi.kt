/*
 * Groups five nullable, mutable string fields with no serialized-name mapping, so JSON keys must
 * match the property names exactly as written.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanValidarCampaniaFromAppApi (
    var polRef : String? = null,
    var numsecVar : String? = null,
    var numsecRenov : String? = null,
    var indVehiculo : String? = null,
    var unidadNegocio : String? = null
) : Serializable
