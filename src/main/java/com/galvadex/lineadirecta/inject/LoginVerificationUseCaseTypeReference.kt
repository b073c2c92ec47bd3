/*
 * Captures LoginVerificationUseCase as a runtime type token;
 * PictureVerificationLoginViewModelBinding resolves it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LoginVerificationUseCase
import org.kodein.di.TypeReference

class LoginVerificationUseCaseTypeReference : TypeReference<LoginVerificationUseCase>()
