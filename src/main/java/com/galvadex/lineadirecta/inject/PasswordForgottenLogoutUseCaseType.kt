/*
 * Keeps LogoutUseCase as a runtime type for PasswordForgottenViewModelBinding's Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase

import org.kodein.di.TypeReference

class PasswordForgottenLogoutUseCaseType : TypeReference<LogoutUseCase>()
