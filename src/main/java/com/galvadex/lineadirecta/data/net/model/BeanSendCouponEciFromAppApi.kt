/*
 * Groups nine nullable, mutable string values for one request, and each one defaults to null.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Amounts such as importeCheque are kept as text, not numbers.
 */
data class BeanSendCouponEciFromAppApi (
    var polRef: String? = null,
    var numsecRenov: String? = null,
    var numsecVar: String? = null,
    var importeCheque: String? = null,
    var negocio: String? = null,
    var nombre: String? = null,
    var apellido: String? = null,
    var email: String? = null,
    var codigoTratamiento: String? = null
)
