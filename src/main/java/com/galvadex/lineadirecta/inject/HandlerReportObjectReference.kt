/*
 * Type token that lets Kodein bind and retrieve HandlerReportObject by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject

import org.kodein.di.TypeReference

internal class HandlerReportObjectReference : TypeReference<HandlerReportObject>()
