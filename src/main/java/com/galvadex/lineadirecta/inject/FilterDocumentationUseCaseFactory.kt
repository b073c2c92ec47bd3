/*
 * Creates FilterDocumentationUseCase for Kodein. It takes no dependencies, so the lambda ignores
 * the binding context it receives.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.documentation.FilterDocumentationUseCase

import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FilterDocumentationUseCaseFactory {

    operator fun invoke(): (NoArgSimpleBindingKodein<*>) -> FilterDocumentationUseCase = {
        FilterDocumentationUseCase()
    }
}
