/*
 * Carries policy and renewal values as mutable, nullable strings that default to empty, in a
 * serializable data class.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanObtenerPromocionesFromAppModel(
    var polRef: String? = "",
    var numsecRenov: String? = "",
    var fechaVigor: String? = "",
    var fechaVencimiento: String? = "",
    var indVehiculo: String? = "",
    var indBatchRenov: String? = "",
):Serializable
