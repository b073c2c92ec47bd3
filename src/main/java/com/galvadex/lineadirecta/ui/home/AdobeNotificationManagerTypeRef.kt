/*
 * Captures AdobeNotificationManager as a Kodein TypeReference subclass, so the type can serve as a
 * binding or lookup key.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager

import org.kodein.di.TypeReference

class AdobeNotificationManagerTypeRef : TypeReference<AdobeNotificationManager>()
