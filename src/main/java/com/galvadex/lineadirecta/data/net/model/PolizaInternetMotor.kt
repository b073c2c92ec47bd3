/*
 * Policy subtype of PolizaInternet carrying vehicle, price and coverage data, each nullable and
 * null by default.
 */
package com.galvadex.lineadirecta.data.net.model

data class PolizaInternetMotor (val objDatosVehiculo: ObjDatosVehiculoSmall? = null, val objDatosPrecio: ObjDatosPrecio? = null,
        val objDatosCoberturas: ObjDatosCoberturas? = null): PolizaInternet()
