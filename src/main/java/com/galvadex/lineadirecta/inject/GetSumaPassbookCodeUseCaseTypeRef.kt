/*
 * Named TypeReference subclass that keeps GetSumaPassbookCodeUseCase readable at runtime, giving
 * Kodein a lookup key.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaPassbookCodeUseCase
import org.kodein.di.TypeReference

class GetSumaPassbookCodeUseCaseTypeRef : TypeReference<GetSumaPassbookCodeUseCase>()
