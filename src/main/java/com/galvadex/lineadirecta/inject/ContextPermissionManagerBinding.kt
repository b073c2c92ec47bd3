/*
 * Creates a ContextPermissionManager by fetching the untagged Fragment binding from the Kodein
 * container that invokes it, so a Fragment must be bound there beforehand.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.data.manager.ContextPermissionManager
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ContextPermissionManagerBinding : (NoArgSimpleBindingKodein<*>) -> ContextPermissionManager {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ContextPermissionManager {
        val fragment: Fragment = ctx.dkodein.Instance(TT(ContextPermissionManagerFragmentTypeRef()), null)
        return ContextPermissionManager(fragment)
    }
}
