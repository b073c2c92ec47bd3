/*
 * Type key that HomeViewModelFactory uses to look up the domain Logger.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.log.Logger

import org.kodein.di.TypeReference

class HomeLoggerReference : TypeReference<Logger>()
