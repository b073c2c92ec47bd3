/*
 * Holds one record of mutable, non-null text fields, three integer sequence numbers and a nested
 * CondicionesXX value; no property has a default, so callers must supply all of them.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Generated equals and hashCode compare all nineteen properties, including condiciones.
 */
data class ListaLesionadosMiVehiculo (
    var apellido1: String,
    var apellido2: String,
    var claveTipoLesionado: String,
    var completado: String,
    var condicion: String,
    var condicionSeleccionada: String,
    var condicionTitulo: String,
    var condiciones: CondicionesXX,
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
