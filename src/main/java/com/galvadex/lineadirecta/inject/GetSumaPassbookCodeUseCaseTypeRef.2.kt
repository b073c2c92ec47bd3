package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaPassbookCodeUseCase

import org.kodein.di.TypeReference

/**
 * A named subclass preserves the full type for container lookups at runtime.
 */
internal class GetSumaPassbookCodeUseCaseTypeRef : TypeReference<GetSumaPassbookCodeUseCase>()
