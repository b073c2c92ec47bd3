package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Representa el destino por defecto.
 *
 * @property codDestino Código del destino por defecto.
 * @property descriDestino Descripción del destino por defecto.
 * @property indSelecionado Indicador de si el destino ha sido seleccionado o no.
 */
data class ObjDestinoDefecto(
    val codDestino : String? = null,
    val descriDestino : String? = null,
    val indSelecionado : String? = null
): Serializable
