/*
 * Captures AdobeNotificationManager as a runtime type token so the container can look it up.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager

import org.kodein.di.TypeReference

internal class ContextNotificationConstructorAdobeRef : TypeReference<AdobeNotificationManager>()
