/*
 * Named TypeReference subclass that keeps GetSumaCollaboratorsUseCase readable at runtime, giving
 * Kodein a lookup key.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaCollaboratorsUseCase
import org.kodein.di.TypeReference

class GetSumaCollaboratorsUseCaseTypeRef : TypeReference<GetSumaCollaboratorsUseCase>()
