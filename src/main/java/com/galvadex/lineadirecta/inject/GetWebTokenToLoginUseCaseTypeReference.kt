/*
 * Captures GetWebTokenToLoginUseCase as a runtime type token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWebTokenToLoginUseCase
import org.kodein.di.TypeReference

class GetWebTokenToLoginUseCaseTypeReference : TypeReference<GetWebTokenToLoginUseCase>()
