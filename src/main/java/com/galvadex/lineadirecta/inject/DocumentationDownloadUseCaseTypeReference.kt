/*
 * Named type token that keeps DocumentationDownloadUseCase as a full generic type for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.DocumentationDownloadUseCase
import org.kodein.di.TypeReference

class DocumentationDownloadUseCaseTypeReference : TypeReference<DocumentationDownloadUseCase>()
