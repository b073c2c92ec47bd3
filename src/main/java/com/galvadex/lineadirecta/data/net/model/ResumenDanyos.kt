/*
 * Mutable holder pairing one BeanDanyosPropios with a list of ListaBeanDanyosContrario entries.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResumenDanyos(
    var beanDanyosPropios: BeanDanyosPropios,
    var listaBeanDanyosContrario: MutableList<ListaBeanDanyosContrario>
)
