/*
 * Type token for GetClientDataMyPersonalDataUseCase; subclassing keeps the type argument available
 * at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

class AdvantageViewModelGetClientDataMyPersonalDataUseCaseRef : TypeReference<GetClientDataMyPersonalDataUseCase>()
