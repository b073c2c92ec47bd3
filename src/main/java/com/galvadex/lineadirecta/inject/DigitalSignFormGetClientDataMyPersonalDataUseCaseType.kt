/*
 * Captures GetClientDataMyPersonalDataUseCase as a generic TypeReference for the digital sign form
 * binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase

import org.kodein.di.TypeReference

class DigitalSignFormGetClientDataMyPersonalDataUseCaseType :
    TypeReference<GetClientDataMyPersonalDataUseCase>()
