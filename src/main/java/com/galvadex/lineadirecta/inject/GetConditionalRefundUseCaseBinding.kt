/*
 * Creates a GetConditionalRefundUseCase from the LdaRepository that the container has bound.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetConditionalRefundUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * If no LdaRepository is bound when this lambda runs, the instance lookup fails and no use case is
 * built.
 */
internal val GetConditionalRefundUseCaseBinding: NoArgBindingKodein<Any>.() -> GetConditionalRefundUseCase = {
    GetConditionalRefundUseCase(instance<LdaRepository>())
}
