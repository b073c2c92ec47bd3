/*
 * Handles a returned result carrying a refreshed client. It reselects the shown policy from that
 * client's policies by matching reference, reloads the home management data, and passes the client
 * on as a result.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import es.babel.easymvvm.android.extra.EmaResultModel

internal class ManagementHomeResultListener(
    private val viewModel: ManagementHomeViewModel
) : (EmaResultModel) -> Unit {

    override fun invoke(resultModel: EmaResultModel) {
        val data = resultModel.data as ClientModel
        viewModel.checkDataState { state ->

            // Pick the refreshed policy matching the one currently shown
            var policeModel = data.polices.find { item -> item.ref == state.policeModel?.ref }

            // If no policy was shown, or none of the client's policies shares its reference, the
            // state's policy becomes null.
            viewModel.updateToNormalState { oldState ->
                oldState.copy(
                    policeModel = policeModel as PoliceHomeModel?
                )
            }
        }
        viewModel.useCaseGetHomeManagement()
        viewModel.addResult(data, 12)
    }
}
