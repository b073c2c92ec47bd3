/*
 * Type token used by Kodein to bind or look up GetMarkPollSharedPrefUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase

import org.kodein.di.TypeReference

class GetMarkPollSharedPrefUseCaseReference : TypeReference<GetMarkPollSharedPrefUseCase>()
