/*
 * Captures GetListReceiptsUseCase as a full generic type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase

import org.kodein.di.TypeReference

internal class GetListReceiptsUseCaseReference : TypeReference<GetListReceiptsUseCase>()
