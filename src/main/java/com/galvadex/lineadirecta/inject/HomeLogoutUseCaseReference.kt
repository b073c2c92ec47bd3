/*
 * Type key that HomeViewModelFactory uses to look up LogoutUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase

import org.kodein.di.TypeReference

class HomeLogoutUseCaseReference : TypeReference<LogoutUseCase>()
