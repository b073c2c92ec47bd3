package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Representa la forma de envío por defecto.
 *
 * @property codEnvio Código del método de envío por defecto.
 * @property descriEnvio Descripción del método de envío por defecto.
 * @property indSeleccionado Indicador de si el método de envío ha sido seleccionado o no.
 */
data class ObjFormaEnvioDefecto(
    val codEnvio: String? = null,
    val descriEnvio: String? = null,
    val indSeleccionado: String? = null
): Serializable
