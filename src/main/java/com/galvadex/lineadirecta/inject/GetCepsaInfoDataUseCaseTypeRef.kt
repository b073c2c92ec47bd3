/*
 * Named TypeReference subclass that keeps GetCepsaInfoDataUseCase readable at runtime for Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCepsaInfoDataUseCase
import org.kodein.di.TypeReference

class GetCepsaInfoDataUseCaseTypeRef : TypeReference<GetCepsaInfoDataUseCase>()
