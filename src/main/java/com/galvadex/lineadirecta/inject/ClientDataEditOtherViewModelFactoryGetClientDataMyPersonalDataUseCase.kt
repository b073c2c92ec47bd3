/*
 * Subclasses TypeReference so Kodein can read GetClientDataMyPersonalDataUseCase as the resolved
 * type at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase

import org.kodein.di.TypeReference

class ClientDataEditOtherViewModelFactoryGetClientDataMyPersonalDataUseCase : TypeReference<GetClientDataMyPersonalDataUseCase>()
