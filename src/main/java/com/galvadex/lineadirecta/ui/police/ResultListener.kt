/*
 * Applies a returned ClientModel to the detail screen: the client's police whose ref matches the
 * current one replaces it and forceUpdate is set. The client is then passed on through addResult.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.ClientModel

import es.babel.easymvvm.android.extra.EmaResultModel

class ResultListener(private val viewModel: PoliceDetailViewModel) : (EmaResultModel) -> Unit {
    override fun invoke(it: EmaResultModel) {
        val client = it.data as ClientModel

        viewModel.checkDataState { state ->
            val policeFind = client.polices.firstOrNull { police -> police.ref == state.police?.ref }

            viewModel.updateToNormalState {
                copy(
                    police = policeFind,
                    forceUpdate = true
                )
            }
        }

        viewModel.addResult(client, 13)
    }
}
