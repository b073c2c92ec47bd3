/*
 * Captures GetClientAndUpdateSessionUseCase as a Kodein type reference so its binding can be
 * resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import org.kodein.di.TypeReference

class ManagementHomeGetClientAndUpdateSessionUseCaseType : TypeReference<GetClientAndUpdateSessionUseCase>()
