/*
 * Type token for HandlerDamagesAdd, read by Kodein from this class's generic superclass.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import org.kodein.di.TypeReference

class DamagesHandlerDamagesAddReference : TypeReference<HandlerDamagesAdd>()
