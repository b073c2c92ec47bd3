package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.log.Logger

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [Logger]
 */
class LoggerTypeReference : TypeReference<Logger>()
