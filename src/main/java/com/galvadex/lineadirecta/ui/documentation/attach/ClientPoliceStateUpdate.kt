/*
 * Replaces the state's policy with the client's last policy for the current policy's ref, passing
 * an empty ref when the state holds no policy.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.domain.model.ClientModel

internal class ClientPoliceStateUpdate(private val client: ClientModel): (IncludeDocumentationToSendState) -> IncludeDocumentationToSendState {
    override fun invoke(state: IncludeDocumentationToSendState): IncludeDocumentationToSendState {
        return state.copy(
            police = client.getLastPolice(state.police?.ref ?: "")
        )
    }
}
