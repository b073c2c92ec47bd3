/*
 * A TypeReference subclass that keeps GetClientForceUpdateUseCase readable at runtime, so TT can
 * resolve its binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase

import org.kodein.di.TypeReference

internal class IncludeDocumentationToSendViewModelBindingGetClientForceUpdateUseCaseType :
        TypeReference<GetClientForceUpdateUseCase>()
