/*
 * Holds one record of text fields plus a list of untyped entries, all non-null, so every value
 * must be supplied when it is constructed.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Every property is a var, so equals and hashCode follow current values, and changing an instance
 * held in a hash-based set or map can make it unfindable there.
 */
data class ConductorX(
    var antiguedadCarnet: String,
    var apellido1: String,
    var apellido2: String,
    var avisos: List<Any>,
    var descri30Relacion: String,
    var direccion: String,
    var edadNoCalculada: String,
    var email: String,
    var fCarFR: String,
    var fNacFR: String,
    var fechaExpedicion: String,
    var fechaNacimiento: String,
    var indCondPri: String,
    var indCondSec: String,
    var indDeclarado: String,
    var indFechaNac: String,
    var indNueva: String,
    var indPropietario: String,
    var indTomador: String,
    var nombre: String,
    var refPersona: String,
    var refPersonaTomador: String,
    var telefonoContacto: String,
    var tipoCond: String,
    var versionPersona: String
)
