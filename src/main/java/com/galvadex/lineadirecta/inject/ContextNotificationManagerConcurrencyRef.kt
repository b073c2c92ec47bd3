/*
 * Captures ConcurrencyManager as a runtime type token so the container can look it up.
 */
package com.galvadex.lineadirecta.inject

import es.babel.easymvvm.core.concurrency.ConcurrencyManager

import org.kodein.di.TypeReference

internal class ContextNotificationManagerConcurrencyRef : TypeReference<ConcurrencyManager>()
