/*
 * Binding function that returns a new LdaUrlComposerManager, which needs no dependencies.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.LdaUrlComposerManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object LdaUrlComposerManagerFactory : (NoArgSimpleBindingKodein<Any>) -> LdaUrlComposerManager {

    /**
     * bindingKodein is not used, because nothing is resolved from the container.
     */
    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<Any>): LdaUrlComposerManager {
        return LdaUrlComposerManager()
    }

}
