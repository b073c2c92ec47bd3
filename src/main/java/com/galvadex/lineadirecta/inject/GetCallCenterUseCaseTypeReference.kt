/*
 * Captures the GetCallCenterUseCase type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import org.kodein.di.TypeReference

class GetCallCenterUseCaseTypeReference: TypeReference<GetCallCenterUseCase>()
