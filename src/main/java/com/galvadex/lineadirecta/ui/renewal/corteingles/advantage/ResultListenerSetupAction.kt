/*
 * Handles a result delivered to the advantage screen inside checkDataState. A non-empty string
 * payload shows a loading dialog and then triggers a renewal update. An empty payload shows the
 * DIALOG_UPSS dialog, tagged with the policy type.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.PoliceModel
import es.babel.easymvvm.android.extra.EmaResultModel
import es.babel.easymvvm.core.state.EmaExtraData

internal class ResultListenerSetupAction(
    private val viewModel: AdvantageViewModel
) : (EmaResultModel) -> Unit {

    override fun invoke(result: EmaResultModel) {
        viewModel.checkDataState {
            val data = result.data as String
            if (data.isNotEmpty()) {
                viewModel.updateToAlternativeState(
                    EmaExtraData(AdvantageViewModel.SHOW_DIALOG_LOADING)
                )
                viewModel.updateRenewal()
            } else {
                // Falls back to CarThirdPlus when the state has no policy or the policy has no
                // type.
                val type = it.police?.type ?: PoliceModel.TypePolice.CarThirdPlus
                viewModel.updateToAlternativeState(
                    EmaExtraData(AdvantageViewModel.DIALOG_UPSS, type)
                )
            }
        }
    }

}
