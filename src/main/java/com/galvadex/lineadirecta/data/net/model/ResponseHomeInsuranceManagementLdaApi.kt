/*
 * Holds one home-insurance response as an immutable data class; its constructor properties drive
 * the generated equals, hashCode and copy, and Serializable lets it pass through Java
 * serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Only imptJoyas, imptJoyasCajaFuerte and imptJoyasNoCajaFuerte accept null. Serialization also
 * writes every nested object, so the nested types, list elements and the runtime value of
 * cotizacionHogar must be Serializable or writing throws NotSerializableException.
 */
data class ResponseHomeInsuranceManagementLdaApi(val capitalMuebles: String, val capitalMueblesInteger: String, val capitalVivienda: String, val capitalViviendaInteger: String, val capitalesYCoberturas: CapitalesYCoberturas, val coberturas: Coberturas, val contenidoCero: Boolean, val continenteCero: Boolean, val cotizacionHogar: Any, val datosViviendaHogar: DatosViviendaHogar, val descripJoyas: String, val descripJoyasYObjetosValor: String, val descripObjetosValor: String, val feedback35dias: Boolean, val imptJoyas: String?, val imptJoyasCajaFuerte: String?, val imptJoyasNoCajaFuerte: String?, val imptObjetosValor: String, val indNGP: Boolean, val indValidaciones: Boolean, val indValDatosHipotecarios: Boolean, val indPeriodoRenovacion: Boolean, val indVehiculo: String, val indRenovacion: String, val notaPieCoberturas: String, val numsecRenov: String, val numsecVar: String, val objDatosAsegurado: ObjDatosAsegurado, val objDatosFiguras: ObjDatosFigurasHome, val objDatosNumCuenta: ObjDatosNumCuenta, val tomadorPagador: Boolean, val indValidacionesDatosBancarios: Boolean, val polref: String, val listadoCuentasBancarias: List<BankAccountDataModel>, val fechaAceptacion: String) :
    Serializable {
}
