/*
 * Type token that lets Kodein find GetTowStateUseCase by its full generic type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase

import org.kodein.di.TypeReference

@Suppress("ProtectedInFinal", "Unused")
class TowSuccessChangedViewModelGetTowStateUseCaseTypeReference : TypeReference<GetTowStateUseCase>()
