/*
 * Runs a promotions screen. It keeps a PromotionsState, reloads the promotion list with a loading
 * dialog each time the screen resumes or a result with code 1 arrives, and turns user actions into
 * analytics events or navigation. Most actions go through checkDataState, which passes the current
 * state to a small handler object built with this view model; the pay-with-card and DocuSign
 * targets are built from fields of that same state. The cross-selling banner fetch shows the
 * loading state first, then moves to the normal state on success or the error state on failure.
 * The banner type held in state later decides which external page a banner click opens.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParamsFromContact
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.getAnalyticProductsByInd
import com.galvadex.lineadirecta.domain.model.BannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.ActiveCampaignUseCase
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GenerateReceiptUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPaymentCardListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPromotionsCampaignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaPassbookCodeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostSumaDocuSignUseCase
import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import com.galvadex.lineadirecta.navigation.PromotionsNavigator.Navigation
import com.galvadex.lineadirecta.state.PayWithCardState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.docusign.DocusignState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Most use cases are internal rather than private, so same-module code such as the handler objects
 * built with this can reach them. The banner and web-token use cases are private and are only
 * called from inside this class.
 */
class PromotionsViewModel(
        logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
        internal val generateReceiptUseCase: GenerateReceiptUseCase,
        internal val getPromotionsCampaignUseCase: GetPromotionsCampaignUseCase,
        internal val activeCampaignUseCase: ActiveCampaignUseCase,
        internal val getPaymentCardListUseCase: GetPaymentCardListUseCase,
        internal val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
        internal val postSumaDocuSignUseCase: PostSumaDocuSignUseCase,
        internal val getSumaStatusUseCase: GetSumaPromotionStatusUseCase,
        private val bannerCrossSellingCase: BannerCrossSellingCase,
        internal val getSumaPassbookCodeUseCase: GetSumaPassbookCodeUseCase,
        private val getUriTokenWebUseCase: GetUriTokenWebUseCase
) : BaseToolbarsViewModel<PromotionsState, PromotionsNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * The screen starts from a default PromotionsState; later data arrives through the reducers
     * and handlers below.
     */
    override val initialViewState: PromotionsState = PromotionsState()

    /**
     * Sirve para iniciar el análisis de la clase extendida de [BaseToolbarsViewModel]
     *
     */
    override fun onStartAnalytic() {
        // The event name and the label are both "Pageview" here, since sendAnalyticsPromotions
        // always uses "Pageview" as the event name.
        sendAnalyticsPromotions("Pageview")
    }

    /**
     * Sirve para capturar y enviar el analisis de errores del servidor
     *
     */
    fun onServerErrorAnalyticPromotions() {
        // The screen suffix matches baseScreenName, so server-error events and page events share
        // one screen identifier.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_miPoliza_detalle_recibos_promociones"))
    }

    /**
     * Sirve para configurar el toolbar de promociones
     *
     * @param mainToolbarsVm
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Back presses are sent to navigateBack instead of the toolbar's default handler.
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = ::navigateBack)
        }
        // The toolbar model is returned unchanged, so this screen keeps whatever toolbar
        // configuration is already set.
        mainToolbarsVm.onActionUpdateToolbar {
            it
        }
    }

    /**
     * The codes are the first argument of EmaExtraData, which lets the view tell which alternative
     * state to draw: 1 is the promotions dialog and 3 is the loading dialog.
     */
    companion object {
        /**
         * Alternative states: dialogo de promociones y dialogo de carga
         */
        const val DIALOG_PROMOTIONS = 1
        const val SHOW_DIALOG_LOADING = 3
    }

    /**
     * Sirve para conseguir [PromotionsState] inicial
     *
     * @return [PromotionsState] inicial
     */

    /**
     * Configura alternative state del dialogo de promociones
     */
    fun onActionPromotionsDialog(type: String) {
        // The type string travels as the extra data of the alternative state, so the dialog can
        // choose its content from it.
        updateToAlternativeState(EmaExtraData(DIALOG_PROMOTIONS, type))
    }

    /**
     * Sirve para generar el recibo de la promoción.
     */

    fun generateReceipt(listadoPromocionesModel: ListadoPromocionesModel?) =
            checkDataState { GenerateReceiptLambda(this, listadoPromocionesModel)(it) }

    /**
     * Builds a handler from this view model and the chosen promotion, then applies it to the
     * current state that checkDataState supplies.
     */
    fun activeCampaign(listadoPromocionesModel: ListadoPromocionesModel) =
            checkDataState { ActiveCampaignHandler(this, listadoPromocionesModel)(it) }

    /**
     * Works like activeCampaign but with a different handler for Suma campaigns; both take a
     * non-null promotion, unlike generateReceipt.
     */
    fun activeSumaCampaign(listadoPromocionesModel: ListadoPromocionesModel) =
            checkDataState { SumaCampaignHandler(this, listadoPromocionesModel)(it) }

    /**
     * Sirve para obtener la URL del docuSign
     *
     */
    internal fun useCaseGetUrlDocuSignUseCase(listadoPromocionesModel: ListadoPromocionesModel?) =
            checkDataState { GetUrlDocuSignLambda(this, listadoPromocionesModel)(it) }

    /**
     * Para actualizar el state y recuperar los datos de la suma
     * @param promotionItem[ListadoPromocionesModel]
     */
    internal fun updatePromotionStatus(promotionItem: ListadoPromocionesModel?) =
            checkDataState { PromotionStatusAction(this, promotionItem)(it) }

    /**
     * Para recuperar los datos de la tarjeta en la que se pagara la promoción
     */
    internal fun getCardList() = checkDataState { GetCardListLambda(this)(it) }

    /**
     * Sirve para obtener las promociones.
     */
    internal fun getPromotions() = checkDataState { PromotionsViewModelGetPromotions1(this)(it) }

    /**
     * Sirve para configurar los resultados al navegar a otros viewModel
     *
     */
    override fun onResultListenerSetup() {
        // The superclass setup runs first, so any listeners it registers stay in place alongside
        // the one below.
        super.onResultListenerSetup()
        // When a screen returns result code 1, the loading dialog is shown and the promotions are
        // fetched again, the same way as in onResume.
        addOnResultReceived(1) {
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
            getPromotions()
        }
    }



    //region Navigate Actions
    internal fun navigateToPayWithCard(selectedCard: ResponsePaymentCardsModel) {
        checkDataState {
            // The general policy is preferred, and the vehicle policy is used only when the
            // general one is null; if both are null, the card state is built with a null police.
            val police = it.policeModel ?: it.policeVehicleModel
            // This sets numsecRenov on the policy object held in the current state before the
            // navigation state is built. When no receipt bean or renov value exists, it becomes an
            // empty string.
            police?.apply { numsecRenov = it.beanGenerarReciboToAppModel?.renov ?: "" }
            // The payment is the receipt from the generated-receipt bean, so it stays null until a
            // receipt has been generated into state.
            val state = PayRenovationCreditCardState(
                    police = police,
                    cardDetail = selectedCard,
                    payment = it.beanGenerarReciboToAppModel?.recibo,
                    fromOrigin = PayWithCardState.Origin.PROMOTIONS
            )
            navigate(Navigation.ToPayWithCard(state))
        }
    }

    /**
     * Sirve para enviar la analítica de promociones con la etiqueta indicada.
     */
    fun sendAnalyticsPromotions(label: String) {
        sendAnalyticEvent(
                AnalyticFeatureFactory.Promotions.promotionsAnalytic(
                        AnalyticEventModel("Pageview"),
                        AnalyticParameterModel.EventLabel(label)
                )
        )
    }

    /**
     * Sirve para navegar a la pantalla de Politica y Condiciones.
     */
    fun goToPolicyOrConditions(conditions: Boolean) {
        // The flag picks the page and isPenelope picks the site. For example, conditions = false
        // with isPenelope() true opens the general-conditions page of the first site.
        if (conditions) {
            if (isPenelope()) {
                navigate(Navigation.GoWebBrowser("https://www.insurer-alt.example/suma/politica-de-privacidad.html"))
            } else {
                navigate(Navigation.GoWebBrowser("https://www.insurer-main.example/suma/politica-de-privacidad.html"))
            }
        } else {
            if (isPenelope()) {
                navigate(Navigation.GoWebBrowser("https://www.insurer-alt.example/suma/condiciones-generales.html"))
            } else {
                navigate(Navigation.GoWebBrowser("https://www.insurer-main.example/suma/condiciones-generales.html"))
            }
        }
    }

    /**
     * Sirve para navegar a la pantalla de DocuSign con los datos de la promoción
     */
    internal fun goToDocuSign(url: String, promotionItem: ListadoPromocionesModel?) =
            checkDataState {
                // isFromPromotions = true marks the origin for the DocuSign screen, and both
                // policy fields are passed so that either one can be present.
                val data = DocusignState(
                        url = url,
                        policeVehicleModel = it.policeVehicleModel,
                        policeModel = it.policeModel,
                        obtainPromotionsModel = it.obtainPromotionsModel,
                        listadoPromocionesModel = promotionItem,
                        isFromPromotions = true
                )
                navigate(
                        Navigation.FromPromotionsToDocusign(data)
                )
            }

    fun goToCepsaCheck() = checkDataState { PromotionsViewModelGoToCepsaCheck1(this)(it) }

    fun getDataBannerCrossSelling() {
        // The first block does the work. Any exception it throws goes to the second block, which
        // replaces the screen with the error state.
        executeUseCaseWithException(
            {
                // The loading dialog is shown before the banner request, so the screen shows
                // progress while the call runs.
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                val dataBannerCrossSellingModel: ResponseBannerCrossSellingModel = bannerCrossSellingCase.execute(
                    BannerCrossSellingModel.CrossSellingScreenNumber.SCREEN_PROMOTIONS.number
                )
                // Leaving the loading state here is what closes the dialog. The reducer copies the
                // banner response into the data state.
                updateToNormalState { BannerCrossSellingLambda(dataBannerCrossSellingModel)(it) }
                // The show event is sent only when the banner has a URL, so an empty banner
                // produces no analytics.
                if (dataBannerCrossSellingModel.url.isNotEmpty()) { sendCrossSellingBannerOnShowAnalytic(dataBannerCrossSellingModel.type) }
            },
            {
                updateToErrorState(it)
            }
        )
    }

    private fun sendCrossSellingBannerOnShowAnalytic(indProduct: String) {
        // The product code comes from the banner type and fills the %s. If the mapping returned
        // "X", the label would be "MostrarBanner_Xselling_X".
        val indProductAnalytic = indProduct.getAnalyticProductsByInd()
        val analyticFeature = AnalyticFeatureFactory.Home.profileAnalytic(
            AnalyticEventModel("Navegacion"),
            AnalyticParameterModel.EventLabel("MostrarBanner_Xselling_%s".format(indProductAnalytic))
        )
        sendAnalyticEvent(analyticFeature)
    }

    fun manageCrossSellingClick() {
        checkDataState {
            // Both calls read typeBannerCrossSelling from the current state. The click event is
            // sent before the navigation starts.
            sendCrossSellingBannerOnClickAnalytic(it.typeBannerCrossSelling)
            loadCrossSellingBannerTargetUrl(it.typeBannerCrossSelling)
        }
    }

    private fun sendCrossSellingBannerOnClickAnalytic(indProduct: String) {
        val indProductAnalytic = indProduct.getAnalyticProductsByInd()
        val analyticFeature = AnalyticFeatureFactory.Home.profileAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Banner_Xselling_%s".format(indProductAnalytic))
        )
        sendAnalyticEvent(analyticFeature)
    }

    private fun loadCrossSellingBannerTargetUrl(type: String) {
        // The type is compared against the known policy types in order, and any type that matches
        // none of them does nothing. Home, car and moto need a token URL from the server, while
        // health and safe-and-go open fixed addresses directly.
        if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HOME.indType) {
            manageTransitionToWebBrowser(
                    typeToSend = "lCotiHogar",
                    params = "&utm_source=enruta&utm_medium=app&utm_content=hogar&app_client=APP&utm_campaign=app_appenruta_h_"
            )
        } else if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_CAR.indType) {
            manageTransitionToWebBrowser(
                    typeToSend = "lCotiCoches",
                    params = "&utm_source=enruta&utm_medium=app&utm_content=coche&app_client=APP&utm_campaign=app_appenruta_c_"
            )
        } else if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_MOTO.indType) {
            manageTransitionToWebBrowser(
                    typeToSend = "lCotiMotos",
                    params = "&utm_source=enruta&utm_medium=app&utm_content=moto&app_client=APP&utm_campaign=app_appenruta_m_"
            )
        } else if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_HEALTH.indType) {
            goToWebBrowser("https://www.health-insurer.example/?utm_source=enruta&utm_medium=app&utm_content=salud&utm_campaign=app_appenruta_s_5.2.0")
        } else if (type == BannerCrossSellingModel.CrossSellingPolicyType.TYPE_SAFE_AND_GO.indType) {
            goToWebBrowser("https://www.health-insurer.example/safe-and-go?utm_source=enruta&utm_medium=app&utm_content=hogar&utm_campaign=app_appenruta_x_5.2.0")
        }
    }

    private fun manageTransitionToWebBrowser(typeToSend: String, params: String) {
        executeSessionUseCaseWithException(
                {
                    // The first Input argument is an empty string and the second is the page key.
                    // The returned URL then gets the campaign query params appended through
                    // addRenewParamsFromContact.
                    val url = getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input("", typeToSend))
                    navigate(Navigation.GoWebBrowser(url.addRenewParamsFromContact(params)))
                },
                {
                    // If fetching the token URL fails, a browser navigation is still issued, but
                    // with an empty address.
                    navigate(Navigation.GoWebBrowser(""))
                }
        )
    }

    private fun goToWebBrowser(url: String) {
        navigate(Navigation.GoWebBrowser(url))
    }

    //endregion

    //region Sort Actions
    fun sortPromotions(listPromotions: List<ListadoPromocionesModel>?): List<ListadoPromocionesModel>? {
        // Newest first by datePromo; a null list stays null, and the sort is stable, so equal
        // dates keep their incoming order.
        return listPromotions?.sortedByDescending { it.datePromo }
    }
    //endregion
    fun clickOnActive() = updateDataState(ClickOnActiveReducer)

    fun onCardDownloadPassbookClick() = checkDataState { CardDownloadPassbookClick(this)(it) }

    /**
     * Runs on every resume, including the first, so the promotion list is refreshed each time the
     * screen comes back to the front.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        getPromotions()
    }

    /**
     * The same name is used for the server-error event in onServerErrorAnalyticPromotions.
     */
    override fun baseScreenName(): String = "_miPoliza_detalle_recibos_promociones"
}
