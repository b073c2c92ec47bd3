/*
 * Drives a report summary screen: it hides the toolbar and tab bar, flips the visibility flags of
 * six collapsible sections in the state, and opens attached documents. Opening a document first
 * asks for storage permission. If granted, it downloads the document using its docPid and the
 * report's dgs value, then passes the result to the document manager. If denied, it moves to an
 * alternative state carrying the storage-dialog code and the document, and the dialog callbacks
 * either resume the download or restore the normal state.
 */
package com.galvadex.lineadirecta.ui.reports.summary

import android.content.ActivityNotFoundException
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.model.DocumentModel
import com.galvadex.lineadirecta.domain.model.RequestDownloadDocumentsModel
import com.galvadex.lineadirecta.domain.usecase.DownloadDocumentsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.ReportSummaryNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class ReportSummaryViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val permissionManager: PermissionManager,
    private val documentManager: DocumentManager,
    private val downloadDocumentsUseCase: DownloadDocumentsUseCase,
) :
    BaseToolbarsViewModel<ReportSummaryState, ReportSummaryNavigator.Navigation>(
        logAnalyticsEventUseCase
    ) {

    /**
     * Codes carried in EmaExtraData alternative states: 2 while a download runs, 3 when storage
     * permission was refused.
     */
    companion object {
        const val SHOW_LOADING_DIALOG = 2
        const val SHOW_STORAGE_DIALOG = 3
    }

    override val initialViewState = ReportSummaryState()

    override fun baseScreenName() = ""

    /**
     * Hides the toolbar, routes both its back button and the system back handler to
     * onActionBackClicked, and hides the tab bar.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() },
                visible = false
            )
        }
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = { mainToolbarsVm.onActionBackClicked() }) }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartAnalytic() {}

    /**
     * Each onActionVisible method negates one boolean of the current state, so a second call
     * restores it; copy keeps every other field.
     */
    fun onActionVisibleGeneralInfo() {
        updateToNormalState {
            copy(
                isGeneralInfoVisible = !this.isGeneralInfoVisible
            )
        }
    }

    fun onActionVisibleDetails() {
        updateToNormalState {
            copy(
                isDetailsVisible = !this.isDetailsVisible
            )
        }
    }

    fun onActionVisibleInvolved() {
        updateToNormalState {
            copy(
                isInvolvedVisible = !this.isInvolvedVisible
            )
        }
    }

    fun onActionVisibleInjuries() {
        updateToNormalState {
            copy(
                isInjuriesVisible = !this.isInjuriesVisible
            )
        }
    }

    fun onActionVisibleOther() {
        updateToNormalState {
            copy(
                isOtherVisible = !this.isOtherVisible
            )
        }
    }

    fun onActionVisibleDocumentation() {
        updateToNormalState {
            copy(
                isDocumentationVisible = !this.isDocumentationVisible
            )
        }
    }

    /**
     * The permission answer arrives in a callback; on refusal the document rides in the extra data
     * so the dialog can hand it back to onStorageDialogAccepted.
     */
    fun onActionDocumentClick(document: DocumentModel) {
        permissionManager.checkStoragePermission { isGrant ->
            if (isGrant) {
                downloadAndShowDocument(document)
            } else {
                updateToAlternativeState(
                    EmaExtraData(
                        SHOW_STORAGE_DIALOG,
                        document
                    )
                )
            }
        }
    }

    private fun downloadAndShowDocument(document: DocumentModel) {
        // Runs only when the state holds data; the lambda receives that state as it.
        checkDataState {
            executeUseCaseWithException({
                // The loading dialog is shown before the use case call and replaced by the normal
                // state once the download returns, before the intent is launched.
                updateToAlternativeState(EmaExtraData(SHOW_LOADING_DIALOG))
                it.reportManagementDetailState.dgs?.let { dgs ->
                    val model = RequestDownloadDocumentsModel(
                        document.docPid,
                        dgs
                    )
                    val responseModel = downloadDocumentsUseCase.execute(model)
                    updateToNormalState()
                    documentManager.launchDocumentIntent(
                        responseModel.document,
                        document.formatDesc
                    )
                }
                // With no dgs nothing is requested, so this leaves the loading state that would
                // otherwise stay up.
                if (it.reportManagementDetailState.dgs == null) updateToNormalState()
            }, {
                    // No app installed that can open the document
                    if (it is ActivityNotFoundException)
                        // A missing viewer app is reported as an empty single event instead of
                        // switching to the error state.
                        notifySingleEvent(EmaExtraData())
                    else
                        updateToErrorState(it)
                }
            )
        }
    }

    fun onStorageDialogCancelled() {
        updateToNormalState()
    }

    /**
     * Accepting the dialog starts the download without asking for permission again.
     */
    fun onStorageDialogAccepted(document: DocumentModel) {
        downloadAndShowDocument(document)
    }
}
