/*
 * Hands a failure from loading the document list to the view model's error state.
 */
package com.galvadex.lineadirecta.ui.home

fun HomeDashboardViewModel.getListOfDocumentError(throwable: Throwable) {
    updateToErrorState(throwable)
}
