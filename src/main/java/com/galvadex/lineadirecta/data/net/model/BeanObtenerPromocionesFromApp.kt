/*
 * Holds six mutable fields, all nullable strings that default to empty, so dates and indicators
 * stay as unparsed text.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanObtenerPromocionesFromApp (
    var polRef : String? = "",
    var numsecRenov : String? = "",
    var fechaVigor : String? = "",
    var fechaVencimiento : String? = "",
    var indVehiculo : String? = "",
    var indBatchRenov : String? = "")
    : Serializable
