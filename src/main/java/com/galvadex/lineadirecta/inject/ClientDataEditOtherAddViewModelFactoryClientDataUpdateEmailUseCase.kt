/*
 * Subclasses TypeReference so Kodein can read ClientDataUpdateEmailUseCase as the resolved type at
 * runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase

import org.kodein.di.TypeReference

class ClientDataEditOtherAddViewModelFactoryClientDataUpdateEmailUseCase : TypeReference<ClientDataUpdateEmailUseCase>()
