/*
 * Type token that lets Kodein find GetCallCenterUseCase by its full generic type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCallCenterUseCase

import org.kodein.di.TypeReference

@Suppress("ProtectedInFinal", "Unused")
class TowFormRequestViewModelGetCallCenterUseCaseTypeReference : TypeReference<GetCallCenterUseCase>()
