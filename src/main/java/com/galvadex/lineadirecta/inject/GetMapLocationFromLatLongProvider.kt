/*
 * Supplies a Kodein binding that creates a GetMapLocationFromLatLongUseCase, with its one
 * constructor argument resolved from the container by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromLatLongUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val GetMapLocationFromLatLongProvider: NoArgBindingKodein<*>.() -> GetMapLocationFromLatLongUseCase = {
    GetMapLocationFromLatLongUseCase(instance())
}
