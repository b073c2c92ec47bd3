/*
 * Bundles a BeanAltaModificacionDanyos with two string and three integer values; every property
 * must be supplied and stays mutable, and the class is not Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

data class BeanDanyosPropios(
    var beanAltaModificacionDanyos: BeanAltaModificacionDanyos,
    var danhosAsegurado: String,
    var perspectiva: Int,
    var tipo: Int,
    var tipoHibrido: Int,
    var switchSinDanhos: String
)
