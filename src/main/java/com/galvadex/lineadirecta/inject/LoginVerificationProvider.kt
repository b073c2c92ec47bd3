/*
 * Kodein binding lambda that constructs a LoginVerificationUseCase and fetches its single
 * dependency from the container by inferred type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LoginVerificationUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal val LoginVerificationProvider: NoArgBindingKodein<*>.() -> LoginVerificationUseCase = {
    LoginVerificationUseCase(instance())
}
