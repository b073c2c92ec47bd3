/*
 * Supplies a TimberLogger to a Kodein simple no-argument binding without consulting the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.log.TimberLogger

import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Custom factory for [TimberLogger]
 */
internal object TimberLoggerFactory : (NoArgSimpleBindingKodein<*>) -> TimberLogger {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): TimberLogger {
        // Each call builds a new logger, so whether one is shared depends on the binding's scope.
        return TimberLogger()
    }
}
