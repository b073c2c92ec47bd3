/*
 * Type token that lets Kodein bind and retrieve OpenReportUseCase by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.OpenReportUseCase

import org.kodein.di.TypeReference

internal class OpenReportUseCaseReference : TypeReference<OpenReportUseCase>()
