/*
 * Maps a Simple XML "Poliza" element onto mutable properties, with the nested vehiculo element
 * read into VehicleModelLdaApi. Every element is optional, so any absent one keeps its default:
 * zero, false, an empty string or a freshly built vehicle.
 */
package com.galvadex.lineadirecta.data.net.model

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Poliza")
class InsuranceModelLdaApi {

    @field:Element(name = "anualidades", required = false)
    var annuity: Int = 0

    @field:Element(name = "codAsistenciaViaje", required = false)
    var codeAssistance: Int = 0

    @field:Element(name = "codProvincia", required = false)
    var codProvince: Int = 0

    @field:Element(name = "codVehiculoSustitucion", required = false)
    var codVSubsVehicle: Int = 0

    @field:Element(name = "consultable", required = false)
    var consultable: Boolean = false

    @field:Element(name = "empresa", required = false)
    var company: Boolean = false

    @field:Element(name = "fechaExpiracion", required = false)
    var expirationDate: String = ""

    @field:Element(name = "indCoberturaMultas", required = false)
    var indFinesCoverage: Boolean = false

    @field:Element(name = "numsecRenov", required = false)
    var numRen: Int = 0

    @field:Element(name = "refPoliza", required = false)
    var refInsurance: String = ""

    @field:Element(name = "fechaVigor", required = false)
    var vigorDate: String = ""

    /**
     * Because of the default instance, a missing vehiculo element still leaves a non-null vehicle.
     */
    @field:Element(name = "vehiculo", required = false)
    var vehicle: VehicleModelLdaApi = VehicleModelLdaApi()
}
