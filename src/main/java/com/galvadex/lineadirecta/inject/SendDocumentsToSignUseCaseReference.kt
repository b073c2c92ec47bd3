/*
 * Type token used by Kodein to bind or look up SendDocumentsToSignUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SendDocumentsToSignUseCase

import org.kodein.di.TypeReference

class SendDocumentsToSignUseCaseReference : TypeReference<SendDocumentsToSignUseCase>()
