/*
 * Subclassing TypeReference keeps GetClientDataMyPersonalDataUseCase readable at runtime, so TT
 * can build its lookup key.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase

import org.kodein.di.TypeReference

internal class AmazonAdvantageViewModelBindingGetClientDataMyPersonalDataUseCaseType : TypeReference<GetClientDataMyPersonalDataUseCase>()
