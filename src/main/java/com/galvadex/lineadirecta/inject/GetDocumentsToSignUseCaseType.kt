/*
 * Type reference that carries GetDocumentsToSignUseCase as its generic argument, for typed Kodein
 * lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase

import org.kodein.di.TypeReference

class GetDocumentsToSignUseCaseType : TypeReference<GetDocumentsToSignUseCase>()
