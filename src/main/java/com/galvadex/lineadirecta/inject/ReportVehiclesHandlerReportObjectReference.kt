/*
 * Type token for HandlerReportObject, used by the ReportVehicles view model factory for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import org.kodein.di.TypeReference

class ReportVehiclesHandlerReportObjectReference : TypeReference<HandlerReportObject>()
