/*
 * Drives the screen that confirms a payment, a renewal or a change to additional coverage. The
 * view state's paymentConfirmationType decides two things: which page-view analytic
 * onStartAnalytic sends, and where navigateNext leads. Both the toolbar back button and the system
 * back action call navigateNext. The screen can also download a receipt PDF and open it. It can
 * load a cross-selling banner, and a click on the banner opens a web page chosen by the banner's
 * product type. Each use-case call runs inside one of the base class's exception wrappers: it
 * first sets the loading dialog state, then moves to the normal or error state.
 */
package com.galvadex.lineadirecta.ui.paymentConfirmation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParamsFromContact
import com.galvadex.lineadirecta.domain.getAnalyticProductsByInd
import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PostDownloadPDFModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDownloadReceiptsUseCase
import com.galvadex.lineadirecta.navigation.PaymentConfirmationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_resume.CoverageContractResumeViewModel
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState
import com.galvadex.lineadirecta.ui.receiptrefund.receipts.ReceiptsViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Holds the use cases and managers for the PDF, the banner and the client refresh. The screen's
 * data arrives in the view state, and every action reads it through checkDataState.
 */
class PaymentConfirmationViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
                                   private val postDownloadReceiptsUseCase: PostDownloadReceiptsUseCase,
                                   val resourceManager: ResourceManager,
                                   private val documentManager: DocumentManager,
                                   private val permissionManager: PermissionManager,
                                   private val bannerCrossSellingCase: BannerCrossSellingCase,
                                   private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
                                   private val getClientForceUpdateUseCase: GetClientForceUpdateUseCase
) : BaseToolbarsViewModel<PaymentConfirmationViewState, PaymentConfirmationNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Sends the toolbar back click and the back handler to the same navigateNext. Leaving the
     * screen by either path therefore always passes its result back the same way.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = ::navigateNext, withLogo = false)
        }

        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = ::navigateNext)
        }
    }

    /**
     * Starts empty; the payment type, police, receipt and renewal data all come from the state
     * that is loaded later.
     */
    override val initialViewState: PaymentConfirmationViewState =
        PaymentConfirmationViewState()

    override fun baseScreenName(): String {
        return "_miPoliza_miRenovacion_ReciboPagado"
    }

    /**
     * Sends one page-view event per group of payment types. The CHANGE_PAYMENT_METHOD types report
     * the account-saved event, and the scheduled renewals report the card-saved event. Any type
     * not listed, including the paid renewals and the edit types, falls to the generic paid-policy
     * event.
     */
    override fun onStartAnalytic() {
        checkDataState { state ->
            when (state.paymentConfirmationType) {
                PaymentConfirmationType.CHANGE_PAYMENT_METHOD_CREDIT_CARD, PaymentConfirmationType.CHANGE_PAYMENT_METHOD_BANK_ACCOUNT -> {
                    onShowBankAccountSaved()
                }
                PaymentConfirmationType.ANNUAL_RENOVATION_SCHEDULED, PaymentConfirmationType.FRACTIONAL_RENOVATION_SCHEDULED -> {
                    onShowCardSaved()
                }
                PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_EMAIL, PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_EMAIL_WITH_DESCRIPTION -> {
                    onShowAdditionalCoverageEmail()
                }
                PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_ADDRESS, PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_ADDRESS_WITH_DESCRIPTION -> {
                    onShowAdditionalCoveragePostal()
                }
                else -> {
                    // POLIZA PAGADA
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyRenewal.onMyRenewalPaidAnalytic(
                            AnalyticEventModel("Pageview"),
                            AnalyticParameterModel.EventLabel("Pageview")
                        )
                    )
                }
            }
        }
    }

    fun navigateNext() {
        // Shared by the toolbar button and back. A loading dialog shows first. Each payment type
        // adds its own result and leaves the screen; the renewal types send their analytic and open
        // the renewal. If the action throws, the screen goes back with no result.
        checkDataState { state ->
            executeSessionUseCaseWithException({
                // Sets the loading dialog before any branch runs, because some branches call
                // getClientForceUpdateUseCase, which blocks until the client data is refreshed.
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                when (state.paymentConfirmationType) {
                    PaymentConfirmationType.EDIT_PAYMENT_METHOD_ACCOUNT -> {
                        // Passes the bank data from the state straight back to the caller, without
                        // a refresh, under result code 12.
                        addResult(state.bankData, 12)
                        navigateBack()
                    }
                    PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_ADDRESS_WITH_DESCRIPTION,
                    PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_EMAIL_WITH_DESCRIPTION, PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_ADDRESS,
                    PaymentConfirmationType.INCLUDE_ASSISTENCE_WARRANTY_EMAIL, PaymentConfirmationType.INCLUDE_MOBILE_PHONE_PROTECTION_COVERAGE -> {
                        // Realiza un forceUpdate de los datos
                        val model = getClientForceUpdateUseCase.execute(Unit)
                        // Hands the freshly fetched client model back, so the coverage carousel
                        // can redraw without loading it again.
                        addResult(model, UPDATE_ADDITIONAL_COVERAGE)
                        navigate(PaymentConfirmationNavigator.Navigation.NavigateBackToAdditionalCoverageCarrouselScreen)
                    }
                    PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_CONTACT_INFORMATION, PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_CREDIT_CARD,
                    PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT -> {
                        // Reads the state again through its own checkDataState, so it picks one of
                        // three result codes from the same payment type.
                        onAdditionalCoverageInfoUpdated()
                    }
                    PaymentConfirmationType.CHANGE_PAYMENT_METHOD_CREDIT_CARD, PaymentConfirmationType.CHANGE_PAYMENT_METHOD_BANK_ACCOUNT -> {
                        onSeeRenewalBankSaved()
                        // Sends the analytic first, so the event is recorded before the screen
                        // moves to the renewal.
                        seeRenewal(state)
                    }
                    PaymentConfirmationType.ANNUAL_RENOVATION_SCHEDULED, PaymentConfirmationType.FRACTIONAL_RENOVATION_SCHEDULED -> {
                        onSeeRenewalCardSaved()
                        seeRenewal(state)
                    }
                    PaymentConfirmationType.ANNUAL_RENOVATION_PAID, PaymentConfirmationType.FRACTIONAL_RENOVATION_PAID -> {
                        onSeeRenewalReceiptPaid()
                        seeRenewal(state)
                    }
                    else -> {
                        // Realiza un forceUpdate de los datos
                        val model = getClientForceUpdateUseCase.execute(Unit)
                        addResult(model, 1)
                        navigateBack()
                    }
                }

                // Runs only when the chosen branch finished without throwing; it clears the
                // loading dialog set at the start.
                updateToNormalState()
            }, {
                navigateBack()
            })
        }
    }

    fun configureTitle(title: String) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(title = title)
        }
    }

    fun postDownloadPDF() {
        // The renewal number comes from the renewal response first and falls back to the police. A
        // missing receipt turns numsecVar into the text "null", because toString() is called on a
        // nullable value.
        checkDataState { state ->
            executeUseCaseWithException({
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                // Each document field follows from the police type. For example, CAR gives the
                // motor document type with the car/home code, and MOTORBIKE gives the motor type
                // with the motorbike code. HOME, or any other type, gives the home document type.
                val model = PostDownloadPDFModel(
                    polRef = state.police?.ref,
                    numsecRenov = state.responseRenewalModel?.numsecRenov
                        ?: state.police?.numsecRenov,
                    numsecVar = state.receipt?.sequenceNumber.toString(),
                    tipoDocumento = when {
                        state.police?.type == PoliceModel.Type.CAR -> ReceiptsViewModel.TYPE_DOCUMENT_MOTOR
                        state.police?.type == PoliceModel.Type.MOTORBIKE -> ReceiptsViewModel.TYPE_DOCUMENT_MOTOR
                        else -> ReceiptsViewModel.TYPE_DOCUMENT_HOME
                    },
                    codigoDocumento = if (state.police?.type == PoliceModel.Type.CAR || state.police?.type == PoliceModel.Type.HOME) {
                        ReceiptsViewModel.DOCUMENT_CODE_CAR_HOME
                    } else {
                        ReceiptsViewModel.DOCUMENT_CODE_MOTORBIKE
                    },
                    transicion = ""

                )
                // The download runs even when the state has no receipt. The receipt is needed only
                // to open the file afterwards.
                val pdfValue = postDownloadReceiptsUseCase.execute(model)
                // Without a receipt the PDF is not opened, and the state just leaves the loading
                // dialog. With a receipt, openPdf does that step itself.
                state.receipt?.let {
                    openPdf(
                        pdfValue,
                        it,
                        state.police?.ref
                    )
                } ?: updateToNormalState()

                // ha descargado el recibo
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyRenewal.onMyRenewalPaidAnalytic(
                        AnalyticEventModel("Operativa"),
                        AnalyticParameterModel.EventLabel("DescargarRecibo")
                    )
                )
                }
            , {
                // A failed download shows the error state, and the download analytic below is not
                // sent.
                updateToErrorState(it)
            })
        }
    }

    /**
     * Envia el analytic de show card saved
     */
    fun onShowCardSaved() {
        // Called from onStartAnalytic for the scheduled renewal types; it reports the card-saved
        // page view.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onCardSavedAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    private fun onShowAdditionalCoverageEmail() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAdditionalCoverageEmailAnalytic()
        )
    }

    private fun onShowAdditionalCoveragePostal() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAdditionalCoveragePostalAnalytic()
        )
    }

    private fun onShowBankAccountSaved() {
        // Despite its name, it fires for both CHANGE_PAYMENT_METHOD types, credit card included.
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAddAccountSavedAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Cuando pulsa el boton VER RENOVACION DESDE EL POP-UP RECIBO PAGADO, acción y etiqueta (VerRenovacion)
     */
    private fun onSeeRenewalReceiptPaid() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onMyRenewalPaidAnalytic(
                AnalyticEventModel("Operativa"),
                AnalyticParameterModel.EventLabel("VerRenovacion")
            )
        )
    }

    /**
     * Cuando pulsa el boton VER RENOVACION DESDE EL APARTADO TARJETA GUARDADA, acción y etiqueta (VerRenovacion)
     */
    private fun onSeeRenewalCardSaved() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onCardSavedAnalytic(
                AnalyticEventModel("Operativa"),
                AnalyticParameterModel.EventLabel("VerRenovacion")
            )
        )
    }

    /**
     * Cuando pulsa el boton VER RENOVACION DESDE EL APARTADO CUENTA ASOCIADA, acción y etiqueta (VerRenovacion)
     */
    private fun onSeeRenewalBankSaved() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onAddAccountSavedAnalytic(
                AnalyticEventModel("Operativa"),
                AnalyticParameterModel.EventLabel("VerRenovacion")
            )
        )
    }

    /**
     * Opens the renewal of this policy anew; result 1 makes it read the renewal again, so it shows
     * what the payment changed.
     */
    private fun seeRenewal(state: PaymentConfirmationViewState) {
        addResult(true, 1)
        // Passes the police and the renewal response together. The renewal screen then starts from
        // the same renewal data this screen was given.
        navigate(PaymentConfirmationNavigator.Navigation.GoToRenewal(RenewalDashboardViewState(state.police, responseRenewalModel = state.responseRenewalModel)))
    }

    /**
     * Devuelve como resultado que se han modificado los datos y vuelve atrás
     */
    internal fun onAdditionalCoverageInfoUpdated() {
        // Each edit type sends its own result code to the coverage contract summary. The contact
        // and card edits send only true as the result value.
        checkDataState { state ->
            when (state.paymentConfirmationType) {
                PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_CONTACT_INFORMATION -> {
                    addResult(true, CoverageContractResumeViewModel.CONTACT_DATA_UPDATED)
                    navigateBack()
                }
                PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_CREDIT_CARD -> {
                    addResult(true, CoverageContractResumeViewModel.PAYMENT_METHOD_CARD_UPDATED)
                    navigateBack()
                }
                PaymentConfirmationType.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT -> {
                    // The bank-account edit returns the police itself. If the state has no police,
                    // the screen still goes back, but with no result.
                    state.police?.let { police ->
                        addResult(police, CoverageContractResumeViewModel.PAYMENT_METHOD_BANK_UPDATED)
                        navigateBack()
                    } ?: navigateBack()
                }
                else -> {
                    // Any other type leaves with no result.
                    navigateBack()
                }
            }
        }
    }

    /**
     * Abre el documento
     */
    private fun openPdf(
        response: String,
        item: ResponseListReceiptsModel,
        ref: String?
    ) {
        // An empty response skips opening, because there is no document content to hand to the PDF
        // intent.
        if (response.isNotEmpty()) {
            // The PDF opens only inside the permission callback, so it depends on storage
            // permission being granted.
            permissionManager.checkStoragePermission {
                documentManager.launchPDFIntent(
                    document = response,
                    extension = ReceiptsViewModel.PDF_EXTENSION,
                    item = item,
                    ref = ref
                )
            }
        }
        // Runs right away, whether the response was empty or not and whether the permission
        // callback has run yet.
        updateToNormalState()
    }

    fun getDataBannerCrossSelling() {
        executeUseCaseWithException({
            // The banner is requested for this screen's own number, so the backend can return a
            // banner specific to payment confirmation.
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            val input =
                bannerCrossSellingCase.execute(BannerCrossSellingModel.CrossSellingScreenNumber.SCREEN_PAYMENT_CONFIRMATION.number)
            // Stores the URL and the type together. manageCrossSellingClick later reads the type
            // from this state to pick a destination.
            updateToNormalState {
                it.copy(
                    urlBannerCrossSelling = input.url,
                    typeBannerCrossSelling = input.type
                )
            }
            // The show analytic fires only when there is a banner URL, so an empty banner response
            // is not reported as shown.
            if (input.url.isNotEmpty()) {
                sendCrossSellingBannerOnShowAnalytic(input.type)
            }
        },
            {
                updateToErrorState(it)
            })
    }

    /**
     * Envía el analytic (Navegacion_MostrarBanner_Xselling_PRODUCTO)
     */
    private fun sendCrossSellingBannerOnShowAnalytic(indProduct: String) {
        // Turns the banner's product indicator into the product label used in the event name,
        // giving "MostrarBanner_Xselling_" followed by that label.
        val analyticProductLabel: String = indProduct.getAnalyticProductsByInd()
        sendAnalyticEvent(
            (AnalyticFeatureFactory.Home).profileAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel(
                    String.format(
                        "MostrarBanner_Xselling_%s",
                        analyticProductLabel
                    )
                )
            )
        )
    }

    fun manageCrossSellingClick() {
        // Sends the click analytic before navigating, both using the type stored by
        // getDataBannerCrossSelling.
        checkDataState { state ->
            sendCrossSellingBannerOnClickAnalytic(state.typeBannerCrossSelling)
            loadCrossSellingBannerTargetUrl(state.typeBannerCrossSelling)
        }
    }

    /**
     * Envía el analytic (Operativa_OK_Banner_Xselling_PRODUCTO)
     */
    private fun sendCrossSellingBannerOnClickAnalytic(indProduct: String) {
        // Uses the same product label as the show event, giving "Banner_Xselling_" followed by the
        // label.
        val analyticProductLabel: String = indProduct.getAnalyticProductsByInd()
        sendAnalyticEvent(
            (AnalyticFeatureFactory.Home).profileAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel(
                    String.format(
                        "Banner_Xselling_%s",
                        analyticProductLabel
                    )
                )
            )
        )
    }

    private fun loadCrossSellingBannerTargetUrl(type: String) {
        // Home, car and moto go through the token web flow with a key and tracking parameters.
        // Health and safe-and-go open a fixed address directly. A type that matches none of these
        // does nothing.
        when {
            type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HOME.indType -> {
                val url = "&utm_source=enruta&utm_medium=app&utm_content=hogar&app_client=APP&utm_campaign=app_appenruta_h_"
                manageTransitionToWebBrowser("lCotiHogar", url)
            }
            type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_CAR.indType -> {
                val url = "&utm_source=enruta&utm_medium=app&utm_content=coche&app_client=APP&utm_campaign=app_appenruta_c_"
                manageTransitionToWebBrowser("lCotiCoches", url)
            }
            type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_MOTO.indType -> {
                val url = "&utm_source=enruta&utm_medium=app&utm_content=moto&app_client=APP&utm_campaign=app_appenruta_m_"
                manageTransitionToWebBrowser("lCotiMotos", url)
            }
            type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HEALTH.indType -> {
                val url = "https://www.health-insurer.example/?utm_source=enruta&utm_medium=app&utm_content=salud&utm_campaign=app_appenruta_s_5.2.0"
                goToWebBrowser(url)
            }
            type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_SAFE_AND_GO.indType -> {
                val url = "https://www.health-insurer.example/safe-and-go?utm_source=enruta&utm_medium=app&utm_content=hogar&utm_campaign=app_appenruta_x_5.2.0"
                goToWebBrowser(url)
            }
        }
    }

    private fun manageTransitionToWebBrowser(
        type: String,
        params: String
    ) {
        // Builds the destination from the token URL for the given key, then adds the contact-based
        // renewal parameters.
        executeSessionUseCaseWithException({
            navigate(
                PaymentConfirmationNavigator.Navigation.GoWebBrowser(
                    url = getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input("", type)).addRenewParamsFromContact(
                        params
                    )
                )
            )
        },
            {
                // If getting the token fails, it still navigates to the browser, with an empty
                // URL, rather than showing an error state.
                navigate(PaymentConfirmationNavigator.Navigation.GoWebBrowser(url = ""))
            })
    }

    private fun goToWebBrowser(url: String) {
        navigate(PaymentConfirmationNavigator.Navigation.GoWebBrowser(url = url))
    }

    companion object {
        /**
         * DIALOG_LOADING is passed as the alternative-state extra that marks the loading dialog.
         * UPDATE_ADDITIONAL_COVERAGE is the result code sent with the refreshed client model.
         */
        const val DIALOG_LOADING: Int = 2
        const val UPDATE_ADDITIONAL_COVERAGE: Int = 3
    }

}
