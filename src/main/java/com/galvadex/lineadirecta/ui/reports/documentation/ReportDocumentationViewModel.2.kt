package com.galvadex.lineadirecta.ui.reports.documentation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ReportDocumentationSpinnerTypeModel
import com.galvadex.lineadirecta.domain.model.RequestUploadReportDocument
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import com.galvadex.lineadirecta.navigation.ReportDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Screen for attaching documents to a report. The document kind is chosen from a spinner and the
 * images are uploaded one by one when the user continues.
 */
class ReportDocumentationViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val uploadReportDocumentationUseCase: UploadReportDocumentUseCase
) : BaseToolbarsViewModel<ReportDocumentationState, ReportDocumentationNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Must be assigned before checkCameraPermission runs, or the lateinit access throws.
     */
    lateinit var permissionManager: PermissionManager

    /**
     * Shows the logo without the menu and hides the tab bar while this screen is visible.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                withLogo = true,
                withMenu = false
            )
        }

        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_aperturaParte_PartesEnGestion_AdjuntarDocumento"),
                eventLabel = AnalyticParameterModel.EventLabel("Partes_Factura")
            )
        )
    }

    fun onServerErrorAnalyticReportDocumentation() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_aperturaParte_PartesEnGestion_AdjuntarDocumento"
            )
        )
    }

    /**
     * The kind list is empty until onResume fills it, so kindOfDocument isn't set from this state.
     */
    private val initialViewState = ReportDocumentationState(
        arrayOfKinds = emptyList()
    )

    override fun getInitialViewState(): ReportDocumentationState {
        return initialViewState
    }

    /**
     * The list is rebuilt on every resume, which also resets kindOfDocument to the first entry.
     * The add order is the order shown in the spinner.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        val arrayOfKinds = mutableListOf<ReportDocumentationSpinnerTypeModel>()
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseSelect(
                resourceManager.reportDocumentationOptionsToChooseSelect
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseFriendlyDeclaration(
                resourceManager.reportDocumentationOptionsToChooseFriendlyDeclaration
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseSinisterPictures(
                resourceManager.reportDocumentationOptionsToChooseSinsisterPictures
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseVehicleDamages(
                resourceManager.reportDocumentationOptionsToChooseVehicleDamages
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseAccidentDeclaration(
                resourceManager.reportDocumentationOptionsToChoosenoAccidentDeclaration
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseCrowded(
                resourceManager.reportDocumentationOptionsToChooseCrowded
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseWitnessDeclaration(
                resourceManager.reportDocumentationOptionsToChooseWitnessDeclaration
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseComplaint(
                resourceManager.reportDocumentationOptionsToChooseComplaint
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseCounterComplaint(
                resourceManager.reportDocumentationOptionsToChooseCounterComplaint
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseOwnershipProof(
                resourceManager.reportDocumentationOptionsToChooseOwnershipProof
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChoosePurchasingBudget(
                resourceManager.reportDocumentationOptionsToChoosePurchasingBudget
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseDrivingLicense(
                resourceManager.reportDocumentationOptionsToChooseDrivingLicense
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseBillAccesories(
                resourceManager.reportDocumentationOptionsToChooseBillAccesories
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseBill(
                resourceManager.reportDocumentationOptionsToChooseBill
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseJudicialDocumentation(
                resourceManager.reportDocumentationOptionsToChooseJudicialDocumentation
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChoosePerfomances(
                resourceManager.reportDocumentationOptionsToChoosePerfomances
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseMedicalReport(
                resourceManager.reportDocumentationOptionsToChooseMedicalReport
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseClientInjuries(
                resourceManager.reportDocumentationOptionsToChooseClientInjuries
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseOther(
                resourceManager.reportDocumentationOptionsToChooseOther
            )
        )
        // Entry 0 is the "select" option, so a fresh list always starts on it.
        updateToNormalState {
            it.copy(
                kindOfDocument = arrayOfKinds[0],
                arrayOfKinds = arrayOfKinds
            )
        }
    }

    fun onActionCamera() {

    }

    fun onActionGallery() {

    }

    fun onActionCancelLaunchPicture() {

    }

    /**
     * Clearing itemToModify makes the next image go to the front of the list instead of replacing
     * one.
     */
    fun onActionAddDocument() {
        updateToNormalState {
            it.copy(
                showOptionsCamera = true,
                itemToModify = null
            )
        }
    }

    fun onActionTakenPicture() {
        updateToNormalState {
            it.copy(
                showOptionsCamera = false
            )
        }
    }

    /**
     * The permission checked is storage, not camera. Code 1000 tells this alternative state apart
     * from the 2000 upload state.
     */
    fun checkCameraPermission(action: () -> Unit) {
        permissionManager.checkStoragePermission { granted ->
            if (granted) {
                action()
            } else {
                // Alternative state shown when the storage permission is denied
                updateToAlternativeState(
                    EmaExtraData(1000)
                )
            }
        }
    }

    /**
     * itemToModify is located by equality, so item must be in images. indexOf gives -1 for an
     * absent item, and set then throws on that index.
     */
    fun onActionEditPicture(item: DocumentModel) {
        updateToNormalState {
            it.copy(
                showOptionsCamera = true,
                itemToModify = it.images.indexOf(item)
            )
        }
    }

    /**
     * Both dialog answers only leave the 1000 alternative state.
     */
    fun onDialogStorageCancelClicked() {
        updateToNormalState()
    }

    fun onDialogStorageConfirmClicked() {
        updateToNormalState()
    }

    fun onActionSetImage(imageUri: String) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportDocumentationEventAnalytic(
                AnalyticEventModel("Modificar_operativa"),
                AnalyticParameterModel.EventLabel("Partes_aniadirDocumentos")
            )
        )
        // images is changed in place and the same list is copied back into the state. Kind 0 marks
        // the entry for upload in onActionNavigate.
        updateToNormalState { state ->
            if (state.itemToModify != null) {
                state.images.set(state.itemToModify, DocumentModel(imageUri, kind = 0))
            } else {
                // Index 0 keeps the newest document first.
                state.images.add(0, DocumentModel(imageUri, kind = 0))
            }
            state.copy(
                images = state.images,
                itemToModify = null
            )
        }
    }

    fun onActionSetKind(it: ReportDocumentationSpinnerTypeModel) {
        updateToNormalState { state ->
            state.copy(
                kindOfDocument = it
            )
        }
        // The label is "Partes_" plus the kind's name, for example "Partes_X" for a name "X".
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportDocumentationEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Partes_${AnalyticParameterModel.EventLabel(it.name).value}")
            )
        )
    }

    /**
     * Equal text is ignored, so echoing the current value back doesn't emit a new state.
     */
    fun onActionChangeEditText(text: String) {
        checkDataState { currentState ->
            if (currentState.comments != text) {
                updateToNormalState {
                    it.copy(comments = text)
                }
            }
        }
    }

    /**
     * The loading state goes up before the uploads start, and it is replaced by the normal or
     * error state when they finish.
     */
    fun onActionNavigate() {
        // Alternative state shown while the documents are being uploaded
        updateToAlternativeState(
            EmaExtraData(2000)
        )

        // Every upload uses the same dgs and the same selected kind. They run in list order, and
        // navigation waits for all of them. An exception partway through goes to onError after the
        // earlier files have already been sent.
        checkDataState { currentState ->
            executeUseCaseWithException(
                onSubmit = {
                    currentState.images.forEach { documentModel ->
                        // Only documents added in this screen are uploaded
                        if (documentModel.kind == 0) {
                            val requestFile = RequestUploadReportDocument(
                                file = documentModel.uri,
                                dgs = currentState.dgs,
                                kind = currentState.kindOfDocument
                            )
                            uploadReportDocumentationUseCase.execute(requestFile)
                        }
                    }
                    updateToNormalState()
                    navigate(ReportDocumentationNavigator.Navigation.GoToManagementDetailsScreen)
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportDocumentationEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Partes_aniadirDocumentos_OK")
                        )
                    )
                },
                onError = {
                    updateToErrorState(it)
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportDocumentationEventAnalytic(
                            AnalyticEventModel("Operativa_KO"),
                            AnalyticParameterModel.EventLabel("Partes_aniadirDocumentos_KO")
                        )
                    )
                }
            )
        }
    }

    /**
     * This keeps the same screen name used by onStartAnalytic and
     * onServerErrorAnalyticReportDocumentation.
     */
    override fun baseScreenName(): String {
        return "_aperturaParte_PartesEnGestion_AdjuntarDocumento"
    }
}
