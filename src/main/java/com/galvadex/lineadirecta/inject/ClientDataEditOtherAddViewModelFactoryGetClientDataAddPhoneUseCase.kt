/*
 * Subclasses TypeReference so Kodein can read GetClientDataAddPhoneUseCase as the resolved type at
 * runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddPhoneUseCase

import org.kodein.di.TypeReference

class ClientDataEditOtherAddViewModelFactoryGetClientDataAddPhoneUseCase : TypeReference<GetClientDataAddPhoneUseCase>()
