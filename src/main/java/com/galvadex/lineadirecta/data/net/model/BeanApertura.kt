/*
 * Declares one data class that gathers nested model objects, Boolean flags and strings into a
 * single value, with every property required, non-null and mutable.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Equals, hashCode, toString and copy are generated from all these properties, so changing any var
 * after storing an instance in a hashed set or map changes its hash. No property has a default, so
 * every argument must be supplied. Note that switchSinDanosPropios is a String, unlike its Boolean
 * counterpart switchSinDanosContrario.
 */
data class BeanApertura (
    var comoOcurrio: ComoOcurrio,
    var dgs: Int,
    var documentoAModificar: DocumentoAModificar,
    var hayDanyosContrario: Boolean,
    var hayDanyosPropios: Boolean,
    var hayLesionados: Boolean,
    var hayVehiculoContrario: Boolean,
    var implicadoACompletar: ImplicadoACompletar,
    var implicadoAModificar: ImplicadoAModificar,
    var implicados: Implicados,
    var indCulpaAsegurado: Boolean,
    var indCulpaContrario: Boolean,
    var indDudoso: Boolean,
    var infoGeneral: InfoGeneral,
    var infoSiniestro: InfoSiniestro,
    var lesionadoACompletar: LesionadoACompletar,
    var lesionadoAModificar: LesionadoAModificar,
    var miVehiculoEstaba: String,
    var resumenDanyos: ResumenDanyos,
    var resumenDocumentacion: ResumenDocumentacionX,
    var resumenImplicados: ResumenImplicados,
    var resumenLesionados: ResumenLesionados,
    var siniestros: Siniestros,
    var switchSinDanosContrario: Boolean,
    var switchSinDanosPropios: String,
    var tituloConfirmacion: String,
    var todasCompanias: Boolean,
    var todasMarcas: Boolean,
    var todosModelos: Boolean,
    var vehiculoContrarioEstaba: String,
    var yaFinalizado: Boolean
)
