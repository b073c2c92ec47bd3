/*
 * Shared base for tow-cancellation view models: subclasses implement the dialog actions, and this
 * class supplies the cancel request, toolbar back handling and analytics events. A cancel call
 * first shows the cancel-loading dialog. It then shows the tow-canceled dialog when the service
 * reports success, or an error state otherwise. Dialogs are chosen by the integer codes passed in
 * EmaExtraData, so subclasses and views must agree on them.
 */
package com.galvadex.lineadirecta.ui.tow.towCancelation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.exception.InternalServerException
import com.galvadex.lineadirecta.domain.model.RequestCancelTowModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData

abstract class CancelTowBaseViewModel<S : EmaBaseState, NS : EmaNavigationState>(
    private val cancelTowServiceUseCase: CancelTowServiceUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<S, NS>(logAnalyticsEventUseCase) {

    /**
     * Codes carried in EmaExtraData that tell the view which dialog to show; the values must stay
     * distinct to keep the dialogs apart.
     */
    companion object {
        const val DIALOG_SELECTOR = 0
        const val DIALOG_TOW_CANCELED = 1
        const val DIALOG_LOADING = 2
        const val DIALOG_LOADING_CANCEL = 3
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Only the back action is replaced; the other field keeps its current value
        mainToolbarsVm.onActionHandleBack { it.copy { navigateBack() } }
    }

    /**
     * Callbacks for the selector, tow-canceled and reason dialogs; each subclass decides the
     * resulting state changes.
     */
    abstract fun onActionCancel()
    abstract fun onActionSelectorCancel()
    abstract fun onActionCancelItemSelected(problem: SelectorDialogData.ProblemModel)
    abstract fun onActionTowCanceledAccepted()
    abstract fun onActionTowCanceledCanceled()
    abstract fun onActionTowCancelReasonAccepted()

    fun useCaseCancelTow(requestCancelTowModel: RequestCancelTowModel) {
        executeUseCaseWithException(
            {
                // The loading dialog is set before the remote call so it is visible while the
                // request runs.
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING_CANCEL))
                val response = cancelTowServiceUseCase.execute(requestCancelTowModel)
                // A false result is handled like a failed call: both end in
                // InternalServerException.
                if (response.result) {
                    updateToAlternativeState(EmaExtraData(DIALOG_TOW_CANCELED))
                } else {
                    updateToErrorState(InternalServerException())
                }
            },
            {
                updateToErrorState(InternalServerException())
            }
        )
    }

    /**
     * These four methods each send one routing analytics event for the cancel dialog.
     */
    fun onTowCancelDialogShow() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCancelShowAnalytic())
    }

    fun onTowCancelClosed() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCancelCrossClickedAnalytic())
    }

    fun onTowCancelBtnClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCancelBtnClickedAnalytic())
    }

    fun onTowCancelAccepted() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCancelAcceptClickedAnalytic())
    }
}
