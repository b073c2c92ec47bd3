/*
 * Subclassing TypeReference keeps GetUriTokenWebUseCase's type at runtime for a Kodein instance
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

class CepsaAdvantageGetUriTokenWebUseCaseTypeReference: TypeReference<GetUriTokenWebUseCase>()
