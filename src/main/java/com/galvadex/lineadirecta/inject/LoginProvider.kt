/*
 * Creates a LoginUseCase in a Kodein binding, resolving both arguments by type, so each type must
 * be bound.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val LoginProvider: NoArgBindingKodein<*>.() -> LoginUseCase = {
    LoginUseCase(
        instance(),
        instance()
    )
}
