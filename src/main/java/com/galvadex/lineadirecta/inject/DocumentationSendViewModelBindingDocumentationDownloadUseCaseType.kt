/*
 * Captures DocumentationDownloadUseCase in a TypeReference subclass so that Kodein can resolve it
 * at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.DocumentationDownloadUseCase

import org.kodein.di.TypeReference

internal class DocumentationSendViewModelBindingDocumentationDownloadUseCaseType : TypeReference<DocumentationDownloadUseCase>()
