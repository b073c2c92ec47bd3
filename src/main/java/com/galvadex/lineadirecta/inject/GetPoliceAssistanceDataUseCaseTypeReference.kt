/*
 * Captures the GetPoliceAssistanceDataUseCase type, through subclassing, as a token for Kodein
 * instance lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPoliceAssistanceDataUseCase
import org.kodein.di.TypeReference

class GetPoliceAssistanceDataUseCaseTypeReference: TypeReference<GetPoliceAssistanceDataUseCase>()
