package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Representa los datos de un vehículo de manera reducida.
 *
 * @property cod3Color Código de color del vehículo.
 * @property ref12Mat Código de referencia de 12 de la matrícula del vehículo.
 * @property ref15Marca Referencia de 15 de la marca del vehículo.
 * @property ref15Modelo Referencia de 15 del modelo del vehículo.
 * @property ref25Version Referencia de 25 de la versión del vehículo.
 */
data class ObjDatosVehiculoSmall(
    val cod3Color: String,
    val ref12Mat: String,
    val ref15Marca: String,
    val ref15Modelo: String,
    val ref25Version: String
) : Serializable
