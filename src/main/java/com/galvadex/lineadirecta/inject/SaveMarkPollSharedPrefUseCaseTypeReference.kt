/*
 * Captures SaveMarkPollSharedPrefUseCase as a type token that the DI bindings pass to TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollSharedPrefUseCase
import org.kodein.di.TypeReference

internal class SaveMarkPollSharedPrefUseCaseTypeReference : TypeReference<SaveMarkPollSharedPrefUseCase>()
