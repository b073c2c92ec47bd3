/*
 * Mirrors PolizaInternetHogarBO but uses the Home variants for dwelling, coverage and insured
 * data, and its generated equality likewise ignores inherited base fields.
 */
package com.galvadex.lineadirecta.data.net.model

data class PolizaInternetHogarRefBO(
    val datosNotificacionTelefono: String = "",
    val datosNotificacionEmail: String = "",
    val datosViviendaHogar: DatosViviendaHogarHome? = null,
    val capitalesYCoberturas: CapitalesYCoberturasHome? = null,
    val objDatosAsegurado: ObjDatosAseguradoHome? = null,
    val indNGP:  Boolean = false
) : PolizaInternet()
