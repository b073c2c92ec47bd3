package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase
import org.kodein.di.TypeReference

/**
 * A named subclass lets Kodein see IsFingerPrintAvailableUseCase through erased generics.
 */
class RememberedLoginProviderIsFingerPrintAvailableUseCaseRef : TypeReference<IsFingerPrintAvailableUseCase>()
