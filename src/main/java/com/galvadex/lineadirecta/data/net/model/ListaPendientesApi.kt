/*
 * Carries one pending item: dates, flags, sequence numbers and nested destination, address,
 * delivery, document-type and tracking objects, all declared non-null.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Java serialization of this class succeeds only if every nested object type held in its fields is
 * itself Serializable.
 */
data class ListaPendientesApi(
    val descCondicionado: String,
    val estado: String,
    val fechaBDEnvio: String,
    val fechaBDImpresion: String,
    val fechaEnvio: String,
    val fechaSolicitud: String,
    val habilitaAnulacion: Boolean,
    val indPermiso: String,
    val indWpDig: String,
    val numSecContacto: String,
    val numSecCorreo: String,
    val numSecDomicilio: Int,
    val numSecEnvio: Int,
    val numSecSin: Int,
    val numSecVar: Int,
    val numVerificacion: String,
    val objDestino: BeanDestino,
    val objDomicilio: BeanDomicilio,
    val objFormaEnvio: BeanFormaEnvio,
    val objTipoDocumento: BeanTipoDocumento,
    val refPersona: String,
    val seguimiento: TrackingDocumentApi,
    val usuarioAlta: String,
) : Serializable
