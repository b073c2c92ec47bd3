/*
 * Captures GetMarkPollSharedPrefUseCase as a type token so Kodein lookups still see it after
 * erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import org.kodein.di.TypeReference

internal class GetMarkPollSharedPrefUseCaseTypeReference : TypeReference<GetMarkPollSharedPrefUseCase>()
