/*
 * Captures GetInfoRenewalUseCase as a Kodein type reference so its binding can be resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase
import org.kodein.di.TypeReference

class ManagementMotorGetInfoRenewalUseCaseType : TypeReference<GetInfoRenewalUseCase>()
