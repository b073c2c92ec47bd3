/*
 * Supplies a lambda that looks up four dependencies in the Kodein container and passes them into a
 * new ClientDataAddressSelectorViewModel each time it runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ProvinceListManager
import com.galvadex.lineadirecta.domain.usecase.GetClientDataRoadsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataTownsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector.ClientDataAddressSelectorViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Arguments are positional, so the lookup order must match the constructor's parameter order, and
 * a type with no binding fails only when the lambda runs.
 */
internal val clientDataAddressSelectorBinding: NoArgBindingKodein<Any>.() -> ClientDataAddressSelectorViewModel =
    {
        val logAnalyticsEvent = instance<LogAnalyticsEventUseCase>()
        val provinceListManager = instance<ProvinceListManager>()
        val getTowns = instance<GetClientDataTownsUseCase>()
        val getRoads = instance<GetClientDataRoadsUseCase>()
        ClientDataAddressSelectorViewModel(
            logAnalyticsEvent,
            provinceListManager,
            getTowns,
            getRoads
        )
    }
