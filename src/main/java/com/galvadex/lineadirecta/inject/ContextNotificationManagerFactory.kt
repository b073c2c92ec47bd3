/*
 * Assembles a ContextNotificationManager by resolving four untagged dependencies and passing them
 * in this order: the Android Context, a ResourceManager, a ConcurrencyManager and a
 * GetLastSessionUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.manager.ContextNotificationManager

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Singleton creator: resolves each dependency by type, without tag
internal object ContextNotificationManagerFactory : (NoArgSimpleBindingKodein<*>) -> ContextNotificationManager {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ContextNotificationManager =
        ContextNotificationManager(
            receiver.dkodein.Instance(TT(ContextNotificationManagerContextRef()), null),
            receiver.dkodein.Instance(TT(ContextNotificationManagerResourceRef()), null),
            receiver.dkodein.Instance(TT(ContextNotificationManagerConcurrencyRef()), null),
            receiver.dkodein.Instance(TT(ContextNotificationManagerSessionRef()), null)
        )
}
