/*
 * Drives a screen where the user chooses between their original address and a suggested one, then
 * saves the suggested address. The toolbar starts with a disabled save button. Picking either
 * option updates the original and suggested flags in the state and enables save. On save, choosing
 * the original opens the cannot-change dialog. Otherwise the suggested address is sent as a street
 * address or a postal box, depending on postalAddress, and response code "200" leads back with a
 * reset result. Each user action also logs an analytics event, taken from the policy-confirmation
 * family when codeAnalytics is non-empty and from the my-data family otherwise.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.confirmaddress

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BeanAptdoApp
import com.galvadex.lineadirecta.domain.model.BeanDireccionApp
import com.galvadex.lineadirecta.domain.model.RequestClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataUpdateAddressModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateAddressUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactNavigator

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * State type and navigation type are fixed by the base class. Analytics go through the base
 * class's sendAnalyticEvent, which is backed by the injected logging use case.
 */
class ClientDataConfirmAddressViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getClientDataUpdateAddressUseCase: ClientDataUpdateAddressUseCase,
    val resourceManager: ResourceManager
) : BaseToolbarsViewModel<ClientDataConfirmAddressState, ClientDataEditContactNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: ClientDataConfirmAddressState = ClientDataConfirmAddressState()
    /**
     * Text size of the toolbar save button, passed in when the toolbar is configured.
     */
    private val TEXTSIZE: Float = 12F

    companion object {
        const val RESET_ADDRESS = 1
        const val RESET_ALL = 20
    }

    /**
     * The screen name comes from the current data state rather than from a constant, so it follows
     * whatever the state was built with.
     */
    override fun baseScreenName(): String {
        return checkDataState {
            it.screenName
        }
    }

    override fun onStartAnalytic() {
        onSendAnalyticsStart()
    }

    /**
     * Logs a server-error event under the fixed screen name of this suggested-address screen.
     */
    fun onServerErrorAnalyticClientDataConfirmAdress() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion_Sugerida"
            )
        )
    }

    /**
     * Save starts disabled. enableSaveButton turns it on only after the user picks one of the two
     * options, so saving without a choice is not offered.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { this.onActionGoBackAndReset() },
                title = resourceManager.getConfirmAddressText(),
                exitButton = ToolbarModel.ExitButton(
                    text = resourceManager.getSave(),
                    onClick = {
                        onActionSave()
                    },
                    textSize = TEXTSIZE,
                    isEnabled = false
                )
            )
        }
        // System back runs the same reset-and-back path as the toolbar back arrow, so both send
        // the same analytics and result.
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    this.onActionGoBackAndReset()
                }
            )
        }
        // The tab bar is hidden while this screen is shown.
        mainToolbarsVm.onActionShowTabbar(visible = false)
    }

    /**
     * State changes only when the stored original flag differs from the passed value. It then
     * always sets original to true and suggested to false. For example, original=false and
     * selected=true gives original=true and suggested=false. Save is enabled on every call, even
     * when the state is left as it was.
     */
    fun onActionOriginalSelected(selected: Boolean) {
        onSendAnalyticsOriginalAddressClicked()
        checkDataState {
            if(it.original != selected) {
                updateToNormalState {
                    copy(
                        original = true,
                        suggested = false
                    )
                }
            }
        }
        enableSaveButton()
    }

    /**
     * Mirrors onActionOriginalSelected: on a mismatch it always chooses the suggested address and
     * clears original.
     */
    fun onActionSuggestedSelected(selected: Boolean){
        onSendAnalyticsSuggestedAddressClicked()
        checkDataState {
            if(it.suggested != selected) {
                updateToNormalState {
                    copy(
                        original = false,
                        suggested = true
                    )
                }
            }
        }
        enableSaveButton()
    }

    /**
     * The result with RESET_ALL is added before back is triggered, so it is already set when the
     * previous screen resumes. Save success also ends here, so it logs the same new-address event
     * as a manual back.
     */
    fun onActionGoBackAndReset(){
        onSendAnalyticsAddNewAddressClicked()
        addResult("", RESET_ALL);
        mainToolbarsVm.onActionBackClicked();
    }

    /**
     * Reached only from the toolbar save button.
     */
    private fun onActionSave() {
        onSendAnalyticsSaveClicked()
        // The alternative state carrying 1 is set before the selection is checked, so it applies
        // on both branches.
        updateToAlternativeState(
            EmaExtraData(
                1
            )
        )
        checkDataState {
            // Keeping the original address sends no request and shows the cannot-change dialog
            // instead.
            if (it.original) {
                onCantDoThatChangeDialogShow()
            } else {
                // The first lambda runs the request and handles its result. Any exception thrown
                // goes to the second lambda, which puts the screen in the error state.
                executeSessionUseCaseWithException({
                    val address : ResponseClientDataUpdateAddressModel = getClientDataUpdateAddressUseCase.execute(
                        RequestClientDataUpdateAddressModel(
                            checkAptdo = it.postalAddress,
                            beanDireccionApp = if(!it.postalAddress) {
                                // Street-address payload: its text fields come from
                                // suggestedAddress, and the province, road and city codes come
                                // from top-level state fields. The verified-zip flag is fixed at
                                // 1.
                                BeanDireccionApp(
                                    codPro = it.codProvince,
                                    codVia = it.codRoad,
                                    tipoViaLDA = it.suggestedAddress.typeRoad,
                                    viaCompleta = it.suggestedAddress.fullRoad,
                                    viaNom = it.suggestedAddress.nameRoad,
                                    numero = it.suggestedAddress.number,
                                    piso = it.suggestedAddress.floor,
                                    puerta = it.suggestedAddress.door,
                                    codigoPostal = it.suggestedAddress.zipCode,
                                    complemento = it.suggestedAddress.complement,
                                    provincia = it.suggestedAddress.province,
                                    pobCod = it.codCity,
                                    poblacion = it.suggestedAddress.town,
                                    codigoPostalVerificado = 1
                                )
                            }else{
                                // An empty bean is sent for the street address when the postal-box
                                // variant is used, so exactly one of the two beans is filled.
                                BeanDireccionApp()
                            },
                            beanAptdoApp = if(it.postalAddress) {
                                // Postal-box payload: the suggested nameRoad is sent as the box
                                // identifier (aptdoCorreos). Both verified flags are fixed at 1.
                                BeanAptdoApp(
                                    provinciaAptdo = it.suggestedAddress.province,
                                    codProAptdo = it.codProvince,
                                    poblacionAptdo = it.suggestedAddress.town,
                                    pobCodAptdo = it.codCity,
                                    poblacionVerificadaAptdo = 1,
                                    aptdoCorreos = it.suggestedAddress.nameRoad,
                                    complementoAptdo =it.suggestedAddress.complement,
                                    codigoPostalAptdo = it.suggestedAddress.zipCode,
                                    codigoPostalVerificadoAptdo = 1
                                )
                            }else{
                                BeanAptdoApp()
                            },
                            negocio = "LineaDirecta"
                        )
                    )

                    // The response code is compared as the string "200". Any other value,
                    // including another 2xx code, shows the cannot-change dialog.
                    if(address.codResponse == "200"){
                        // Normal state is restored before leaving, which clears the alternative
                        // state set at the start of save.
                        updateToNormalState()
                        onActionGoBackAndReset()
                    } else {
                        onCantDoThatChangeDialogShow()
                    }
                }, { exception ->
                    updateToErrorState(exception)
                })
            }
        }
    }

    /**
     * Enables the save button and passes the save label along with it.
     */
    private fun enableSaveButton(){
        mainToolbarsVm.onActionEnableExitButton(true, resourceManager.getSave())
    }

    /**
     * Returns to normal state, which closes the dialog, then navigates to the call screen with the
     * given info.
     */
    fun onActionAttentionDialogInfo(info: String) {
        updateToNormalState()
        navigate(ClientDataEditContactNavigator.Navigation.GoToCall(info))
    }

    /**
     * A non-empty codeAnalytics selects the policy-confirmation start event. An empty one sends
     * the my-data event under the fixed screen name.
     */
    private fun onSendAnalyticsStart() {
        checkDataState {
            if (it.codeAnalytics.isNotEmpty()){
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressNewSuggestedAnalytics(
                        it.codeAnalytics
                    )
                )
            }else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyData.onActionMyDataAnalytics(
                    AnalyticParameterModel.ScreenName("_misDatos_DatosContacto_Edicion_direccion_Nueva_Direccion_Sugerida")
                ))
            }
        }
    }

    /**
     * Always sent from the my-data family, with no codeAnalytics branch, unlike the other click
     * events.
     */
    private fun onSendAnalyticsSaveClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataAnalytics(
                AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("MisDatos_Edicion_Direccion_Guardar")
            )
        )
    }

    /**
     * With codeAnalytics, the label is the session type from getAnalyticsSessionType followed by
     * "_Edicion_Direccion_Original". Without it, the fixed "MisDatos_" label is used.
     */
    private fun onSendAnalyticsOriginalAddressClicked() {
        checkDataState{
            if (it.codeAnalytics.isNotEmpty()) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                        it.codeAnalytics,
                        AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel(
                            String.format(
                                "%s_Edicion_Direccion_Original",
                                AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(
                                    it.codeAnalytics
                                )
                            )
                        )
                    )
                )
            }else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyData.onActionMyDataAnalytics(
                        AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("MisDatos_Edicion_Direccion_Original")
                    )
                )
            }
        }
    }

    /**
     * Same branching as the original-address click, with the suffix "_Edicion_Direccion_Sugerida".
     */
    private fun onSendAnalyticsSuggestedAddressClicked() {
        checkDataState {
            if(it.codeAnalytics.isNotEmpty() ) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                        it.codeAnalytics,
                        AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel(
                            String.format(
                                "%s_Edicion_Direccion_Sugerida",
                                AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(
                                    it.codeAnalytics
                                )
                            )
                        )
                    )
                )
            }else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyData.onActionMyDataAnalytics(
                        AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("MisDatos_Edicion_Direccion_Sugerida")
                    )
                )
            }
        }
    }

    /**
     * Same branching with the suffix "_Edicion_Direccion_NuevaDireccion". It is called from
     * onActionGoBackAndReset, so every back or successful save logs it.
     */
    private fun onSendAnalyticsAddNewAddressClicked() {
        checkDataState {
            if(it.codeAnalytics.isNotEmpty()) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressAnalytics(
                        it.codeAnalytics,
                        AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel(
                            String.format(
                                "%s_Edicion_Direccion_NuevaDireccion",
                                AnalyticFeatureFactory.MyPolice.Confirmation.getAnalyticsSessionType(
                                    it.codeAnalytics
                                )
                            )
                        )
                    )
                )
            }else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyData.onActionMyDataAnalytics(
                        AnalyticEventModel("Operativa_OK"),
                        label = AnalyticParameterModel.EventLabel("MisDatos_Edicion_Direccion_NuevaDireccion")
                    )
                )
            }
        }
    }

    /**
     * The alternative state carrying 4 is set before two analytics events are sent. It is shared
     * by the keep-original branch and the non-200 response branch.
     */
    private fun onCantDoThatChangeDialogShow() {
        updateToAlternativeState(EmaExtraData(4))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyData.onActionMyDataHomeAnalytics(
                AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("Modal_NoPodemosRealizarCambio")
            )
        )
        sendAnalyticsCannotMakeChangeDialog()
    }

    /**
     * codeAnalytics is passed as it is, even when empty, with a fixed screen name for the dialog.
     */
    private fun sendAnalyticsCannotMakeChangeDialog() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.Dialog.myPoliceCannotMakeChangeDialogAnalytics(
                    it.codeAnalytics,
                    "_miPoliza_Capitales_Edicion_Direccion_Guardar_confirmacion_direccion"
                )
            )
        }
    }

}
