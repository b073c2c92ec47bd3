/*
 * Kodein binding function that resolves a FragmentManager from the container and wraps it in an
 * AcceptDocumentationDialogProvider.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.documentation.AcceptDocumentationDialogProvider
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [AcceptDocumentationDialogProvider]
 */
internal object AcceptDocumentationDialogProviderFactory :
    (NoArgBindingKodein<*>) -> AcceptDocumentationDialogProvider {
    /**
     * Each call fetches the FragmentManager again and builds a new provider; the reference object
     * only carries the FragmentManager type, and Kodein throws here if nothing is bound.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): AcceptDocumentationDialogProvider =
        kodein.dkodein.Instance(TT(AcceptDocumentationFragmentManagerRef()))
            .let { AcceptDocumentationDialogProvider(it) }
}
