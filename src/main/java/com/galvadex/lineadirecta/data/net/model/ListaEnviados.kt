/*
 * Holds one entry of a sent-items list as a plain value object, with date-like fields kept as raw
 * strings and numeric fields as nullable Ints. It implements Serializable, so instances can go
 * through Java object serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so callers can build an instance from any
 * subset of fields, and absent data stays null rather than empty. Equality, hashCode and copy
 * cover all constructor properties.
 */
data class ListaEnviados(
    val accion: String? = null,
    val cod2TipoPoliza: String? = null,
    val cod3Destino: String? = null,
    val codCotiz: String? = null,
    val codDocuGrd: String? = null,
    val codDocumento: String? = null,
    val codigoFormaEnv: String? = null,
    val consumidor: String? = null,
    val ddSolicitadoMan: String? = null,
    val digital: Boolean? = null,
    val fecaltaTablaDoh: String? = null,
    val fecaltaTablaPdf: String? = null,
    val fechaDia: String? = null,
    val fechabdEnvio: String? = null,
    val guardaDocGd: String? = null,
    val idioma: String? = null,
    val indArquNueva: String? = null,
    val indDisponPdf: String? = null,
    val indVehiculo: String? = null,
    val jobname: String? = null,
    val mes: Int? = null,
    val modoEjecucion: String? = null,
    val name: String? = null,
    val nomPaqRtdc: String? = null,
    val nomProgGrupo: String? = null,
    val numsecDomicilio: Int? = null,
    val numsecEnv: Int? = null,
    val numsecRenov: Int? = null,
    val numsecVar: Int? = null,
    val poliza: String? = null,
    val programa: String? = null,
    val refPersona: String? = null,
    val secDatos: Int? = null,
    val tipoDocumento: String? = null,
    val usuarioAlta: String? = null,
    val usuarioSolicitante: String? = null
): Serializable
