package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable
import java.util.HashMap

/**
 * Representa los datos relacionados con una tarjeta bancaria.
 *
 * @property fecCaducidad Fecha de caducidad de la tarjeta bancaria.
 * @property idToken Identificador del token asociado a la tarjeta bancaria.
 * @property numTarjeta Número de la tarjeta bancaria.
 * @property vectCuentasBancarias Lista de mapas que contiene información adicional sobre las cuentas bancarias asociadas a la tarjeta.
 */
data class ObjDatosTarjetaBancaria(
    val fecCaducidad: String,
    val idToken: String,
    val numTarjeta: String,
    val vectCuentasBancarias: List<HashMap<String, String>>
): Serializable
