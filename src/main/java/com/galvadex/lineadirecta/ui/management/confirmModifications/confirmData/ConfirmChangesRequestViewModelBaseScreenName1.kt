/*
 * Wraps a state's getScreenName call as a function object on ConfirmChangesRequestState.
 */
package com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData

private object ConfirmChangesRequestViewModelBaseScreenName :
    (ConfirmChangesRequestState) -> String {
    override fun invoke(it: ConfirmChangesRequestState) = it.getScreenName()
}
