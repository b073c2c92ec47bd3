/*
 * Holds the state of a tow assistance service as a serializable data class in which every field
 * has a default, so a partly filled response still builds. Nested vehicle, address and
 * collaborator models are embedded by value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseTowStateModel(
        val allowFollow : Boolean = false,
        val colaborator : ResponseTowStateColaboratorModel = ResponseTowStateColaboratorModel(),
        val codService : String = "",
        val state: TowAssistanceStateModel = TowAssistanceStateModel.MANAGEMENT,
        val dateUpService : String = "",
        val problem: String = "",
        val pkServicio: String = "",
        val subProblem: String = "",
        val phone: String = "",
        val police: String = "",
        val refPerson: String = "",
        val address : ResponseTowStateAddressModel = ResponseTowStateAddressModel(),
        val acceptForColaborator: String = "",
        val vehicle: ResponseTowStateVehicleModel = ResponseTowStateVehicleModel(),
        val company : String = "",
        val parking : Boolean = false,
        val passengers: String = "",
        val dateIniService : String = "",
        val urgency : TowStateEmergency = TowStateEmergency.RESERVE,
        val datos : List<String>  = emptyList()
) : Serializable {
    enum class TowStateEmergency{
        URGENCY,
        RESERVE,
    }

    /**
     * Returns true only when all four conditions hold together: the state description matches the
     * fixed code, a service key is present, urgency is RESERVE and following is not allowed. Any
     * one failing makes it false.
     */
    fun isStillReservation() : Boolean {
        return state.description == "003" && pkServicio.isNotEmpty() && urgency == TowStateEmergency.RESERVE && !allowFollow
    }
}
