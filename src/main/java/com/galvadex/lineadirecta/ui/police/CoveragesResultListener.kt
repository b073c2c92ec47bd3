/*
 * Handles a returned result whose data is a ClientModel: it finds the client's police whose ref
 * matches the one on screen, puts it into the normal state and reloads that police's additional
 * coverages. When no ref matches, neither the state nor the coverages change.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.ClientModel

import es.babel.easymvvm.android.extra.EmaResultModel

class CoveragesResultListener(private val viewModel: PoliceDetailViewModel) : (EmaResultModel) -> Unit {

    override fun invoke(it: EmaResultModel) {

        val client = it.data as ClientModel

        viewModel.checkDataState { state ->
            client.polices.firstOrNull { policeModel ->
                policeModel.ref == state.police?.ref
            }?.let { police ->
                viewModel.updateToNormalState {
                    copy(
                        police = police,
                    )
                }

                viewModel.getAdditionalCoverages(police)
            }
        }
    }
}
