/*
 * Drives the bonus summary step of editing a client's personal data: it sends screen analytics,
 * sets the toolbar's back handling, submits the bonus close request and tracks which tab each
 * bonus item shows. On accept, it shows a loading dialog and runs the close use case. It then
 * returns to the normal state and shows a success dialog, or goes to the error state if the call
 * throws. A tab change builds a new bonus list from the current state and replaces only the
 * touched item. Cancel sends its own analytic event and then defers to the base class.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostClientDataEditCloseBonusUseCase
import com.galvadex.lineadirecta.model.BonusModel
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base.ClientDataEditPersonalBaseViewModel
import com.galvadex.lineadirecta.widget.editpersonalinfo.tab_selector.TabSelectorWidget

import es.babel.easymvvm.core.state.EmaExtraData

class ClientDataEditPersonalBonusViewModel(
    private val resourceManager: ResourceManager,
    private val postClientDataEditCloseBonusUseCase: PostClientDataEditCloseBonusUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : ClientDataEditPersonalBaseViewModel<ClientDataEditPersonalBonusState>(logAnalyticsEventUseCase) {

    override val initialViewState: ClientDataEditPersonalBonusState = ClientDataEditPersonalBonusState()

    /**
     * After the load event, checkDataState passes in the current state and a second event reports
     * how many bonus items it holds, for example 3 for a three-item list.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditBonusScreenLoadAnalytic())
        checkDataState {
            sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditBonusAffectedPolicesNumberAnalytic(
                it.bonusList.size
            ))
        }

    }

    override fun baseScreenName (): String = "_misDatos_DatosPersonales_edicion_Resumen_prima"

    /**
     * The toolbar back arrow and the handled back action both call navigateBack. The exit button
     * is removed and the title comes from the resource manager.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = ::navigateBack,
                title = resourceManager.getClientDataText(),
                exitButton = null
            )
        }
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = { navigateBack() })
        }
    }

    /**
     * The finish analytic fires before the request. The normal state is set between the loading
     * and success dialogs, so the view leaves loading before success appears. Any exception from
     * the block goes to updateToErrorState.
     */
    override fun onBottomBarAcceptClicked() {
        onFinishClickedAnalytic()
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(ClientDataEditPersonalBaseViewModel.LOADING_DIALOG))
            postClientDataEditCloseBonusUseCase.execute(Unit)
            updateToNormalState()
            updateToAlternativeState(EmaExtraData(ClientDataEditPersonalBaseViewModel.SUCCESSFULLY_DIALOG))
        }, { e ->
            updateToErrorState(e)
        })
    }

    override fun onBottomBarCancelClicked(isSummary: Boolean) {
        onCancelClickedAnalytic()
        super.onBottomBarCancelClicked(isSummary)
    }

    /**
     * Nothing happens when the item already shows the requested tab, so repeated taps send no
     * analytics and cause no state update.
     */
    fun onActionBonusTabChange(
        selectedItem: TabSelectorWidget.Model.SelectedItem,
        item: BonusModel.QuotePresentationModel
    ) {
        checkDataState { state ->
            if (item.selectedItem != selectedItem) {

                when (selectedItem) {
                    TabSelectorWidget.Model.SelectedItem.FIRST_ITEM -> onSummaryTabClickedAnalytic()
                    TabSelectorWidget.Model.SelectedItem.SECOND_ITEM -> onReceiptsTabClickedAnalytic()
                }

                updateToNormalState { viewState ->
                    viewState.copy(
                        bonusList = state.bonusList.map {
                            // Items are matched by identity, not equality. An equal but distinct
                            // copy stays unchanged, so the caller must pass the instance held in
                            // the current state.
                            if (it === item)
                                it.copy(selectedItem = selectedItem)
                            else it
                        }.toMutableList()
                    )
                }
            }
        }
    }

    internal fun onSummaryTabClickedAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditBonusSummaryTabClickedAnalytic())
    }

    /**
     * A receipts tab click sends two events: the tab click and the start of the receipts view.
     */
    internal fun onReceiptsTabClickedAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditBonusReceiptsTabClickedAnalytic())
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditBonusReceiptsStartAnalytic())
    }

    private fun onFinishClickedAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditBonusContinueClickedAnalytic())
    }

    private fun onCancelClickedAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ClientDataEdit.onClientDataEditBonusCancelClickedAnalytic())
    }

    /**
     * It reports a server error under the same screen name string that baseScreenName returns.
     */
    fun onServerErrorAnalyticClientDataPersonalBonus () {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_misDatos_DatosPersonales_edicion_Resumen_prima"))
    }


}
