/*
 * Builds a CallUsErrorViewModel inside a Kodein no-arg binding from one dependency.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.error.CallUsErrorViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal class CallUsErrorViewModelFactory : (NoArgBindingKodein<*>) -> CallUsErrorViewModel {
    /**
     * The analytics use case is looked up by its type each time this function runs.
     */
    override fun invoke(it: NoArgBindingKodein<*>) =
        CallUsErrorViewModel(it.dkodein.Instance(TT(CallUsErrorLogAnalyticsEventUseCaseReference())))
}
