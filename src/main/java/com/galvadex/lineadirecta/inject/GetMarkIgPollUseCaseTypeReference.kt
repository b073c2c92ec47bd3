/*
 * Runtime type token for GetMarkIgPollUseCase, passed through TT when the container resolves it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import org.kodein.di.TypeReference

internal class GetMarkIgPollUseCaseTypeReference : TypeReference<GetMarkIgPollUseCase>()
