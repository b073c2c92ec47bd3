/*
 * Type token that lets Kodein bind and retrieve HandlerStates by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates

import org.kodein.di.TypeReference

internal class HandlerStatesReference : TypeReference<HandlerStates>()
