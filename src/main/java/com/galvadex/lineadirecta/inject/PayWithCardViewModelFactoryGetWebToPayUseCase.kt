/*
 * Subclasses TypeReference so Kodein can read GetWebToPayUseCase as the resolved type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase

import org.kodein.di.TypeReference

class PayWithCardViewModelFactoryGetWebToPayUseCase : TypeReference<GetWebToPayUseCase>()
