/*
 * Named type token that keeps FilterDocumentationUseCase's full type at runtime for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.documentation.FilterDocumentationUseCase
import org.kodein.di.TypeReference

class FilterDocumentationUseCaseTypeReference : TypeReference<FilterDocumentationUseCase>()
