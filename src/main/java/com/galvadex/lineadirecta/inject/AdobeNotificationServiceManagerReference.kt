/*
 * Subclassing TypeReference keeps AdobeNotificationServiceManager as a full generic type token for
 * Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationServiceManager

import org.kodein.di.TypeReference

class AdobeNotificationServiceManagerReference : TypeReference<AdobeNotificationServiceManager>()
