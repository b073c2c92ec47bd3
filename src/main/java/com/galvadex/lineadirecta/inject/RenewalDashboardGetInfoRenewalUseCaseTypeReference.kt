/*
 * Records GetInfoRenewalUseCase in the superclass signature for Kodein's type-token lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import org.kodein.di.TypeReference

class RenewalDashboardGetInfoRenewalUseCaseTypeReference : TypeReference<GetInfoRenewalUseCase>()
