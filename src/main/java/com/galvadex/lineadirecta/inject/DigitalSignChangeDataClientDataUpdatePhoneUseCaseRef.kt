/*
 * Captures the ClientDataUpdatePhoneUseCase type as a reified token for Kodein type-based lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase

import org.kodein.di.TypeReference

class DigitalSignChangeDataClientDataUpdatePhoneUseCaseRef :
    TypeReference<ClientDataUpdatePhoneUseCase>()
