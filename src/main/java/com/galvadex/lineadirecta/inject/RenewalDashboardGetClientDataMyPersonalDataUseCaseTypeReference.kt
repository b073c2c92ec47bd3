/*
 * Subclassing TypeReference records GetClientDataMyPersonalDataUseCase as the generic type Kodein
 * resolves at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

class RenewalDashboardGetClientDataMyPersonalDataUseCaseTypeReference : TypeReference<GetClientDataMyPersonalDataUseCase>()
