/*
 * Kodein binding lambda that constructs a GetLoginStateUseCase and fetches its single dependency
 * from the container by inferred type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetLoginStateUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val GetLoginStateProvider: NoArgBindingKodein<*>.() -> GetLoginStateUseCase = {
    GetLoginStateUseCase(instance())
}
