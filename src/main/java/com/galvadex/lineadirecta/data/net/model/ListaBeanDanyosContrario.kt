/*
 * Mutable holder that pairs a BeanAltaModificacionDanyosX with four Int codes and two strings; no
 * property is nullable or defaulted, so every one must be supplied.
 */
package com.galvadex.lineadirecta.data.net.model

data class ListaBeanDanyosContrario(
    var beanAltaModificacionDanyos: BeanAltaModificacionDanyosX,
    var danhosContrario: String,
    var numSecImplicado: Int,
    var perspectiva: Int,
    var tipo: Int,
    var tipoHibrido: Int,
    var switchSinDanhos: String
)
