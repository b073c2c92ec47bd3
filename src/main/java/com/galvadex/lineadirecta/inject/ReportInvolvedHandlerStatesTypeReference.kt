/*
 * Captures HandlerStates as a generic supertype for Kodein's type token.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import org.kodein.di.TypeReference

class ReportInvolvedHandlerStatesTypeReference : TypeReference<HandlerStates>()
