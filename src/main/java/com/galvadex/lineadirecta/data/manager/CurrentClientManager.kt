/*
 * Keeps one client in memory and answers policy lookups through it. The typed lookups narrow that
 * same result with a safe cast, so they return null when no client is set, when the id has no
 * match, or when the policy is of another kind.
 */
package com.galvadex.lineadirecta.data.manager

import com.galvadex.lineadirecta.domain.manager.ClientManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel

class CurrentClientManager : ClientManager {
    private var client: ClientModel? = null

    override fun get() = client

    override fun set(clientModel: ClientModel?) {
        client = clientModel
    }

    override fun getLastPolice(id: String): PoliceModel? = client?.getLastPolice(id)

    override fun getLastHomePolice(id: String): PoliceHomeModel? = getLastPolice(id) as? PoliceHomeModel

    override fun getLastMotorPolice(id: String): PoliceVehicleModel? = getLastPolice(id) as? PoliceVehicleModel

}
