package com.galvadex.lineadirecta.data.net.model

/**
 * Representa los datos de un vehículo.
 *
 * @property cod3Color Código de color del vehículo.
 * @property descColor Descripción del color del vehículo.
 * @property indValidaciones Indicador de validaciones aplicadas al vehículo.
 * @property indValidacionesMatricula Indicador de validaciones relacionadas con la matrícula del vehículo.
 * @property indValidacionesDatosBancarios Indicador de validaciones relacionadas con los datos bancarios del vehículo.
 * @property esQuadyAtv Indicador de si el vehículo es un cuadriciclo (ATV).
 * @property ref12Mat Código de referencia de 12 de la matrícula del vehículo.
 * @property ref15Marca Referencia de 15 de la marca del vehículo.
 * @property ref15Modelo Referencia de 15 del modelo del vehículo.
 * @property ref25Version Referencia de 25 de la versión del vehículo.
 */
data class ObjDatosVehiculo(
    val cod3Color: String,
    val descColor: String,
    val indValidaciones : Boolean?,
    val indValidacionesMatricula : Boolean?,
    val indValidacionesDatosBancarios : Boolean?,
    val esQuadyAtv : Boolean?,
    val ref12Mat: String,
    val ref15Marca: String,
    val ref15Modelo: String,
    val ref25Version: String,
)
