/*
 * Named TypeReference subclass that keeps GetSumaQrUseCase readable at runtime for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaQrUseCase
import org.kodein.di.TypeReference

class GetSumaQrUseCaseTypeRef : TypeReference<GetSumaQrUseCase>()
