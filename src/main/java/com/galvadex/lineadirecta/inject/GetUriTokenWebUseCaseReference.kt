/*
 * Captures GetUriTokenWebUseCase as a type token for Kodein bindings and lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

internal class GetUriTokenWebUseCaseReference : TypeReference<GetUriTokenWebUseCase>()
