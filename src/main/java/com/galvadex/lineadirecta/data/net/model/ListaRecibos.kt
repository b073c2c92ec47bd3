/*
 * Carries one receipt's data as an immutable value. Every property is nullable and defaults to
 * null, so any subset of fields builds an instance, and Serializable lets the whole object go
 * through Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Nothing here links the amounts, so importeTotal is stored as given and never checked against
 * importeBruto plus importeRecargo. Generated equality and copy cover every property, including
 * the three typed Any?, and a null listaRecibosDescuentos is not equal to an empty list.
 */
data class ListaRecibos (
    val descFormaPago         : String?               = null,
    val descripcionSituacion  : String?               = null,
    val esReciboCombinado     : Any?                  = null,
    val fechaEmision          : String?               = null,
    val fechaEmisionEspecial  : Boolean?              = null,
    val fechaMovimiento       : String?               = null,
    val importeBruto          : Double?               = null,
    val importeRecargo        : Double?               = null,
    val importeTotal          : Double?               = null,
    val listaRecibosCombinados: Any?                  = null,
    val listaRecibosDescuentos: List<ReciboDescuento>? = null,
    val numeroSecuencia       : Int?                  = null,
    val orden                 : Int?                  = null,
    val pagadoParcial         : Boolean?              = null,
    val polRef                : String?               = null,
    val primaCero             : Boolean?              = null,
    val refOperacion          : String?               = null,
    val renov                 : String?               = null,
    val situacion             : String?               = null,
    val sumaDescuentos        : Double?               = null,
    val tarjeta               : Any?                  = null,
    val tieneDescCampanas     : Boolean?              = null,
    val tieneDescTarjOro_Suma : Boolean?              = null,
    val tipoPago              : String?               = null,
) : Serializable
