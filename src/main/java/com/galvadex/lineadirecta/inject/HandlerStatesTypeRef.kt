/*
 * Kodein type token whose superclass type argument captures HandlerStates for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates

import org.kodein.di.TypeReference

class HandlerStatesTypeRef : TypeReference<HandlerStates>()
