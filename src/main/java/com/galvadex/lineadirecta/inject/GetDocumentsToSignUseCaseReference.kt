/*
 * Type token used by Kodein to bind or look up GetDocumentsToSignUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase

import org.kodein.di.TypeReference

class GetDocumentsToSignUseCaseReference : TypeReference<GetDocumentsToSignUseCase>()
