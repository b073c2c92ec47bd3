/*
 * Shared behaviour for the personal-data edit screens: the bottom Cancel and Accept buttons, the
 * dialogs they open, and the exit back to client data. A dialog is shown by switching to an
 * alternative state keyed by a dialog code, and the screen's dialog buttons call back into the
 * handlers here. On the summary screen, the isSummary flag travels inside that extra data and
 * returns to the handlers, so the exit-dialog analytics are sent only for the summary. Confirming
 * success records a refresh result before leaving.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import com.galvadex.lineadirecta.ui.home.HomeViewModel
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData

abstract class ClientDataEditPersonalBaseViewModel<S : EmaBaseState>(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<S, ClientDataEditPersonalBaseNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    companion object {

        //Dialogs
        const val CANCEL_DIALOG = 150
        /**
         * Dialog codes stored in EmaExtraData to tell the screen which dialog to show, so each
         * value must differ from the others.
         */
        const val SUCCESSFULLY_DIALOG = 151
        const val LOADING_DIALOG = 152
    }

    /**
     * Empty, so no analytic is sent when the screen starts.
     */
    override fun onStartAnalytic() {}

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
    }

    //region Bottom Buttons
    open fun onBottomBarCancelClicked(isSummary: Boolean = false) {
        if (isSummary) onActionShowExitDialogAnalytic()
        // isSummary is stored in the extra data so the cancel dialog's buttons can pass it back to
        // the handlers below.
        updateToAlternativeState(EmaExtraData(CANCEL_DIALOG, isSummary))
    }

    open fun onBottomBarAcceptClicked() {
        updateToAlternativeState(EmaExtraData(SUCCESSFULLY_DIALOG))
    }
    //endregion

    //region Dialogs
    fun onCancelDialogCancelClicked(isSummary: Boolean?) {
        // The flag is nullable because it comes back from the extra data; null and false both skip
        // the analytic.
        if (isSummary == true) onActionCancelExitDialogAnalytic()
        updateToNormalState()
    }

    fun onCancelDialogConfirmClicked(isSummary: Boolean?) {
        if (isSummary == true) onActionAcceptExitDialogAnalytic()
        navigateToClientData()
    }

    fun onSuccessfullyDialogConfirmClicked() {
        onActionConfirmSuccessfullyDialogAnalytic()
        // Returning to the normal state clears the shown dialog before the result is added and the
        // screen navigates away.
        updateToNormalState()
        // Result code that tells the client data screen the data was edited
        addResult("", HomeViewModel.REFRESH_USER_GENERAL)
        navigateToClientData()
    }
    //endregion

    //region Navigation
    private fun navigateToClientData() {
        navigate(ClientDataEditPersonalBaseNavigator.Navigation.GlobalToClientData)
    }
    //endregion

    //region Analytics
    private fun onActionShowExitDialogAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditSummaryShowExitDialogAnalytic())
    }

    private fun onActionAcceptExitDialogAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditSummaryExitDialogAcceptAnalytic())
    }

    private fun onActionCancelExitDialogAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditSummaryExitDialogCancelAnalytic())
    }

    private fun onActionConfirmSuccessfullyDialogAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditSummaryFinishDialogAcceptAnalytic())
    }
    //endregion
}
