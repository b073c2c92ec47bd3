/*
 * Captures GetClientAndUpdateSessionUseCase as a runtime type token; TowRoutingViewModelBinding
 * resolves it through this class.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import org.kodein.di.TypeReference

class GetClientAndUpdateSessionTypeReference : TypeReference<GetClientAndUpdateSessionUseCase>()
