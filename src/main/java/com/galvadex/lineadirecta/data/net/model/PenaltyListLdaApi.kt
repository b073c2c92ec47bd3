/*
 * Models a penalty list response as nested data classes: the outer object wraps listaMulta with
 * result and codRespuesta, and each entry holds a notificaciones list. All three classes implement
 * Serializable, as Java serialization walks every nested object.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class PenaltyListLdaApi(
    val listaMulta : List<PenaltyLdaApi>?,
    val result : Boolean?,
    val codRespuesta : String?,
): Serializable {

    /**
     * consultable defaults to false when it is not passed, but a caller can still set it to null.
     */
    data class PenaltyLdaApi(
        val expediente: String?,
        val nombre_cliente: String?,
        val dni: String?,
        val poliza: String?,
        val matricula: String?,
        val organismo: String?,
        val hecho_denunciado: String?,
        val importe: String?,
        val fecha: String?,
        val consultable : Boolean? = false,
        val timestampFecha: Long?,
        val puntos: String?,
        val fecha_impresion : String?,
        val tipo_notificacion: String?,
        val fecha_recurso: String?,
        val notificaciones : List<NotificationLdaApi>?,
    ) : Serializable {

        data class NotificationLdaApi(
            val fecha_impresion : String?,
            val tipo_notificacion: String?,
            val fecha_recurso: String?,
        ) : Serializable
    }
}
