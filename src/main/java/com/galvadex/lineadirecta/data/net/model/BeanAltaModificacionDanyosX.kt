/*
 * Data-class twin of BeanAltaModificacionDanyos, so equals and hashCode compare otrosDanos.
 */
package com.galvadex.lineadirecta.data.net.model

data class BeanAltaModificacionDanyosX(
    var otrosDanos: String
)
