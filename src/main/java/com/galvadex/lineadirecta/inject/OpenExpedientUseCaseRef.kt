/*
 * Type token for OpenExpedientUseCase, for lookups by full type in Kodein.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.OpenExpedientUseCase

import org.kodein.di.TypeReference

class OpenExpedientUseCaseRef : TypeReference<OpenExpedientUseCase>()
