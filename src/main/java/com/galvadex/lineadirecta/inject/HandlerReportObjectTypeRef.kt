/*
 * Kodein type token whose superclass type argument captures HandlerReportObject for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject

import org.kodein.di.TypeReference

class HandlerReportObjectTypeRef : TypeReference<HandlerReportObject>()
