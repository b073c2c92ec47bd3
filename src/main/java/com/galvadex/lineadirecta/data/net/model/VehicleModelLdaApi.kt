/*
 * Maps a vehicle XML element through Simple XML onto mutable fields. Every child is optional, so a
 * missing one keeps its empty string or zero.
 */
package com.galvadex.lineadirecta.data.net.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "vehiculo")
class VehicleModelLdaApi {

    @field:Element(name = "tipo", required = false)
    var type: String = ""

    /**
     * Bound to anioMatriculacion and parsed as an Int, so a non-numeric value fails the read.
     */
    @field:Element(name = "anioMatriculacion", required = false)
    var registrationData: Int = 0

    @field:Element(name = "marca", required = false)
    var brand: String = ""

    @field:Element(name = "matricula", required = false)
    var plate: String = ""

    @field:Element(name = "modelo", required = false)
    var model: String = ""

}
