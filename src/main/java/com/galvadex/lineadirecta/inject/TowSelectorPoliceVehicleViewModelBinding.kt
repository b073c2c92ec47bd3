/*
 * Creator function for TowSelectorPoliceVehicleViewModel that resolves five dependencies by type
 * from the container. Two of them use named reference classes, such as
 * GetPoliceAssistanceDataUseCaseRef, instead of anonymous TypeReference objects. Both forms
 * produce a type token for the same untagged lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.ui.selector.tow.TowSelectorPoliceVehicleViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowSelectorPoliceVehicleViewModelBinding :
    (NoArgBindingKodein<out Any>) -> TowSelectorPoliceVehicleViewModel {
    override fun invoke(kodein: NoArgBindingKodein<out Any>): TowSelectorPoliceVehicleViewModel {
        // The cast throws ClassCastException if the context is not DKodeinAware.
        val dkodein = (kodein as DKodeinAware).dkodein
        // Argument order must match the constructor's parameters: call center, police assistance
        // data, tow state, tow state data, then analytics.
        return TowSelectorPoliceVehicleViewModel(
            dkodein.Instance(TT(object : TypeReference<GetCallCenterUseCase>() {}), null),
            dkodein.Instance(TT(GetPoliceAssistanceDataUseCaseRef()), null),
            dkodein.Instance(TT(object : TypeReference<GetTowStateUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetTowStateDataUseCase>() {}), null),
            dkodein.Instance(TT(LogAnalyticsEventUseCaseRef()), null)
        )
    }
}
