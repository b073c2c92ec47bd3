/*
 * Immutable holder for home details in which every field is non-null and all but three are plain
 * strings, so numbers, dates and flags stay unparsed text.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Implements Serializable, so Java serialization succeeds only when the values in the three
 * Any-typed fields are themselves serializable at runtime.
 */
data class DatosViviendaHogarHome(
    val aireAcondicionado: String,
    val antiguedad: String,
    val arrendadorPublico: String,
    val calefaccion: String,
    val entidad: Any,
    val entidadExtranjera: Any,
    val entidadNacional: String,
    val fechaVencimiento: String,
    val indAlarmaConectada: String,
    val indCajaFuerte: String,
    val indProtecciones: Any,
    val indPuertaBlindada: String,
    val indSeguridadGeneral: String,
    val indVentanaRejas: String,
    val modalidadSeguro: String,
    val nombreBanco: String,
    val numEstancias: String,
    val numMenores: String,
    val numPrestamo: String,
    val regimen: String,
    val situacion: String,
    val superficieConstruida: String,
    val tipo: String,
    val tipoCuenta: String,
    val tipoEntidad: String,
    val uso: String
) : Serializable
