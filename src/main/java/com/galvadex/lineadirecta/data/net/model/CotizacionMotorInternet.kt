/*
 * Extends the quote with vehicle fields; inherited ones keep defaults.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Generated equals and hashCode compare only these three properties.
 */
data class CotizacionMotorInternet(
    val color: String = "",
    val matricula: String = "",
    val cod2Mat: String = ""
) : CotizacionInternet()
