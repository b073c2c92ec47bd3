/*
 * Type token for Logger, captured through the generic superclass for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.log.Logger
import org.kodein.di.TypeReference

class MapLocationLoggerReference : TypeReference<Logger>()
