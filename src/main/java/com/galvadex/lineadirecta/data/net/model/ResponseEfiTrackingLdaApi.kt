/*
 * Carries one network response as an immutable, Serializable value, so a whole instance can be
 * passed wherever Java serialization is required; as a data class it also gets value-based equals,
 * hashCode and copy.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Every property is nullable with no default, so each must be supplied at construction and each
 * reader must handle null; posicionXGrua and posicionYGrua are strings rather than numbers and
 * need parsing before use.
 */
data class ResponseEfiTrackingLdaApi(
    val apellido1: String?,
    val apellido2: String?,
    val documentoGruista: String?,
    val estadoSolicitudGrua: String?,
    val fotoGruista: String?,
    val gruaGeolocalizada: Boolean?,
    val iconoGrua: String?,
    val iconoVehiculo: String?,
    val logoEmpresaGrua: String?,
    val matriculaGrua: String?,
    val mensajeAGruista: String?,
    val mostrarDatosGruaGruista: Boolean?,
    val motivoAnulacionGrua: String?,
    val nombreEmpresaGrua: String?,
    val nombreGruista: String?,
    val numLlamArgos: Int?,
    val posicionXGrua: String?,
    val posicionYGrua: String?,
    val resultadoEnvioMensaje: String?,
    val servicioEncontrado: Boolean?,
    val telefonoEmpresaGrua: String?,
    val telefonoGruista: String?,
    val tiempoEstimadoLlegada: String?,
    val ultimoMensajeAGruista: String?,
    val valorado: Boolean?
) : Serializable
