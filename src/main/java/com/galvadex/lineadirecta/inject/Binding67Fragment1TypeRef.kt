/*
 * Captures Fragment as a runtime Kodein type token for binding lookups.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

class Binding67Fragment1TypeRef :
        TypeReference<Fragment>()
