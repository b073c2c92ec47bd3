/*
 * Captures GetUriTokenWebUseCase as a Kodein type reference so its binding can be resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import org.kodein.di.TypeReference

class ManagementMotorGetUriTokenWebUseCaseType : TypeReference<GetUriTokenWebUseCase>()
