/*
 * Captures FinishOpenReportUseCase as a runtime generic type for Kodein type-based resolution.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import org.kodein.di.TypeReference

class ReportInjuryProviderFinishOpenReportUseCaseRef : TypeReference<FinishOpenReportUseCase>()
