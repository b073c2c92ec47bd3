/*
 * Kodein type token whose superclass type argument captures HandlerDamagesAdd for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd

import org.kodein.di.TypeReference

class HandlerDamagesAddTypeRef : TypeReference<HandlerDamagesAdd>()
