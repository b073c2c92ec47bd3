/*
 * Handles a result whose data must be a ClientModel, or else the cast throws. It registers a
 * matcher for that client, fetches motor and vehicle data, and then passes the client to
 * addResult.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.ClientModel

import es.babel.easymvvm.android.extra.EmaResultModel

class ManagementMotorResultHandler(val viewModel: ManagementMotorViewModel) : (EmaResultModel) -> Unit {
    override fun invoke(it: EmaResultModel) {
        (it.data as ClientModel).let { client ->
            viewModel.checkDataState(ManagementMotorPoliceMatcher(this, client))
            viewModel.useCaseGetInsuranceManagementMotorAndVehicleData()
            viewModel.addResult(client, 12)
        }
    }
}
