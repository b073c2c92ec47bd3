/*
 * Type token that lets Kodein's TT keep GetClientAndUpdateSessionUseCase's full type despite JVM
 * erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import org.kodein.di.TypeReference

internal class GetClientAndUpdateSessionUseCaseTypeReference : TypeReference<GetClientAndUpdateSessionUseCase>()
