/*
 * Type token that lets Kodein resolve the GetCallCenterUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetCallCenterUseCaseType : TypeReference<GetCallCenterUseCase>()
