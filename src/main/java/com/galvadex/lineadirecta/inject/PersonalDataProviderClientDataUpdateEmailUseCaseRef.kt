/*
 * Captures ClientDataUpdateEmailUseCase as a runtime generic type, so Kodein can resolve that
 * binding through a type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import org.kodein.di.TypeReference

class PersonalDataProviderClientDataUpdateEmailUseCaseRef : TypeReference<ClientDataUpdateEmailUseCase>()
