/*
 * Serializable record of ten strings pairing vehicle details with a three-line address and a card
 * value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * No field is nullable or defaulted, so every value must be passed at construction.
 */
data class ListaTarjetas (
    val imagen: String,
    val indVehiculo: String,
    val linea1Direccion: String,
    val linea2Direccion: String,
    val linea3Direccion: String,
    val marca: String,
    val matricula: String,
    val modelo: String,
    val tarjetaBancaria: String,
    val version: String
) : Serializable
