/*
 * Captures HandlerReportObject as a runtime generic type, so ReportInjuryProvider can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import org.kodein.di.TypeReference

class ReportInjuryProviderHandlerReportObjectRef : TypeReference<HandlerReportObject>()
