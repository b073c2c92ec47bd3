/*
 * Carries one set of answers as a single immutable value made of nullable Boolean, String and Int
 * fields plus one Conductor, and implements Serializable so the whole object can be written out
 * through Java serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Every field except conductor is nullable, so an absent answer stays null, while conductor must
 * be supplied when the object is built.
 */
data class BeanInformacioSiniestroToAPP (
        val hayPeatones : Boolean?,
        val hayCiclistas : Boolean?,
        val rellenasteisParteAmistoso : String?,
        val tuResponsable : String?,
        val miVehiculoEstaba : String?,
        val tieneServicioGrua : Boolean?,
        val noLoSePasarITV : Boolean?,
        val tieneMarcaAlcoholemia : Boolean?,
        val hayNoVehiculos : Boolean?,
        val realizadoAtestado : String?,
        val colisionMultiple : Boolean?,
        val numOcupantes : Int?,
        val impactadoVehiculos : String?,
        val noLoSeAntiguedadRuedas : Boolean?,
        val conductor : Conductor,
        val vehiculoContrarioEstaba : String?,
        val tipoSiniestro : Int?,
        val hayVehiculoContrario : Boolean?

): Serializable
