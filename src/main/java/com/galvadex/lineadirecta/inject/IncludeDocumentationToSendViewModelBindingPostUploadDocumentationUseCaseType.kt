/*
 * Keeps PostUploadDocumentationUseCase readable at runtime by subclassing TypeReference, so TT can
 * resolve its binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostUploadDocumentationUseCase

import org.kodein.di.TypeReference

internal class IncludeDocumentationToSendViewModelBindingPostUploadDocumentationUseCaseType :
    TypeReference<PostUploadDocumentationUseCase>()
