/*
 * Holds one policy's values as read-only, Java-serializable fields, and every parameter has a
 * default, so the no-argument constructor that subclasses call exists.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * ObjDatosNumCuenta and ObjDatosFigurasMotor values are serialized along with this object, so
 * those types must also be Serializable, or writing a populated instance fails.
 */
open class PolizaInternet(
    val polref: String = "",
    val numSecRenov: String = "",
    val numSecVar: String = "",
    val fechaEntradaVigor: String = "",
    val indRenovacion: String = "",
    val indVehiculo: String = "",
    val formaPago: String = "",
    val imptPrima: String = "",
    val objDatosNumCuenta: ObjDatosNumCuenta? = null,
    val objDatosFiguras: ObjDatosFigurasMotor? = null,
    val imptPrimaDouble: Double? = null,
    val strFechaEntradaVigor: String = "",
    val diferenciaImporte: Double = 0.toDouble(),
    val importeTotal: Double = 0.toDouble(),
    val primerRecibo: Double = 0.toDouble(),
    val restoRecibos: Double = 0.toDouble(),
    val recargoFinanciero: Double = 0.toDouble(),
    val indValidaciones: Boolean = false,
    val indValidacionesDatosBancarios: Boolean = false
) : Serializable
