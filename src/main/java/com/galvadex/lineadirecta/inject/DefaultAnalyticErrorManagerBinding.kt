/*
 * Supplies a DefaultAnalyticErrorManager with no dependencies, constructed new each time the
 * container runs this lambda.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.manager.DefaultAnalyticErrorManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal val DefaultAnalyticErrorManagerBinding: NoArgSimpleBindingKodein<Any>.() -> DefaultAnalyticErrorManager = {
    DefaultAnalyticErrorManager()
}
