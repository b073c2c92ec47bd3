/*
 * Type token that lets Kodein resolve the GetIpUseCase binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import org.kodein.di.TypeReference

internal class PoliceDetailGetIpUseCaseType : TypeReference<GetIpUseCase>()
