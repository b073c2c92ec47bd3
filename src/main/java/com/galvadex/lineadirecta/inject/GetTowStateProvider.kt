/*
 * Kodein binding lambda that constructs a GetTowStateUseCase, looking up its only dependency by
 * inferred type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val GetTowStateProvider: NoArgBindingKodein<*>.() -> GetTowStateUseCase = {
    GetTowStateUseCase(instance())
}
