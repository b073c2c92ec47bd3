/*
 * Drives the renewal screen where the user picks one of the client's contact emails. On first
 * start it switches to a loading alternative state and loads the personal data into
 * SelectEmailState. emailSelected stores the chosen item and the caller's list in the state. The
 * toolbar save button, the toolbar back click and the system back each call saveEmailSelected,
 * which sends update and add requests for the chosen email. Failures move to the error state, and
 * accepting the error restores the normal state and navigates back.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendemail

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.RequestClientDataAddEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateEmailModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

class SelectEmailViewModel(
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val getClientDataAddEmailUseCase: GetClientDataAddEmailUseCase,
    private val getClientDataUpdateEmailUseCase: ClientDataUpdateEmailUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager
) :
    BaseToolbarsViewModel<SelectEmailState, RenewalNavigator.Navigation>(
        logAnalyticsEventUseCase
    ) {

    companion object {
        /**
         * Code carried in EmaExtraData whenever the loading alternative state is entered, both
         * here and inside updateData.
         */
        const val SHOW_DIALOG_LOADING = 1
    }

    override val initialViewState = SelectEmailState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.selectEmailAnalytic(
                AnalyticEventModel("Pageview"), AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    fun onServerErrorAnalyticSelectEmail() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName())
        )
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // The loading state is set here before updateData, which sets it again inside its use case
        // block.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        updateData()
    }

    fun updateData() {
        // Any exception from loading the personal data ends in updateToErrorState rather than
        // propagating.
        executeSessionUseCaseWithException({
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
            val clientDataMyPersonalDataModel = getClientDataMyPersonalDataUseCase.execute(Unit)
            // The copy replaces only the personal data model, so an itemSelected already in the
            // state is kept.
            updateToNormalState { copy(clientDataMyPersonalDataModel = clientDataMyPersonalDataModel) }
        }, { exception -> updateToErrorState(exception) })
    }

    internal fun saveEmailSelected() {
        checkDataState {
            // With no selection the block returns early and neither request is sent.
            val itemSelected = it.itemSelected ?: return@checkDataState
            executeUseCaseWithException({
                // The update request carries only the selected email, with the other three fields
                // passed as empty strings. Both calls run in order in one block, so if the update
                // throws, the add is not executed and the error state is shown.
                getClientDataUpdateEmailUseCase.execute(
                    RequestClientDataUpdateEmailModel(
                        itemSelected.emailNormal.toString(), "", "", ""
                    )
                )
                getClientDataAddEmailUseCase.execute(
                    RequestClientDataAddEmailModel(
                        itemSelected.emailNormal.toString(),
                    )
                )
            }, { exception ->
                updateToErrorState(exception)
            })
        }
    }

    fun onActionSelectEmail() {
        navigate(RenewalNavigator.Navigation.SelectEmailToEdit)
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.selectEmailAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("AniadirEmail")
            )
        )
    }

    /**
     * Leaves the error state before navigating back.
     */
    fun onActionErrorAccepted() {
        updateToNormalState()
        navigate(RenewalNavigator.Navigation.Back)
    }

    /**
     * Every exit path configured here runs saveEmailSelected first.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        val save = ToolbarModel.ExitButton(
            resourceManager.getSave(),
            onClick = { saveEmailSelected() }
        )
        mainToolbarsVm.onActionUpdateToolbar(
            {
                // The back click saves, then hands over to the main toolbar's own back action.
                it.copy(
                    onBackClick = {
                        saveEmailSelected()
                        mainToolbarsVm.onActionBackClicked()
                    },
                    exitButton = save,
                )
            }
        )
        // System back gets the same save-then-back behaviour as the toolbar back click.
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    saveEmailSelected()
                    mainToolbarsVm.onActionBackClicked()
                }
            )
        }
        // The tab bar is hidden while this screen is shown.
        mainToolbarsVm.onActionShowTabbar(false)
    }

    fun emailSelected(listItems: MutableList<ListaMailsContacto>, itemSelected: ListaMailsContacto) {
        checkDataState {
            // The list passed in replaces listaMailsContacto, so the list and its selection are
            // stored together in one state update.
            updateToNormalState {
                copy(
                    clientDataMyPersonalDataModel = it.clientDataMyPersonalDataModel.copy(
                        listaMailsContacto = listItems
                    ),
                    itemSelected = itemSelected
                )
            }
        }
    }

    override fun baseScreenName(): String {
        // This name is also passed to the server error analytic in
        // onServerErrorAnalyticSelectEmail.
        return "_miPoliza_detalle_miRenovacion_FaltaEmail_Seleccionar"
    }
}
