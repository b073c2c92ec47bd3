/*
 * Holds a policy's promotion-campaign fields as mutable nullable strings, all null unless set.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanPromocionesFromAppApi(
    var polRef: String? = null,
    var clvCampana: String? = null,
    var tipoCampana: String? = null,
    var estadoCampana: String? = null,
    var estadoPlastico: String? = null,
    var tipoPoliza: String? = null
) : Serializable {
    /**
     * Nested constants, Serializable like the enclosing bean.
     */
    enum class Type : Serializable {
        CAR, MOTORBIKE, HOME
    }
}
