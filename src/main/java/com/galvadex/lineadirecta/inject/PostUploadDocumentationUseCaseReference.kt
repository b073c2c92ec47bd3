/*
 * Type token used by Kodein to bind or look up PostUploadDocumentationUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostUploadDocumentationUseCase

import org.kodein.di.TypeReference

class PostUploadDocumentationUseCaseReference : TypeReference<PostUploadDocumentationUseCase>()
