package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase
import org.kodein.di.TypeReference

/**
 * The subclass pins GetWelcomeMessageUseCase so TT can build its type token.
 */
class RememberedLoginProviderGetWelcomeMessageUseCaseRef : TypeReference<GetWelcomeMessageUseCase>()
