/*
 * Describes the collaborator assigned to a tow service, with estimated arrival time kept as text.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseTowStateColaboratorDataLdaApi(
    val identificador: String?,
    val nombre: String?,
    val tiempoEstimadoLLegada: String?,
    val xml: String?,
    val telefono: String?
) : Serializable
