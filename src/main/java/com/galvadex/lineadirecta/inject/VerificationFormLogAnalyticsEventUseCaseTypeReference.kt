/*
 * Subclassing TypeReference keeps LogAnalyticsEventUseCase's type at runtime; this class names the
 * same type as its siblings.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase

import org.kodein.di.TypeReference

class VerificationFormLogAnalyticsEventUseCaseTypeReference: TypeReference<LogAnalyticsEventUseCase>()
