/*
 * Type key that HomeViewModelFactory uses to look up the LogAnalyticsUserPropertyUseCase binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsUserPropertyUseCase

import org.kodein.di.TypeReference

class HomeLogAnalyticsUserPropertyUseCaseReference : TypeReference<LogAnalyticsUserPropertyUseCase>()
