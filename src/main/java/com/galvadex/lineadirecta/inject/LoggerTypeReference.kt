/*
 * Named TypeReference subclass that carries the Logger type for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.log.Logger
import org.kodein.di.TypeReference

class LoggerTypeReference : TypeReference<Logger>()
