/*
 * Type key that HomeViewModelFactory uses to look up the GetWelcomeMessageUseCase binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase

import org.kodein.di.TypeReference

class HomeGetWelcomeMessageUseCaseReference : TypeReference<GetWelcomeMessageUseCase>()
