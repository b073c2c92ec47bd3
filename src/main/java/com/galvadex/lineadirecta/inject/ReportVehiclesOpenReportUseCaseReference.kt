/*
 * Type token for OpenReportUseCase, used by the ReportVehicles view model factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.OpenReportUseCase
import org.kodein.di.TypeReference

class ReportVehiclesOpenReportUseCaseReference : TypeReference<OpenReportUseCase>()
