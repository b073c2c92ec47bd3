/*
 * Tests whether a state's type is the address confirmation reached from documentation.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

private object ConfirmChangesRequestViewModelIsDocumentation :
    (ConfirmChangesRequestState) -> Boolean {
    override fun invoke(it: ConfirmChangesRequestState): Boolean {
        return it.type == ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS_FROM_DOCUMENTATION
    }
}
