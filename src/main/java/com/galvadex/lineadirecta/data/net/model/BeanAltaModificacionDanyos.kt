/*
 * Holds one mutable otrosDanos string; as a plain class it compares by identity.
 */
package com.galvadex.lineadirecta.data.net.model

class BeanAltaModificacionDanyos(
    var otrosDanos:String
)
