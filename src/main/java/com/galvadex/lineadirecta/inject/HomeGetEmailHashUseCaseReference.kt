/*
 * Type key that HomeViewModelFactory uses to look up GetEmailHashUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetEmailHashUseCase

import org.kodein.di.TypeReference

class HomeGetEmailHashUseCaseReference : TypeReference<GetEmailHashUseCase>()
