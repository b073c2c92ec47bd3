/*
 * Drives a screen that loads the client's emails and sends a gift coupon request, then shows a
 * dialog with the outcome. On first start, updateData fetches personal data and stores the
 * notification email, the normal email and the contact emails in the state. onActionSendCoupon
 * later builds its request from that same state, so the send relies on the load having filled it.
 * Alternative states carry the companion codes, which tell the view which dialog to show. Most
 * user actions also log an analytic event.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSendCouponEciUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The analytics use case goes straight to the base class, while the two data use cases stay here
 * for loading and sending.
 */
class SendGiftCardViewModel(
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    private val postSendCouponEciUseCase: PostSendCouponEciUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<SendGiftCardState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = SendGiftCardState()

    /**
     * The load runs only on the first start, so coming back to the screen does not refetch or
     * overwrite emails already in the state.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        this.updateData()
    }

    fun onServerErrorAnalyticSendGiftCard() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_miPoliza_detalle_miRenovacion_FaltaEmail"
            )
        )
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * The loading dialog is raised before the fetch; a failure replaces it with the error state
     * instead of filling the fields.
     */
    fun updateData() {
        this.executeSessionUseCaseWithException(
            {
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                val responseModel = getClientDataMyPersonalDataUseCase.execute(Unit)

                // Fills the first three state fields: notification email, normal email and unique contact emails
                updateToNormalState { state ->
                    state.copy(
                        responseModel.beanNotificacion?.email,
                        responseModel.beanNotificacion?.emailNormal,
                        responseModel.listaMailsContacto?.distinctBy { it.email }
                    )
                }
            },
            { error ->
                updateToErrorState(error)
            }
        )
    }

    private fun validatingDialog() {
        updateToAlternativeState(EmaExtraData(VALIDATE))
    }

    /**
     * The state goes back to normal first, so no dialog is left in the state when the back
     * navigation happens.
     */
    fun onActionErrorAccepted() {
        updateToNormalState()
        navigate(RenewalNavigator.Navigation.Back)
    }

    fun goToRenewal() {
        this.updateToNormalState()
        this.navigate(RenewalNavigator.Navigation.GoToRenewal)
    }

    private fun sentSuccessfullyDialog() {
        updateToAlternativeState(EmaExtraData(SENT))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("EnvioCorrecto")
            )
        )
    }

    fun legalDialog() {
        updateToAlternativeState(EmaExtraData(LEGAL))
    }

    /**
     * The keywords are checked in order and only the first match is logged, so a text holding both
     * "modificar" and "añadir" logs AniadirEmail. The check is case-sensitive, and navigation
     * happens even when nothing matches.
     */
    fun onTextSelectOrAddEmail(text: String) {
        if (text.contains("añadir")) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("AniadirEmail")
                )
            )
        } else if (text.contains("modificar")) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("ModificarEmail")
                )
            )
        } else if (text.contains("seleccionar")) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("SeleccionarEmail")
                )
            )
        }
        navigate(RenewalNavigator.Navigation.SelectAndEmail)
    }

    override fun baseScreenName() = "_miPoliza_detalle_miRenovacion_FaltaEmail"

    /**
     * Hides the toolbar and picks the back behaviour from the data state held when the toolbars
     * are configured.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        this.checkDataState { dataState ->
            mainToolbarsVm.onActionUpdateToolbar { toolbarModel ->
                toolbarModel.copy(visible = false)
            }

            mainToolbarsVm.onActionHandleBack { backModel ->
                if (dataState.totalAmount != null) {
                    backModel.copy(
                        implementation = null
                    )
                } else {
                    backModel.copy(
                        implementation = mainToolbarsVm::onActionBackClicked
                    )
                }
            }
        }
    }

    /**
     * The loading dialog and the analytic event come before the state check, so both happen even
     * before the request is built.
     */
    fun onActionSendCoupon() {
        this.updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("RecibirRegalo")
            )
        )
        this.checkDataState { dataState ->
            this.executeSessionUseCaseWithException(
                {
                    val modelRequest = BeanSendCouponEciFromAppModel(
                        polRef = dataState.police?.ref,
                        numsecRenov = dataState.responseRenewalModel?.numsecRenov,
                        numsecVar = dataState.police?.numSecVar,
                        totalAmount = dataState.totalAmount.toString(),
                        currentApp = if (isPenelope()) "PenelopeSeguros" else "LineaDirecta",
                        name = dataState.responseClientDataMyPersonalDataModel?.nombre,
                        surname = dataState.responseClientDataMyPersonalDataModel?.apellido1,
                        email = dataState.emailNormal ?: dataState.responseClientDataMyPersonalDataModel?.beanNotificacion?.emailNormal,
                        treatmentCode = dataState.responseRenewalModel?.codigoTratamiento
                    )
                    val response = postSendCouponEciUseCase.execute(modelRequest)

                    // Only an explicit true counts as sent; false or null opens the validation
                    // dialog instead.
                    if (response.bool == true) {
                        sentSuccessfullyDialog()
                    } else {
                        validatingDialog()
                    }
                    updateToNormalState()
                },
                { error ->
                    updateToErrorState(error)
                }
            )
        }
    }

    fun onEmailEmpty() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.missingEmailAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("SinEmail")
            )
        )
    }

    /**
     * Dialog codes carried by EmaExtraData; each value differs, so the view can tell the loading,
     * sent, legal and validation dialogs apart.
     */
    companion object {
        const val SHOW_DIALOG_LOADING = 8
        const val SENT = 9
        const val LEGAL = 10
        const val VALIDATE = 3
    }
}
