/*
 * Named TypeReference token that keeps LogAnalyticsEventUseCase readable at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance8 : TypeReference<LogAnalyticsEventUseCase>()
