/*
 * Type token that lets Kodein resolve the HandlerStates binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import org.kodein.di.TypeReference

internal class PoliceDetailHandlerStatesType : TypeReference<HandlerStates>()
