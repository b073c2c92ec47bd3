/*
 * Creates a ContextDocumentationManager by fetching the untagged Fragment binding from the Kodein
 * container that invokes it, so a Fragment must be bound there beforehand.
 */
package com.galvadex.lineadirecta.inject

import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.data.manager.ContextDocumentationManager
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ContextDocumentationManagerBinding : (NoArgSimpleBindingKodein<*>) -> ContextDocumentationManager {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ContextDocumentationManager {
        val fragment: Fragment = ctx.dkodein.Instance(TT(ContextDocumentationManagerFragmentTypeRef()), null)
        return ContextDocumentationManager(fragment)
    }
}
