/*
 * Carries the LogAnalyticsEventUseCase type for the receipt list lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class ListReceiptsLogAnalyticsEventUseCaseRef : TypeReference<LogAnalyticsEventUseCase>()
