/*
 * Type token for FinishOpenReportUseCase, used by the ReportVehicles view model factory for
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import org.kodein.di.TypeReference

class ReportVehiclesFinishOpenReportUseCaseReference : TypeReference<FinishOpenReportUseCase>()
