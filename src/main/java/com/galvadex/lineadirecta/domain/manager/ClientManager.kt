package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel

interface ClientManager {

    fun get(): ClientModel?
    /**
     * Each lookup takes an id and returns null when no client is set or no policy of that kind
     * matches.
     */
    fun getLastPolice(id: String): PoliceModel?
    fun getLastMotorPolice(id: String): PoliceVehicleModel?
    fun getLastHomePolice(id: String): PoliceHomeModel?
    fun set(clientModel: ClientModel?)
}
