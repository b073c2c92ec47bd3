/*
 * A no-argument function object that does nothing when invoked.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

private object ConfirmChangesRequestViewModelOnConfigureToolbars1 : () -> Unit {
    override fun invoke() {}
}
