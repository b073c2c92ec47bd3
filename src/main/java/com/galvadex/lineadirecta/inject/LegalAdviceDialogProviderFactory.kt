/*
 * Kodein binding function that creates a LegalAdviceDialogProvider from a FragmentManager bound in
 * the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.dialog.legalAdvice.LegalAdviceDialogProvider
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * A factory to provide [LegalAdviceDialogProvider]
 */
internal object LegalAdviceDialogProviderFactory :
    (NoArgBindingKodein<*>) -> LegalAdviceDialogProvider {
    /**
     * Each invocation resolves the FragmentManager again and builds a fresh provider around it;
     * resolution failure surfaces as a Kodein exception here.
     */
    override fun invoke(kodein: NoArgBindingKodein<*>): LegalAdviceDialogProvider =
        kodein.dkodein.Instance(TT(LegalAdviceFragmentManagerRef()))
            .let { LegalAdviceDialogProvider(it) }
}
