/*
 * Type token that lets Kodein resolve Android Context instances by their full type.
 */
package com.galvadex.lineadirecta.inject

import android.content.Context
import org.kodein.di.TypeReference

class ContextTypeReference : TypeReference<Context>()
