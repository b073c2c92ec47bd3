/*
 * Captures Android's Context as a runtime type token for container lookup.
 */
package com.galvadex.lineadirecta.inject

import android.content.Context

import org.kodein.di.TypeReference

internal class ContextNotificationManagerContextRef : TypeReference<Context>()
