/*
 * Captures Application as a runtime type for the LdaGoogleMapsRepository lookup.
 */
package com.galvadex.lineadirecta.inject

import android.app.Application
import org.kodein.di.TypeReference

class LdaGoogleMapsRepositoryApplicationTypeRef :
        TypeReference<Application>()
