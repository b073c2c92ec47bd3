package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import org.kodein.di.TypeReference

/**
 * Keeps AdobeNotificationManager readable at run time for lookup by type.
 */
internal class RememberedLoginProviderAdobeNotificationManagerRef : TypeReference<AdobeNotificationManager>()
