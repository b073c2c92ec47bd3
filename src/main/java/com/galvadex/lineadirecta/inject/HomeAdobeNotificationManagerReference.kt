/*
 * Type key that HomeViewModelFactory uses to look up the AdobeNotificationManager binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager

import org.kodein.di.TypeReference

class HomeAdobeNotificationManagerReference : TypeReference<AdobeNotificationManager>()
