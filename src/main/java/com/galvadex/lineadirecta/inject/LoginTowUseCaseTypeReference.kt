/*
 * Captures the LoginTowUseCase type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LoginTowUseCase
import org.kodein.di.TypeReference

class LoginTowUseCaseTypeReference: TypeReference<LoginTowUseCase>()
