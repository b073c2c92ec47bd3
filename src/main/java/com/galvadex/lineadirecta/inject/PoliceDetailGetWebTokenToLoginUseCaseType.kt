/*
 * Type token that lets Kodein resolve the GetWebTokenToLoginUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetWebTokenToLoginUseCaseType : TypeReference<GetWebTokenToLoginUseCase>()
