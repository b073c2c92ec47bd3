/*
 * Type token that lets Kodein resolve the GetClientForceUpdateUseCase binding by its full type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase

import org.kodein.di.TypeReference

class ClientDataGetClientForceUpdateUseCaseRef : TypeReference<GetClientForceUpdateUseCase>()
