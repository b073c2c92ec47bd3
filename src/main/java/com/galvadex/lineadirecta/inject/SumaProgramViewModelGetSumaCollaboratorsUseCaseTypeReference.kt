/*
 * Type token that lets Kodein find GetSumaCollaboratorsUseCase by its full generic type at
 * runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaCollaboratorsUseCase

import org.kodein.di.TypeReference

@Suppress("ProtectedInFinal", "Unused")
class SumaProgramViewModelGetSumaCollaboratorsUseCaseTypeReference : TypeReference<GetSumaCollaboratorsUseCase>()
