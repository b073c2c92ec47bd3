/*
 * Type key that HomeViewModelFactory uses to look up IsSessionSavedUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.IsSessionSavedUseCase

import org.kodein.di.TypeReference

class HomeIsSessionSavedUseCaseReference : TypeReference<IsSessionSavedUseCase>()
