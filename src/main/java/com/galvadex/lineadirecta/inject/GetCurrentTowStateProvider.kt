/*
 * Builds a GetCurrentTowStateUseCase inside a Kodein binding, resolving each of its four
 * constructor arguments from the container by parameter type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCurrentTowStateUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val GetCurrentTowStateProvider: NoArgBindingKodein<*>.() -> GetCurrentTowStateUseCase = {
    GetCurrentTowStateUseCase(
        instance(),
        instance(),
        instance(),
        instance()
    )
}
