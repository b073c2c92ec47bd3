/*
 * Named TypeReference subclass that keeps GetSumaCardUseCase readable at runtime for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import org.kodein.di.TypeReference

class GetSumaCardUseCaseTypeRef : TypeReference<GetSumaCardUseCase>()
