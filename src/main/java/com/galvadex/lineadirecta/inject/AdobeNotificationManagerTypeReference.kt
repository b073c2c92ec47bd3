package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [AdobeNotificationManager]
 */
class AdobeNotificationManagerTypeReference : TypeReference<AdobeNotificationManager>()
