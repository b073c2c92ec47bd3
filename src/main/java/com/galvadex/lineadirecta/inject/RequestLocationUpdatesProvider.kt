/*
 * Kodein binding lambda that constructs a RequestLocationUpdatesUseCase, with its one dependency
 * retrieved from the container by inferred type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RequestLocationUpdatesUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val RequestLocationUpdatesProvider: NoArgBindingKodein<*>.() -> RequestLocationUpdatesUseCase = {
    RequestLocationUpdatesUseCase(instance())
}
