/*
 * The view model behind a screen where the user picks a policy to see its documentation. On first
 * start it shows a loading dialog and loads the client into state. Selecting a policy through
 * navigateToDetail runs these steps in order: the motor or home management call for the renewal
 * indicator, the document list request, the documents-to-sign request, a filter for renewed home
 * policies, an analytic event and navigation to the detail screen. Any failure along the way moves
 * the view to the error state instead of navigating.
 */
package com.galvadex.lineadirecta.ui.selector.documentation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceModel.Type
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.ListOfDocumentToUploadUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState

import es.babel.easymvvm.core.state.EmaExtraData

@Suppress("LongParameterList")
class DocumentationSelectorViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getInsuranceManagementMotorUseCase: GetInsuranceManagementMotorUseCase,
    private val getInsuranceManagementHomeUseCase: GetInsuranceManagementHomeUseCase,
    private val listOfDocumentToUploadUseCase: ListOfDocumentToUploadUseCase,
    private val getDocumentsToSignUseCase: GetDocumentsToSignUseCase,
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase
) : BaseToolbarsViewModel<DocumentationSelectorState, HomeNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    companion object {
        /**
         * Sent as EmaExtraData with the alternative state each time loading starts, both in
         * onStartFirstTime and in getListOfDocument.
         */
        const val SHOW_DIALOG_LOADING = 1
    }

    /**
     * Null until getClientAndUpdateSessionUseCase returns; it is read back when the normal state
     * is built.
     */
    private var user: ClientModel? = null
    override val initialViewState = DocumentationSelectorState()

    override fun onStartAnalytic() {
        // Clears the Receipt policy builder held by AnalyticFeatureFactory before the page view
        // event is sent.
        AnalyticFeatureFactory.Receipt.policeBuilder.clear()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationSelectPoliceAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Sends a server-error event labelled with the screen name from baseScreenName.
     */
    fun onServerErrorAnalyticDocumentationSelector() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                baseScreenName()
            )
        )
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Loading is shown first; initUserModel replaces it with the normal state or the error
        // state.
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        executeUseCaseWithException({
            initUserModel()
        }, {
            updateToErrorState(it)
        })
    }

    /**
     * Failures of the client call are caught here and turned into the error state.
     */
    private suspend fun initUserModel() {
        try {
            user = getClientAndUpdateSessionUseCase.execute(Unit)
            updateToNormalState { currentState ->
                currentState.copy(
                    user = this@DocumentationSelectorViewModel.user ?: currentState.user
                )
            }
        } catch (exception: Exception) {
            updateToErrorState(exception)
        }
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(false)
        // The toolbar back button is routed to the main toolbars view model's back handler.
        mainToolbarsVm.onActionUpdateToolbar { toolbarState ->
            toolbarState.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() }
            )
        }
    }

    override fun baseScreenName(): String {
        // This is also the label sent with server-error analytics.
        return "_miPoliza_detalle_documentacion_seleccionPoliza"
    }

    /**
     * On success the screen navigates away without first returning to the normal state; any
     * exception skips navigation and reaches the error handler below.
     */
    private fun getListOfDocument(police: PoliceModel) {
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
        executeUseCaseWithException({
            // Renewal indicator from the motor or home management call, sent below as renovationBatch.
            // This call must finish before the document list is requested, and it may be null.
            val indRenewal = when (police.type) {
                // Cars and motorbikes share the motor call; as a when expression it must cover
                // every Type value.
                Type.CAR, Type.MOTORBIKE -> {
                    getMotorInsurance(police)
                }
                Type.HOME -> {
                    getHomeInsurance(police)
                }
            }
            val listOfDocuments: BeanListadosDocumentosDescargaEnvioModel =
                listOfDocumentToUploadUseCase.execute(
                    RequestDocumentsListModel(
                        polRef = police.ref,
                        renovationNumber = police.numsecRenov,
                        renovationBatch = indRenewal,
                        vehicleIndex = when (police.type) {
                            // Maps the policy type to a one-letter index: MOTORBIKE gives "M",
                            // HOME gives "H", and every other type, such as CAR, gives "C".
                            Type.MOTORBIKE -> "M"
                            Type.HOME -> "H"
                            else -> "C"
                        },
                        state = police.stateCode
                    )
                )

            val documentsToSign = getDocumentsToSignUseCase.execute(
                RequestGetDocumentsToSignModel(
                    polRef = police.ref,
                    numSecRenov = police.numsecRenov
                )
            )

            // Renewed home policies hide these document codes
            if (police.indRenew && police.type == Type.HOME) {
                // The returned model is changed in place, so the filtered list is what reaches the
                // detail state. A null list stays null. For example, codes 000001 and 000006 leave
                // only 000001.
                listOfDocuments.listaDocsOtros = listOfDocuments.listaDocsOtros?.filter {
                    it.codigoDocumento != "000006" &&
                            it.codigoDocumento != "000007" &&
                            it.codigoDocumento != "000014"
                }
            }

            // Sent only after both document requests succeed, and just before navigation.
            sendAnalyticsOfPoliceSelected()
            // Bundles the policy, the possibly filtered document list and the documents to sign
            // for the detail screen.
            val documentationDetailState = DocumentationDetailState(
                police = police,
                beanListadoDocumentos = listOfDocuments,
                documentsToSign = documentsToSign.documentsToSign
            )
            navigate(HomeNavigator.Navigation.GoToDocumentationDetail(documentationDetailState))
        }, {
            updateToErrorState(it)
        })
    }

    /**
     * The motor request always uses the language "ES", passes stateCodeClean as the contract, and
     * reads the indicator from vehicleData.
     */
    private suspend fun getMotorInsurance(police: PoliceModel): String? {
        val requestModel = RequestManagementMotorModel(
            sessionDate = police.date,
            language = "ES",
            type = police.type,
            numsecRenov = police.numsecRenov,
            numsecVar = police.numSecVar,
            refInsurance = police.ref,
            contract = police.stateCodeClean
        )
        return getInsuranceManagementMotorUseCase.execute(requestModel).vehicleData.indRenovacion
    }

    /**
     * The home request sends only the date, the sequence numbers and the reference, and reads the
     * indicator from the top level of the response.
     */
    private suspend fun getHomeInsurance(police: PoliceModel): String? {
        val requestModel = RequestManagementHomeModel(
            sessionDate = police.date,
            numsecRenov = police.numsecRenov,
            numsecVar = police.numSecVar,
            refInsurance = police.ref
        )
        return getInsuranceManagementHomeUseCase.execute(requestModel).indRenovacion
    }

    /**
     * The public entry point when the user selects a policy.
     */
    fun navigateToDetail(police: PoliceModel) = getListOfDocument(police)

    /**
     * Unlike the Pageview event sent at start, this one records a completed selection as
     * Operativa_OK with the label SeleccionarPoliza.
     */
    private fun sendAnalyticsOfPoliceSelected() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationSelectPoliceAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("SeleccionarPoliza")
            )
        )
    }
}
