/*
 * Carries a ResponseListReceiptsModel, an Int reciboSeleccionado, and polRef, renov and codError
 * strings, all null by default, plus isControlPago, isPagoIniciado and isResult flags that are
 * never null and start false.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanGenerarReciboToAppModel (
    var recibo : ResponseListReceiptsModel? = null,
    var reciboSeleccionado : Int? = null,
    var polRef : String? = null,
    var renov : String? = null,
    var isControlPago : Boolean = false,
    var isPagoIniciado : Boolean = false,
    var codError: String? = null,
    var isResult : Boolean = false
) : Serializable
