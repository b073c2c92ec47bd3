/*
 * Immutable record of one bank account, with an IBAN, three address lines and vehicle details, all
 * held as non-null strings.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Implements Serializable so that instances can be passed through standard Java serialization.
 */
data class ListaCuentasBancarias(
    val iban: String,
    val imagen: String,
    val indVehiculo: String,
    val linea1Direccion: String,
    val linea2Direccion: String,
    val linea3Direccion: String,
    val marca: String,
    val matricula: String,
    val modelo: String,
    val version: String
): Serializable
