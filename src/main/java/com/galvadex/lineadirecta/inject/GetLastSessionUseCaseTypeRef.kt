/*
 * Named TypeReference subclass that keeps GetLastSessionUseCase readable at runtime for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import org.kodein.di.TypeReference

class GetLastSessionUseCaseTypeRef : TypeReference<GetLastSessionUseCase>()
