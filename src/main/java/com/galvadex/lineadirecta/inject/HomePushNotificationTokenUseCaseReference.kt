/*
 * Type key that HomeViewModelFactory uses to look up the PushNotificationTokenUseCase binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PushNotificationTokenUseCase

import org.kodein.di.TypeReference

class HomePushNotificationTokenUseCaseReference : TypeReference<PushNotificationTokenUseCase>()
