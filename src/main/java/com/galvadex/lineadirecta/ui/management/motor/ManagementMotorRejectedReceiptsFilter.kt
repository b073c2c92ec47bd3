/*
 * Stores in the shared reference the client's policies whose id matches the state's policy and
 * whose recibosRechazados flag is "S". With no policy in the state, each id is compared against
 * null.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import kotlin.jvm.internal.Ref

internal class ManagementMotorRejectedReceiptsFilter(
    private val rejectedReceipts: Ref.ObjectRef<List<PoliceModel>>,
    private val client: ClientModel
): (ManagementMotorState) -> Unit {
    override fun invoke(state: ManagementMotorState) {
        val police = state.policeModel
        rejectedReceipts.element = client.polices.filter { it.id == police?.id && it.recibosRechazados == "S" }
    }
}
