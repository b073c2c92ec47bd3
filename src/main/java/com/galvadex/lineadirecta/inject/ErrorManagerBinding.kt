/*
 * Creates an ErrorManager for the container; it takes no constructor arguments and looks nothing
 * up.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ErrorManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal val ErrorManagerBinding: NoArgSimpleBindingKodein<Any>.() -> ErrorManager = {
    ErrorManager()
}
