/*
 * Builds an AdobeNotificationServiceManager for the Kodein container and supplies the
 * AnalyticManager it is constructed with.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationServiceManager
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * The AnalyticManager lookup runs each time the container invokes this lambda, so that type must
 * already be bound.
 */
internal val AdobeNotificationServiceManagerBinding: NoArgSimpleBindingKodein<Any>.() -> AdobeNotificationServiceManager = {
    AdobeNotificationServiceManager(instance<AnalyticManager>())
}
