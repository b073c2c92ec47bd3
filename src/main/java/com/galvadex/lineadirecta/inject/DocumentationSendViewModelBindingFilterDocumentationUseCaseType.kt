/*
 * Type token for FilterDocumentationUseCase, which lives in the documentation subpackage, used to
 * key its lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.documentation.FilterDocumentationUseCase

import org.kodein.di.TypeReference

internal class DocumentationSendViewModelBindingFilterDocumentationUseCaseType : TypeReference<FilterDocumentationUseCase>()
