/*
 * Type token for GetMarkPollUseCase, consumed by TT during container lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import org.kodein.di.TypeReference

internal class GetMarkPollUseCaseTypeReference : TypeReference<GetMarkPollUseCase>()
