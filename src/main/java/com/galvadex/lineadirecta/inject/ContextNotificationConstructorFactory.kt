/*
 * Builds a ContextNotificationConstructor from the container by resolving two untagged
 * dependencies by type: first the NotificationManager, then the AdobeNotificationManager.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.manager.notification.ContextNotificationConstructor

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Singleton creator: resolves each dependency by type, without tag
internal object ContextNotificationConstructorFactory
  : (NoArgSimpleBindingKodein<*>) -> ContextNotificationConstructor {
  override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ContextNotificationConstructor =
    ContextNotificationConstructor(
        receiver.dkodein.Instance(TT(ContextNotificationConstructorNotificationRef()), null),
        receiver.dkodein.Instance(TT(ContextNotificationConstructorAdobeRef()), null)
    )
  }
