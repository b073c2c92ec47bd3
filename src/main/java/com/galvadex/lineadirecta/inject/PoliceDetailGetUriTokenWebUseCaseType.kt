/*
 * Type token that lets Kodein resolve the GetUriTokenWebUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetUriTokenWebUseCaseType : TypeReference<GetUriTokenWebUseCase>()
