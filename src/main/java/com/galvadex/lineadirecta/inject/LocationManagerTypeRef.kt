/*
 * Captures LocationManager as a full Kodein type token by subclassing TypeReference.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.LocationManager
import org.kodein.di.TypeReference

class LocationManagerTypeRef : TypeReference<LocationManager>()
