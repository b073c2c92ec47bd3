/*
 * Subclass of TypeReference that gives Kodein LogAnalyticsEventUseCase as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class FragmentModule11Binding10 : TypeReference<LogAnalyticsEventUseCase>()
