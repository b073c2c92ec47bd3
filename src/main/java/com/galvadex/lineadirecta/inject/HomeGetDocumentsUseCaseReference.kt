/*
 * Type key that HomeViewModelFactory uses to look up the documentation GetDocumentsUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.documentation.GetDocumentsUseCase

import org.kodein.di.TypeReference

class HomeGetDocumentsUseCaseReference : TypeReference<GetDocumentsUseCase>()
