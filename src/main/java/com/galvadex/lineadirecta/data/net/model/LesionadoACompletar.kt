/*
 * Groups one record's text fields, three integer sequence numbers and a Condiciones value in a
 * single mutable data holder, so equals, hashCode and copy() take every property into account.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Every property is a non-null var with no default, so each must be given at construction.
 * Reassigning one later changes hashCode for an instance already held in a hash-based collection.
 */
data class LesionadoACompletar(
    var apellido1: String,
    var apellido2: String,
    var claveTipoLesionado: String,
    var completado: String,
    var condicion: String,
    var condicionSeleccionada: String,
    var condicionTitulo: String,
    var condiciones: Condiciones,
    var descripcionLesiones: String,
    var edad: String,
    var email: String,
    var matricula: String,
    var nombre: String,
    var numSecFigura: String,
    var numSecImplicado: Int,
    var numSecuencialCiclistaOPeaton: Int,
    var numSecuencialVehiculo: Int,
    var telefonoContacto: String,
    var tipoLesionado: String
)
