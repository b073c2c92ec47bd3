/*
 * Captures ContextNotificationConstructor as a runtime type token so Kodein bindings can be
 * matched to it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.manager.notification.ContextNotificationConstructor

import org.kodein.di.TypeReference

class ContextNotificationConstructorReference : TypeReference<ContextNotificationConstructor>()
