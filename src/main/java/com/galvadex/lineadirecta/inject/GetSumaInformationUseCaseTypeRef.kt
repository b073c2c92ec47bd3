/*
 * Named TypeReference subclass that keeps GetSumaInformationUseCase readable at runtime, giving
 * Kodein a lookup key.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaInformationUseCase
import org.kodein.di.TypeReference

class GetSumaInformationUseCaseTypeRef : TypeReference<GetSumaInformationUseCase>()
