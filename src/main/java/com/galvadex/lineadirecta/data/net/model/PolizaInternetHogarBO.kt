/*
 * Extends the base policy with six properties of its own, and its generated equals, hashCode,
 * toString and copy use only these, never the inherited fields.
 */
package com.galvadex.lineadirecta.data.net.model

data class PolizaInternetHogarBO(
    val datosNotificacionTelefono: String = "",
    val datosNotificacionEmail: String = "",
    val datosViviendaHogar: DatosViviendaHogar? = null,
    val capitalesYCoberturas: CapitalesYCoberturas? = null,
    val objDatosAsegurado: ObjDatosAsegurado? = null,
    val indNGP: Boolean = false
) : PolizaInternet()
