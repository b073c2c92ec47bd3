/*
 * Captures GetLastSessionUseCase as a runtime type token for container lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase

import org.kodein.di.TypeReference

internal class ContextNotificationManagerSessionRef : TypeReference<GetLastSessionUseCase>()
