/*
 * Type token for HandlerStates, used by the Damages view model factory for lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import org.kodein.di.TypeReference

class DamagesHandlerStatesReference : TypeReference<HandlerStates>()
