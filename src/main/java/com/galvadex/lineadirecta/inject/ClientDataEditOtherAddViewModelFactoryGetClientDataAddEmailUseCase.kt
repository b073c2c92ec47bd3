/*
 * Subclasses TypeReference so Kodein can read GetClientDataAddEmailUseCase as the resolved type at
 * runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddEmailUseCase

import org.kodein.di.TypeReference

class ClientDataEditOtherAddViewModelFactoryGetClientDataAddEmailUseCase : TypeReference<GetClientDataAddEmailUseCase>()
