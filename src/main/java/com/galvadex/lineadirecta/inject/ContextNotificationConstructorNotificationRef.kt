/*
 * Captures NotificationManager as a runtime type token so the container can look it up.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.NotificationManager

import org.kodein.di.TypeReference

internal class ContextNotificationConstructorNotificationRef : TypeReference<NotificationManager>()
