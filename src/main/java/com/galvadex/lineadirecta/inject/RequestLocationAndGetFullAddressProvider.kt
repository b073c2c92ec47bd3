/*
 * Creates a RequestLocationAndGetFullAddressUseCase in a Kodein binding and resolves both
 * constructor arguments by parameter type, so a missing binding fails at creation.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RequestLocationAndGetFullAddressUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val RequestLocationAndGetFullAddressProvider: NoArgBindingKodein<*>.() -> RequestLocationAndGetFullAddressUseCase = {
    RequestLocationAndGetFullAddressUseCase(
        instance(),
        instance()
    )
}
