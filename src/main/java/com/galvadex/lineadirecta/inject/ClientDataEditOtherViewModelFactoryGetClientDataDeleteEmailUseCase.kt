/*
 * Subclasses TypeReference so Kodein can read GetClientDataDeleteEmailUseCase as the resolved type
 * at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeleteEmailUseCase

import org.kodein.di.TypeReference

class ClientDataEditOtherViewModelFactoryGetClientDataDeleteEmailUseCase : TypeReference<GetClientDataDeleteEmailUseCase>()
