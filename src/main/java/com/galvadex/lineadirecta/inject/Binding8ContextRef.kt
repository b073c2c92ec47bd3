/*
 * Keeps the Android Context type at runtime for Kodein instance resolution.
 */
package com.galvadex.lineadirecta.inject

import android.content.Context
import org.kodein.di.TypeReference

class Binding8ContextRef : TypeReference<Context>()
