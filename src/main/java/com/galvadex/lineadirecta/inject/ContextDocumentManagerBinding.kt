/*
 * Creates a ContextDocumentManager by fetching the untagged Fragment binding from the Kodein
 * container that invokes it, so a Fragment must be bound there beforehand.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.data.manager.ContextDocumentManager
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ContextDocumentManagerBinding : (NoArgSimpleBindingKodein<*>) -> ContextDocumentManager {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ContextDocumentManager {
        val fragment: Fragment = ctx.dkodein.Instance(TT(ContextDocumentManagerFragmentTypeRef()), null)
        return ContextDocumentManager(fragment)
    }
}
