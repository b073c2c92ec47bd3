/*
 * Kodein binding lambda that constructs a StopLocationUpdatesUseCase, with its one dependency
 * retrieved from the container by inferred type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.StopLocationUpdatesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val StopLocationUpdatesProvider: NoArgBindingKodein<*>.() -> StopLocationUpdatesUseCase = {
    StopLocationUpdatesUseCase(instance())
}
