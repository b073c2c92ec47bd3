/*
 * Captures SendDocumentsToSignUseCase as a generic TypeReference for the digital sign form
 * binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SendDocumentsToSignUseCase

import org.kodein.di.TypeReference

class DigitalSignFormSendDocumentsToSignUseCaseType :
    TypeReference<SendDocumentsToSignUseCase>()
