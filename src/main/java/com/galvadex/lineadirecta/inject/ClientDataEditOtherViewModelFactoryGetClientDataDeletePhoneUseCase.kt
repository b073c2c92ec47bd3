/*
 * Subclasses TypeReference so Kodein can read GetClientDataDeletePhoneUseCase as the resolved type
 * at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeletePhoneUseCase

import org.kodein.di.TypeReference

class ClientDataEditOtherViewModelFactoryGetClientDataDeletePhoneUseCase : TypeReference<GetClientDataDeletePhoneUseCase>()
