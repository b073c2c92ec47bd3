/*
 * Finds which of the client's policies match the state's current policy and are marked "S" for
 * rejected receipts. The result is written into a shared reference instead of being returned.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.PoliceDetailState

import kotlin.jvm.internal.Ref

/**
 * The caller owns the reference and reads element after the call. Each call overwrites the
 * previous list, which is empty when nothing matches.
 */
internal class RejectedReceiptsFilter(private val rejectedReceipts: Ref.ObjectRef<List<PoliceModel>>, private val client: ClientModel) : (PoliceDetailState) -> Unit {

    override fun invoke(state: PoliceDetailState) {
        // Client policies matching the current one that are flagged with rejected receipts
        rejectedReceipts.element = client.polices
            .filter { it.id == state.police?.id && it.recibosRechazados == "S" }
    }

}
