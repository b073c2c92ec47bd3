/*
 * View model for the documents and receipts screen. Each value assigned to data goes straight into
 * the normal state. onConfigureToolbars applies the stored tabbar visibility and routes both
 * hardware back and toolbar back to the main toolbar's back action. It also sets an exit button
 * with an empty label and an empty action. onActionLinkLDA opens an external browser at one of two
 * addresses, chosen by isPenelope.
 */
package com.galvadex.lineadirecta.ui.documentreceipt

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class DocumentsAndReceiptsViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) :
    BaseToolbarsViewModel<DocumentsAndReceiptsState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {
    var data : DocumentsAndReceiptsState = DocumentsAndReceiptsState() // status
        set(value) {
            updateToNormalState { value }
        }

    override val initialViewState: DocumentsAndReceiptsState = DocumentsAndReceiptsState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {

        checkDataState {
            // With no tabbar model in the state the tabbar is not touched; otherwise only its
            // visibility is copied onto the current tabbar.
            it.tabbarModel?.let { tabbar ->
                mainToolbarsVm.onActionUpdateTabbar { tabbarModel ->
                    tabbarModel.copy(visibility = tabbar.visibility)
                }
            }
        }

        mainToolbarsVm.onActionHandleBack { // to handle hardware device back button
            it.copy(implementation = { mainToolbarsVm.onActionBackClicked() })
        }

        mainToolbarsVm.onActionUpdateToolbar { // toolbar state management
            val exitButton = ToolbarModel.ExitButton("", {

            })
            it.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() },
                exitButton = exitButton
            )
        }
    }

    override fun baseScreenName(): String = ""

    override fun onStartAnalytic() { // Function for analytics

    }

    fun onActionLinkLDA() {
        navigate(
            HomeNavigator.Navigation.GoWebBrowser(
                if (isPenelope()) "https://www.insurer-two.example" else "https://www.insurer-one.example"
            )
        )
    }
}
