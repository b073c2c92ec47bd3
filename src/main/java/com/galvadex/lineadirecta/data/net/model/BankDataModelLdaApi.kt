/*
 * Serializable holder of two flags and two lists, ListaCuentasBancarias and ListaTarjetas.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BankDataModelLdaApi(
    val hayCuentasBancarias: Boolean,
    val hayTarjetas: Boolean,
    val listaCuentasBancarias: List<ListaCuentasBancarias>,
    val listaTarjetas: List<ListaTarjetas>
): Serializable
