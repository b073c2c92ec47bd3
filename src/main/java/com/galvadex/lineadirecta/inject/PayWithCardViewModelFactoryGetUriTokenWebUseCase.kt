/*
 * Subclasses TypeReference so Kodein can read GetUriTokenWebUseCase as the resolved type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

class PayWithCardViewModelFactoryGetUriTokenWebUseCase : TypeReference<GetUriTokenWebUseCase>()
