/*
 * Records HandlerReportObject in the superclass for Kodein's runtime type lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import org.kodein.di.TypeReference

class ReportInvolvedHandlerReportObjectTypeReference : TypeReference<HandlerReportObject>()
