/*
 * Holds one housing and household record as an immutable value whose fields are all read-only and
 * mostly strings, so readers must parse any numbers or flags themselves.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Serializable lets Java serialization write the whole object, but the four Any-typed fields
 * succeed only when their runtime values are serializable too; otherwise writing throws
 * NotSerializableException.
 */
data class DatosViviendaHogar (
    val aireAcondicionado: String,
    val antiguedad: String,
    val arrendadorPublico: String,
    val calefaccion: String,
    val descAireAcondicionado: String,
    val descEntidadNacional: String,
    val descEntidadExtranjera: String,
    val descCalefaccion: String,
    val descNumEstancias: String,
    val descSituacion: String,
    val descUso: String,
    val descTipo: String,
    val descRegimen: String,
    val descNumMenores: String,
    val descModalidadSeguro: String,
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
    val nombreBancoHipoteca: Any,
    val numEstancias: String,
    val numMenores: String,
    val numPrestamo: String,
    val situacion: String,
    val superficieConstruida: String,
    val tipo: String,
    val tipoEntidad: String,
    val uso: String
) : Serializable{

}
