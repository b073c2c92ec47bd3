/*
 * Holds one record's values as mutable properties: mostly strings, plus three integer sequence
 * numbers and a nested CondicionesX object.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * As a data class, it gets equals, hashCode, copy and toString built from all nineteen constructor
 * properties.
 */
data class LesionadoAModificar(
    var apellido1: String,
    var apellido2: String,
    var claveTipoLesionado: String,
    var completado: String,
    var condicion: String,
    var condicionSeleccionada: String,
    var condicionTitulo: String,
    var condiciones: CondicionesX,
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
