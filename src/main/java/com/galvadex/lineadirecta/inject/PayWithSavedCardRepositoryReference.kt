package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import org.kodein.di.TypeReference

/**
 * Dependencies used in the functionality [PayWithSavedCardUseCase] domain/repository
 */
class PayWithSavedCardRepositoryReference : TypeReference<LdaRepository>()
