/*
 * Holds eight mutable, non-null values, seven strings and one Int, all of which must be passed at
 * construction because none has a default.
 */
package com.galvadex.lineadirecta.data.net.model

data class InfoSiniestro (
    var hayLesionados : String,
    var miVehiculoEstaba : String,
    var numOcupantes : Int,
    var quienConducia : String,
    var realizadoAtestado : String,
    var rellenasteisParteAmistoso : String,
    var tuResponsable : String,
    var vehiculoContrarioEstaba : String
)
