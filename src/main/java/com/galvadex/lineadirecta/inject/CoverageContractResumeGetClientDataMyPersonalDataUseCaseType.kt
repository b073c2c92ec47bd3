/*
 * Captures GetClientDataMyPersonalDataUseCase as a runtime type for the coverage contract resume
 * binding's Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

internal class CoverageContractResumeGetClientDataMyPersonalDataUseCaseType : TypeReference<GetClientDataMyPersonalDataUseCase>()
