/*
 * Mutable, serializable fields from the app; every property is nullable, defaults to null and may
 * be reassigned.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanPromocionesFromAppModel(

    var polRef: String? = null,

    var clvCampana: String? = null,

    var tipoCampana: String? = null,

    var estadoCampana: String? = null,

    var estadoPlastico: String? = null,

    var tipoPoliza: String? = null

) : Serializable
