/*
 * Captures FinishOpenReportUseCase in the generic supertype for Kodein's type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import org.kodein.di.TypeReference

class ReportInvolvedFinishOpenReportUseCaseTypeReference : TypeReference<FinishOpenReportUseCase>()
