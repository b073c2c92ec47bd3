/*
 * Type token that lets Kodein resolve ContextNotificationManager by its declared type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.manager.ContextNotificationManager

import org.kodein.di.TypeReference

class ContextNotificationManagerReference : TypeReference<ContextNotificationManager>()
