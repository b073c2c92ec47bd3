package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

/**
 * Used where a toolbar callback is required but tapping should have no effect.
 */
internal object ToolbarNoOpAction : Function0<Unit> {
    override fun invoke() {
        // Nothing to do here
    }
}
