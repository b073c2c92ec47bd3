/*
 * Subclass of TypeReference that gives Kodein the imported notification manager as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager

import org.kodein.di.TypeReference

class FragmentModule11Binding9 : TypeReference<AdobeNotificationManager>()
