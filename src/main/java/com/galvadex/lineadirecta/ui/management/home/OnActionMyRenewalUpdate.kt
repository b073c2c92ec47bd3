/*
 * State reducer that replaces only the policy model and keeps every other state field; passing
 * null clears the policy.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.PoliceHomeModel

internal class OnActionMyRenewalUpdate(
    private val newPolice: PoliceHomeModel?
) : (ManagementHomeState) -> ManagementHomeState {
    override operator fun invoke(state: ManagementHomeState): ManagementHomeState =
        state.copy(policeModel = newPolice)
}
