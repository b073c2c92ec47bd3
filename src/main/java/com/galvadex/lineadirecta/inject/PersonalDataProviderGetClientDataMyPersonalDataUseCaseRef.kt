/*
 * Captures GetClientDataMyPersonalDataUseCase as a runtime generic type, so Kodein can resolve
 * that binding through a type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

class PersonalDataProviderGetClientDataMyPersonalDataUseCaseRef : TypeReference<GetClientDataMyPersonalDataUseCase>()
