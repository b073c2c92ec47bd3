/*
 * Picks out the client's policies that match the policy selected in the state and have
 * recibosRechazados set to "S".
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import kotlin.jvm.internal.Ref

internal class CheckRejectedReceiptsLambda(
    private val rejectedReceipts: Ref.ObjectRef<List<PoliceModel>>,
    private val client: ClientModel
) : (ManagementHomeState) -> Unit {
    override fun invoke(state: ManagementHomeState) {
        // The result goes into the shared ref's element instead of being returned, and no match
        // leaves an empty list there.
        rejectedReceipts.element = client.polices.filter { policeModel ->
            policeModel.id == state.policeModel?.id && policeModel.recibosRechazados == "S"
        }
    }
}
