/*
 * Kodein binding lambda that constructs a GetVersionUseCase, looking up its only dependency by
 * inferred type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetVersionUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val GetVersionProvider: NoArgBindingKodein<*>.() -> GetVersionUseCase = {
    GetVersionUseCase(instance())
}
