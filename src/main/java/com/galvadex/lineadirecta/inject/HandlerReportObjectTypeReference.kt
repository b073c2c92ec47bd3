package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [HandlerReportObject]
 */
class HandlerReportObjectTypeReference : TypeReference<HandlerReportObject>()
