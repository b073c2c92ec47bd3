/*
 * Groups five mutable, nullable string fields into one Serializable object; each defaults to null,
 * so any subset can be set.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanValidarCampaniaFromAppDataModel (
    var polRef: String? = null,
    var numsecVar: String? = null,
    var numsecRenov: String? = null,
    var indVehiculo: String? = null,
    var unidadNegocio: String? = null,
) : Serializable
