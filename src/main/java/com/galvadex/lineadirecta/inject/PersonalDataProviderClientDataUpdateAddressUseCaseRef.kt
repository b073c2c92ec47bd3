/*
 * Captures ClientDataUpdateAddressUseCase as a runtime generic type, so Kodein can resolve that
 * binding through a type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateAddressUseCase
import org.kodein.di.TypeReference

class PersonalDataProviderClientDataUpdateAddressUseCaseRef : TypeReference<ClientDataUpdateAddressUseCase>()
