package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetInfoRenewalUseCase readable at run time for lookup by type.
 */
internal class PoliceDetailGetInfoRenewalUseCaseType : TypeReference<GetInfoRenewalUseCase>()
