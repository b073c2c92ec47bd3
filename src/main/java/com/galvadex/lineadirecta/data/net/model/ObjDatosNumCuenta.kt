/*
 * Carries a bank account's codes, entity and branch data as an immutable value that Java
 * serialization can write and restore.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Only objDatosTarjetaBancaria and the three branch fields may be null.
 */
data class ObjDatosNumCuenta(val banco:String,
    val bic:String,
    val dc:String,
    val iban:String,
    val ibanAsteriscado:String,
    val nombreEntidad:String,
    val numCta:String,
    val objDatosTarjetaBancaria: ObjDatosTarjetaBancaria?,
    val sucursal:String,
    val tipoCuenta:String,
    val cc:String,
    val codIbanExt:String,
    val cpais:String,
    val cpostal:String,
    val desconozcoIban:Boolean,
    val direccionSucursal:String?,
    val nombreSucursal:String?,
    val poblacionSucursal:String?): Serializable
