/*
 * Captures HandlerStates as a runtime generic type for Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import org.kodein.di.TypeReference

class ReportInjuryProviderHandlerStatesRef : TypeReference<HandlerStates>()
