/*
 * Captures the Android Application type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import android.app.Application
import org.kodein.di.TypeReference

class ApplicationTypeReference: TypeReference<Application>()
