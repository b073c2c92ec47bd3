/*
 * Captures GetClientDataMyPersonalDataUseCase as a Kodein type reference so its binding can be
 * resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

class ManagementMotorGetClientDataMyPersonalDataUseCaseType : TypeReference<GetClientDataMyPersonalDataUseCase>()
