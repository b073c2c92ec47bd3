/*
 * Type key that HomeViewModelFactory uses to look up HandlerStates.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates

import org.kodein.di.TypeReference

class HomeHandlerStatesReference : TypeReference<HandlerStates>()
