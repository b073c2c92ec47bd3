/*
 * Captures the full GetClientDataMyPersonalDataUseCase type so Kodein can resolve its binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase

import org.kodein.di.TypeReference

class ClientDataGetClientDataMyPersonalDataUseCaseRef : TypeReference<GetClientDataMyPersonalDataUseCase>()
