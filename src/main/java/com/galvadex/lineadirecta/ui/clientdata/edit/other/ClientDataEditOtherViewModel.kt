/*
 * Backs the screen for editing a client's extra phones and emails, keeping the fetched
 * personal-data model in ClientDataEditOtherState. On first start it loads that model. Delete
 * actions call the matching delete use case and then fetch the model again. Add actions only
 * navigate to the add screen, preset to a phone or email step. Each flow first enters an
 * alternative state carrying SHOW_DIALOG_LOADING, then either returns to the normal state with the
 * new model or moves to the error state. Analytics events and toolbar setup go through the base
 * class.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeleteEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeletePhoneModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeleteEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeletePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddState

import es.babel.easymvvm.core.state.EmaExtraData

class ClientDataEditOtherViewModel(
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val getClientDataDeleteEmailUseCase: GetClientDataDeleteEmailUseCase,
    private val getClientDataDeletePhoneUseCase: GetClientDataDeletePhoneUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ClientDataEditOtherState, ClientDataEditOtherNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    companion object {
        /**
         * Every load and delete flow here passes this value in EmaExtraData when it enters the
         * alternative state, so all of them share one signal.
         */
        const val SHOW_DIALOG_LOADING = 8
    }

    /**
     * Starts without a personal-data model; it is filled only once updateData or a delete flow
     * completes.
     */
    override val initialViewState = ClientDataEditOtherState()

    override fun onStartAnalytic() {
        onSendAnalyticsStart()
    }

    /**
     * Reports a server error under the same screen name used for the start event and
     * baseScreenName.
     */
    fun onServerErrorAnalyticClientDataEditOther() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_home_misDatos_OtrosDatos_Edicion")
        )
    }

    /**
     * The base class's first-start handling runs before the fetch, and the fetch runs only on the
     * first start, not on every start.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateData()
    }

    /**
     * The first lambda enters the alternative state, runs the fetch and copies the result into the
     * current state, leaving its other fields as they are. Any error passed to the second lambda
     * moves the screen to the error state.
     */
    fun updateData() {
        executeSessionUseCaseWithException(
            {
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                val model = getClientDataMyPersonalDataUseCase.execute(Unit)
                updateToNormalState {
                    copy(
                        clientDataMyPersonalDataModel = model
                    )
                }
            },
            { error ->
                updateToErrorState(error)
            }
        )
    }

    /**
     * Hides the toolbar back arrow and gives the exit button an empty handler. A system back press
     * is routed to onActionBackClicked, and the tab bar is hidden while this screen is shown.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.apply {
            onActionUpdateToolbar {
                it.copy(
                    onBackClick = {
                        navigateBack()
                    },
                    backVisibility = false,
                    exitButton = ToolbarModel.ExitButton(onClick = {})
                )
            }
            onActionHandleBack {
                it.copy(
                    implementation = {
                        onActionBackClicked()
                    }
                )
            }
            onActionShowTabbar(false)
        }
    }

    /*
        Phone
     */

    fun onActionEditAddPhone() {
        onSendAnalyticsPhoneAdded()
        // Builds a fresh add state whose step is EDITING_MOBILE_PHONE, so the add screen opens on
        // phone entry and no other state carries over.
        navigate(
                ClientDataEditOtherNavigator.Navigation.ClientDataEditOtherAdd(
                    ClientDataEditOtherAddState(
                        step = ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_MOBILE_PHONE
                    )
                )
        )
    }

    /*
        Email
     */

    fun onActionEditAddEmail() {
        onSendAnalyticsEmailAdded()
        navigate(
            ClientDataEditOtherNavigator.Navigation.ClientDataEditOtherAdd(
                ClientDataEditOtherAddState(
                    step = ClientDataEditOtherAddState.ClientDataEditOtherAddStateStep.EDITING_EMAIL
                )
            )
        )
    }

    /**
     * The analytics event is sent before the deletion runs, so it is logged even when the deletion
     * then fails.
     */
    fun onActionEmailDeleteClick(data: ListaMailsContacto) {
        onSendAnalyticsEmailDeleteClicked()
        executeSessionUseCaseWithException(
            {
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                // When numSecEmail is null, no delete request is sent, but the loading state and
                // the refetch still run.
                data.numSecEmail?.let {
                    getClientDataDeleteEmailUseCase.execute(
                        RequestClientDataDeleteEmailModel(
                            mailNumSec = it
                        )
                    )
                }
                // Refetches the whole model after the deletion instead of removing the email
                // locally, so the list shown comes from the server's response.
                val model = getClientDataMyPersonalDataUseCase.execute(Unit)
                updateToNormalState {
                    copy(
                        clientDataMyPersonalDataModel = model
                    )
                }
            },
            { error ->
                updateToErrorState(error)
            }
        )
    }

    fun onActionPhoneDeleteClick(data: ListaTelefonoContacto) {
        onSendAnalyticsPhoneDeleteClicked()
        executeSessionUseCaseWithException(
            {
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                // When numSec is null, no phone is deleted, yet the data is still reloaded as
                // though a deletion had happened.
                data.numSec?.let {
                    getClientDataDeletePhoneUseCase.execute(
                        RequestClientDataDeletePhoneModel(
                            telefonoNumSec = it
                        )
                    )
                }
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                // Replaces the model with a fresh fetch so the list no longer shows the phone the
                // server removed.
                val model = getClientDataMyPersonalDataUseCase.execute(Unit)
                updateToNormalState {
                    copy(
                        clientDataMyPersonalDataModel = model
                    )
                }
            },
            { error ->
                updateToErrorState(error)
            }
        )
    }

    /*
        Analytics
     */

    private fun onSendAnalyticsStart() {
        // Logs the screen view under the same screen name that baseScreenName returns.
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.myDataAnalytic(
                AnalyticParameterModel.ScreenName(
                    screenName = "_home_misDatos_OtrosDatos_Edicion"
                )
            )
        )
    }

    /**
     * Like every action event in this class, it uses the fixed event name Operativa_OK and tells
     * actions apart only by the label.
     */
    private fun onSendAnalyticsPhoneDeleteClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataOtherAnalytics(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("MisDatos_OtrosDatos_Quitar_Telefono")
            )
        )
    }

    private fun onSendAnalyticsEmailDeleteClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataOtherAnalytics(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("MisDatos_OtrosDatos_Quitar_Email")
            )
        )
    }

    private fun onSendAnalyticsEmailAdded() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataOtherAnalytics(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("MisDatos_OtrosDatos_Agregar_Email")
            )
        )
    }

    private fun onSendAnalyticsPhoneAdded() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataOtherAnalytics(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("MisDatos_OtrosDatos_Agregar_Telefono")
            )
        )
    }

    /**
     * Kept equal to the screen name used by the start and server-error analytics, so all events
     * from this screen share one name.
     */
    override fun baseScreenName(): String {
        return "_home_misDatos_OtrosDatos_Edicion"
    }
}
